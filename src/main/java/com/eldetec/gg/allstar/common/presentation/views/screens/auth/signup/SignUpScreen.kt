/*
 * Shows a "Sign up" title over three provider buttons and a row back to login. Each button only
 * sets a remembered flag. The flag checks, read during composition, turn a set flag into a
 * navigation to the web view route, which carries the provider name and a "signup" segment, and
 * then clear the flag. The screen is reported to analytics once when it enters composition. The
 * NavController may be null; then the flags still clear, but nothing navigates.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.signup

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.DiscordLoginButtonItem
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.FaceitLoginButtonItem
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.SteamLoginButtonItem
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

/**
 * The "signUpScreen" route. An account is made with one of the providers, in the web view's
 * sign-up flow; the row at the bottom goes back to the login screen.
 */
@Composable
fun SignUpScreen(navController: NavController?) {
    val context = LocalContext.current
    // The button items below set these flags to true. Nothing else reads them, so a tap takes
    // effect on the recomposition that follows.
    val signUpWithDiscord = remember { mutableStateOf(false) }
    val signUpWithSteam = remember { mutableStateOf(false) }
    val signUpWithFaceit = remember { mutableStateOf(false) }

    // As on the login screen, each flag is cleared right after navigate.
    if (signUpWithDiscord.value) {
        navController?.navigate("webViewLoginScreen/discord/signup")
        // Clearing the flag in the same pass keeps later recompositions from pushing the same
        // route onto the back stack again.
        signUpWithDiscord.value = false
    }
    if (signUpWithSteam.value) {
        navController?.navigate("webViewLoginScreen/steam/signup")
        signUpWithSteam.value = false
    }
    if (signUpWithFaceit.value) {
        navController?.navigate("webViewLoginScreen/faceit/signup")
        signUpWithFaceit.value = false
    }

    // The key is the constant true, so this runs once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(true) {
        AnalyticsTracker.getInstance(context).trackScreen("Sign Up Screen")
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.backgroundColor)
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(start = 25.dp, top = 20.dp, end = 25.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            item {
                Box(Modifier.fillMaxWidth().padding(bottom = 25.dp), Alignment.TopCenter) {
                    Text(
                        text = stringResource(R.string.sign_up),
                        color = LocalColors.current.textSecondaryColor,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    )
                }
            }
            // These item builders come from the login package, so sign-up draws the same provider
            // buttons as login. Only the route each flag leads to differs.
            item(content = DiscordLoginButtonItem(signUpWithDiscord))
            item(content = SteamLoginButtonItem(signUpWithSteam))
            item(content = FaceitLoginButtonItem(signUpWithFaceit))
            item { AlreadyMemberRow(navController) }
        }
    }
}
