/*
 * Lets the signed-in user change their username, country code and social handles and save them in
 * one request. The form is seeded from AppConfig.cachedClient, with each field held in its own
 * MutableState inside a UserProfileData remembered for the screen's life. Save builds the socials
 * input and calls DBManager.editProfile, which returns an error string; empty means success. On
 * success the cached user is patched with the same values and the screen pops. On failure the
 * error stays under the form and Save is enabled again. The bottom tab bar is hidden while the
 * screen shows.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.graphql.input.SocialsTypeInput
import com.apollographql.apollo3.api.Optional
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.theme.LocalColors
import kotlinx.coroutines.launch

/**
 * Edits the signed-in user's country code, username and social handles (EditProfile). On success
 * the cached user takes the new values and the screen closes; a server error is shown under the
 * form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(navController: NavController) {
    val context = LocalContext.current
    // full screen: the tab bar is hidden while it shows
    val bottomNavViewModel = com.eldetec.gg.allstar.localBottomNavViewModel.current as bottomnav.BottomNavViewModel
    // Keyed on Unit: hide once on entry, and show again whenever this screen leaves, whatever
    // comes next.
    androidx.compose.runtime.DisposableEffect(Unit) {
        bottomNavViewModel.hide()
        onDispose { bottomNavViewModel.show() }
    }
    val scope = rememberCoroutineScope()
    // Read on every recomposition, but only the first read seeds the form, because data below is
    // remembered without keys.
    val me = AppConfig.cachedClient
    // Remembered without a key, so edits survive recomposition and are not overwritten by later
    // changes to the cached user. A null user or a null field starts as an empty field.
    val data = remember {
        UserProfileData(
            countryCodeSelection = mutableStateOf(me?.profileCountryCode ?: ""),
            username = mutableStateOf(me?.username ?: ""),
            discord = mutableStateOf(me?.discordUsername ?: ""),
            instagram = mutableStateOf(me?.profileSocialsInstagram ?: ""),
            steam = mutableStateOf(me?.profileSocialsSteam ?: ""),
            tiktok = mutableStateOf(me?.profileSocialsTiktok ?: ""),
            twitch = mutableStateOf(me?.profileSocialsTwitch ?: ""),
            twitterX = mutableStateOf(me?.profileSocialsTwitter ?: ""),
            youtube = mutableStateOf(me?.profileSocialsYouTube ?: "")
        )
    }
    // Empty means no message. Each save's result replaces it, so a successful save clears an
    // earlier error.
    val errorMessage = remember { mutableStateOf("") }
    // True while editProfile runs. It disables Save so that one tap makes one request.
    val isSaving = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background.value)
    ) {
        TopAppBar(
            title = { Text(stringResource(R.string.editProfile)) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_button))
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Black,
                titleContentColor = LocalColors.current.textColor,
                navigationIconContentColor = LocalColors.current.textColor
            )
        )
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Each field writes straight into its MutableState in data, so the save below reads
            // exactly what is on screen.
            ProfileField(stringResource(R.string.edit_profile_username), data.username)
            ProfileField(stringResource(R.string.edit_profile_country_code), data.countryCodeSelection)
            // Network names are shown as literal labels, not from string resources.
            ProfileField("Instagram", data.instagram)
            ProfileField("Steam", data.steam)
            ProfileField("TikTok", data.tiktok)
            ProfileField("Twitch", data.twitch)
            ProfileField("X", data.twitterX)
            ProfileField("YouTube", data.youtube)
            // The error text takes space in the layout only when there is a message.
            if (errorMessage.value.isNotEmpty()) {
                Text(errorMessage.value, color = LocalColors.current.danger, modifier = Modifier.padding(vertical = 8.dp))
            }
            Button(
                enabled = !isSaving.value,
                onClick = {
                    isSaving.value = true
                    scope.launch {
                        // Every handle is wrapped in Optional.Present, so all six are sent. An
                        // empty field goes as an empty string rather than being left out of the
                        // input.
                        val socials = SocialsTypeInput(
                            youtube = Optional.Present(data.youtube.value),
                            twitch = Optional.Present(data.twitch.value),
                            tiktok = Optional.Present(data.tiktok.value),
                            twitter = Optional.Present(data.twitterX.value),
                            instagram = Optional.Present(data.instagram.value),
                            steam = Optional.Present(data.steam.value)
                        )
                        // Country code and username are sent as present values too, so each
                        // request carries the whole form. The returned string is the message to
                        // show; an empty string means the profile was saved.
                        val error = DBManager.getInstance(context).editProfile(
                            Optional.Present(data.countryCodeSelection.value),
                            Optional.Present(data.username.value),
                            Optional.Present(socials)
                        )
                        // Reset before the result is checked, so a failure leaves Save usable for
                        // another try.
                        isSaving.value = false
                        errorMessage.value = error
                        if (error.isEmpty()) {
                            // Copies the saved values into the cached user, so screens that read
                            // cachedClient show them without a refetch. This is skipped when no
                            // user is cached.
                            AppConfig.cachedClient?.apply {
                                username = data.username.value
                                profileCountryCode = data.countryCodeSelection.value
                                profileSocialsInstagram = data.instagram.value
                                profileSocialsSteam = data.steam.value
                                profileSocialsTiktok = data.tiktok.value
                                profileSocialsTwitch = data.twitch.value
                                profileSocialsTwitter = data.twitterX.value
                                profileSocialsYouTube = data.youtube.value
                            }
                            // The screen leaves only after a successful save. On error, the form
                            // stays with the user's edits.
                            navController.popBackStack()
                        }
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = LocalColors.current.accentColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                Text(stringResource(R.string.edit_profile_save))
            }
        }
    }
}

/**
 * One labelled single-line text field bound to a MutableState. Each change writes the new text
 * into the state, and the field redraws from it.
 */
@Composable
private fun ProfileField(label: String, value: MutableState<String>) {
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    )
}
