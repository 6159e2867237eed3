/*
 * Shows one of the app's configured web pages in a Compose screen with a top bar and a back
 * button. The route parameter picks both the URL taken from AppConfig and the bar title. An
 * unknown key loads an empty URL and shows an empty title. Page script can reach the native bridge
 * to ask for login, which sets returnToLogin and makes the next recomposition replace the whole
 * screen with LoginScreen. The top bar's pinned scroll behavior is connected to the web view
 * through nested scrolling, so the bar's scrolled state follows page scrolls.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.JSBridge
import com.eldetec.gg.allstar.common.NativeCallback
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.LoginScreen
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.kevinnzou.web.LoadingState
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewNavigator
import com.kevinnzou.web.rememberWebViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    controller: NavController?,
    urlToShowParam: String,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Only three keys map to URLs here. "setup" gets a title below but no URL, so it loads an
    // empty URL like any unknown key.
    val urlToShow =
        when (urlToShowParam) {
            "terms-of-use" -> AppConfig.termsOfUseUrl
            "privacy-policy" -> AppConfig.privacyPolicyUrl
            "faq" -> AppConfig.helpUrl
            else -> ""
        }
    // Its loading state drives the progress bar below, and it is handed to WebView together with
    // the navigator.
    val state = rememberWebViewState(url = urlToShow)
    val navigator = rememberWebViewNavigator()

    val returnToLogin = remember { mutableStateOf(false) }

    val jsBridgeCallback =
        object : NativeCallback {
            override fun onReturnToLogin() {
                // Switches to the main dispatcher before changing Compose state, since the thread
                // the bridge calls from is not fixed here.
                coroutineScope.launch(Dispatchers.Main) {
                    returnToLogin.value = true
                }
            }

            // Gives the bridge the screen's current Android context.
            override fun getContext(): Context = context
        }

    // Passed to LoginScreen as shared state, and nothing in this screen reads it.
    val showLogin = remember { mutableStateOf(false) }

    val topAppBarState = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    val topBarColors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = LocalColors.current.topBarColor,
            scrolledContainerColor = LocalColors.current.topBarColor,
        )

    // The page asked to go back to login: the login screen shows in place of the page until the
    // user leaves it.
    if (returnToLogin.value) {
        LoginScreen(navController = controller, returnRoute = "profile", showLogin = showLogin)
        // Returning early leaves the web view and top bar out of composition while the flag stays
        // true.
        return
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(LocalColors.current.backgroundColor),
    ) {
        // The progress bar shows at the top of the Box only while the page reports Loading, and
        // any other state draws nothing.
        when (state.loadingState) {
            is LoadingState.Loading -> {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalColors.current.primaryButtonColor,
                )
            }

            else -> {}
        }

        // Remembered so that every recomposition passes the same client instance.
        val client = remember { ScreenWebViewClient() }
        // Converted to an ARGB int because the platform WebView takes a plain color int, not a
        // Compose Color.
        val backgroundColorInt = LocalColors.current.backgroundColor.toArgb()
        // Lets scrolls inside the page feed the top bar's scroll behavior.
        val nestedScrollConnection =
            Modifier.nestedScroll(
                connection = topAppBarState.nestedScrollConnection,
            )

        // onCreated configures the platform WebView. It turns on JavaScript, serves cached content
        // before going to the network, enables DOM storage and blocks mixed content. It also
        // exposes the bridge to page script under the name JSBridge and sets a fixed user agent
        // string.
        WebView(
            state = state,
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(nestedScrollConnection)
                    .background(color = LocalColors.current.backgroundColor),
            navigator = navigator,
            onCreated = {
                it.settings.javaScriptEnabled = true
                it.setBackgroundColor(backgroundColorInt)
                it.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                it.settings.allowContentAccess = true
                it.settings.loadsImagesAutomatically = true
                it.settings.domStorageEnabled = true
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                it.addJavascriptInterface(JSBridge(jsBridgeCallback), "JSBridge")
                it.settings.userAgentString = "AllstarAppAndroid/1.5.238"
            },
            client = client,
        )
    }

    // The title keys match the URL keys above, plus "setup", which shows a fixed English title
    // instead of a string resource.
    TopAppBar(
        title = {
            Text(
                when (urlToShowParam) {
                    "terms-of-use" -> stringResource(R.string.terms_of_use)
                    "privacy-policy" -> stringResource(R.string.privacy_policy)
                    "faq" -> stringResource(R.string.help)
                    "setup" -> "Setup"
                    else -> ""
                },
                color = LocalColors.current.textColorAlt,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    controller?.popBackStack()
                },
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = LocalColors.current.textColor,
                )
            }
        },
        colors = topBarColors,
        scrollBehavior = topAppBarState,
    )
}
