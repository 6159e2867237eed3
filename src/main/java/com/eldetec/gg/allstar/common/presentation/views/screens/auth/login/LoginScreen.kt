/*
 * Builds the login screen as a Compose function. Its form text, dialog visibility and one-shot
 * action flags are all held as local state objects. List items receive these objects, and the body
 * reacts to their values on each recomposition: each action flag, once true, leads to a navigation
 * call or a LoginViewModel event, then is reset to false. The email event hands the view model the
 * error, result and empty-field states so it can write back into them. A set onLoginClicked then
 * decides whether to open setup, hide the overlay or leave the screen.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

/**
 * showLogin is the visibility switch of an enclosing overlay; when it is true, a finished login
 * and the top bar's back button only set it to false instead of navigating.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController?,
    returnRoute: String = "",
    showLogin: MutableState<Boolean> = mutableStateOf(
        false
    ),
    showTopBar: Boolean = false,
    viewModel: LoginViewModel = viewModel()
) {
    val context = LocalContext.current
    // email and password use remember, so they are cleared on configuration change, while
    // passwordVisible, showError and showSignUpScreen use rememberSaveable and are restored.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = rememberSaveable { mutableStateOf(false) }
    val loginToDiscord = remember {
        mutableStateOf(false)
    }
    val loginToTikTok = remember {
        mutableStateOf(false)
    }
    val loginToSteam = remember {
        mutableStateOf(false)
    }
    val loginToFaceIt = remember {
        mutableStateOf(false)
    }
    val loginToEmail = remember {
        mutableStateOf(false)
    }
    val onLoginClicked = remember {
        mutableStateOf(false)
    }
    val showError = rememberSaveable {
        mutableStateOf(false)
    }
    val showSignUpScreen = rememberSaveable {
        mutableStateOf(false)
    }
    val showLoginEmptyEmailError = remember {
        mutableStateOf(false)
    }
    val showLoginEmptyPasswordError = remember {
        mutableStateOf(false)
    }
    val showDialog = remember {
        mutableStateOf(false)
    }
    val showSetupScreen = remember {
        mutableStateOf(false)
    }
    val emailLoginErrorMessage = remember {
        mutableStateOf("")
    }
    val colorEnvy = LocalColors.current.surfaceColor
    val wasAutofilled = remember {
        mutableStateOf(false)
    }

    // The alert receives the current email text and the same showDialog state object that the
    // dialog text item below receives.
    if (showDialog.value) {
        ForgotPasswordAlert(
            email = email.value, showDialog = showDialog
        )
    }

    // Navigation runs from the composition body, so each flag is reset to false right after the
    // call; otherwise every later recomposition would navigate again.
    if (showSignUpScreen.value) {
        navController?.navigate("signUpScreen")
        showSignUpScreen.value = false
    }
    if (showSetupScreen.value) {
        navController?.navigate("webViewLoginScreen/setup/login")
        showSetupScreen.value = false
    }
    // Third-party logins share one route pattern, webViewLoginScreen/<provider>/login, with the
    // provider name in the middle segment.
    if (loginToDiscord.value) {
        navController?.navigate("webViewLoginScreen/discord/login")
        loginToDiscord.value = false
    }
    if (loginToTikTok.value) {
        navController?.navigate("webViewLoginScreen/tiktok/login")
        loginToTikTok.value = false
    }
    if (loginToSteam.value) {
        navController?.navigate("webViewLoginScreen/steam/login")
        loginToSteam.value = false
    }
    if (loginToFaceIt.value) {
        navController?.navigate("webViewLoginScreen/faceit/login")
        loginToFaceIt.value = false
    }
    if (loginToEmail.value) {
        // Only the email is trimmed; the password is sent exactly as typed. The state objects are
        // passed whole, not their values, so the view model can set them.
        viewModel.handleEvent(
            LoginViewModel.LoginEvent.LoginWithEmail(
                email.value.trim(),
                password.value,
                showError,
                emailLoginErrorMessage,
                onLoginClicked,
                showLoginEmptyEmailError,
                showLoginEmptyPasswordError,
                context
            )
        )
        // Reset straight after the event is sent, so one button press yields one LoginWithEmail
        // event.
        loginToEmail.value = false
    }
    // Runs once a login call sets this flag. Clients whose first-time setup is unfinished go to
    // the setup web view. Inside the showLogin overlay the flag only hides the overlay. Otherwise
    // the screen returns to returnRoute, or pops back when returnRoute is empty. The flag is reset
    // as soon as it is handled, so later recompositions do not repeat a branch.
    if (onLoginClicked.value) {
        onLoginClicked.value = false
        // Clients that have not finished the first-time setup are sent to the setup flow first
        if (AppConfig.cachedClient?.ftueHasCompleted == false) {
            showSetupScreen.value = true
        } else if (showLogin.value) {
            showLogin.value = false
        } else {
            // For example, with returnRoute = "" a successful login pops back to the previous
            // destination, while a non-empty value such as "homeScreen" is navigated to as a new
            // destination.
            if (returnRoute.isEmpty()) navController?.popBackStack() else navController?.navigate(
                returnRoute
            )
        }
    }

    // The constant key true makes this effect start once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(true) {
        AnalyticsTracker.getInstance(context).trackScreen("Login Screen")
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.backgroundColor)
    ) {
        // The bar is drawn in the Box behind the list, so the list's top padding must clear it:
        // 56.dp with the bar, 20.dp without.
        val topPadding: Dp = if (showTopBar) {
            TopAppBar(
                title = {},
                modifier = Modifier.background(
                    Brush.verticalGradient(
                        listOf(LocalColors.current.backgroundColor, Color.Transparent)
                    )
                ),
                colors = TopAppBarDefaults.topAppBarColors(
                    Color.Transparent,
                    LocalColors.current.backgroundColor,
                ),
                navigationIcon = {
                    IconButton(onClick = {
                        showLogin.value = false
                    }) {
                        // Tinted with the theme button color so the arrow stands out over the
                        // bar's transparent container.
                        Icon(
                            painter = painterResource(R.drawable.back_icon_arrow),
                            tint = LocalColors.current.buttonColor,
                            contentDescription = "back arrow icon"
                        )
                    }
                })
            56.dp
        } else {
            20.dp
        }
        // The 25.dp side padding applies to every item, including the full-width buttons.
        LazyColumn(
            modifier = Modifier
                .padding(start = 25.dp, top = topPadding, end = 25.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            item(content = loginScreenTitle)
            // The email and password fields share wasAutofilled; the password one also gets
            // passwordVisible.
            item(content = EmailFieldItem(email, showLoginEmptyEmailError, wasAutofilled))
            item(content = PasswordFieldItem(password, showLoginEmptyPasswordError, wasAutofilled, passwordVisible))
            item(content = LoginDialogTextItem(colorEnvy, showDialog))
            // The error row is added only while showError is true; emailLoginErrorMessage is
            // passed as a state, so the row follows later changes to the message text.
            if (showError.value) {
                item(content = LoginErrorMessageItem(emailLoginErrorMessage))
            }
            // EmailLoginButtonItem receives loginToEmail, the same flag whose true value triggers
            // the handleEvent call above.
            item(content = EmailLoginButtonItem(loginToEmail))
            item(content = loginScreenForm)

            // Each provider item receives its own flag, matched to the navigate block for that
            // provider above.
            item(content = DiscordLoginButtonItem(loginToDiscord))
            item(content = SteamLoginButtonItem(loginToSteam))
            item(content = FaceitLoginButtonItem(loginToFaceIt))
            item(content = LoginScreenItemContent(colorEnvy, showSignUpScreen))
            // The fixed 40.dp spacer leaves empty room below the last item when the list is
            // scrolled to the end.
            item {
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}
