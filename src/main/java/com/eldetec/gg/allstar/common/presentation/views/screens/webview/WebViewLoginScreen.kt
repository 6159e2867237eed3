/*
 * Shows a sign-in, sign-up or setup web page in an embedded WebView and turns calls from the
 * page's JavaScript bridge into app state changes and navigation. The bridge callbacks only set
 * remembered flags or update the cached token and user. The composable body checks those flags on
 * the next recomposition, navigates or clears the session, and resets each flag to false so the
 * action runs once. Most bridge calls are honoured only when the last loaded page matches the host
 * and scheme of siteBaseUrl or setupUrl, as checked by isAppOrigin. The bottom navigation bar is
 * hidden while the screen is shown.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.eldetec.gg.allstar.AppConfig.cachedClient
import com.eldetec.gg.allstar.AppConfig.cachedToken
import com.eldetec.gg.allstar.AppConfig.isAnalyticsEnabled
import com.eldetec.gg.allstar.AppConfig.setupUrl
import com.eldetec.gg.allstar.AppConfig.siteBaseUrl
import com.eldetec.gg.allstar.common.JSBridge
import com.eldetec.gg.allstar.common.NativeCallback
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.refreshNetworkState
import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.LoadingState
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewNavigator
import com.kevinnzou.web.rememberWebViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.user.UserObject

/**
 * An urlToShowParam of "setup" opens the setup page with the cached token; any other value becomes
 * a path segment under /authenticate/, with loginOrSignup passed as the flow query value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewLoginScreen(
    navController: NavController?,
    urlToShowParam: String,
    loginOrSignup: String
) {
    val appColors = LocalColors.current
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    val bottomNavViewModel = localBottomNavViewModel.current
    // These flags are written from bridge callbacks and read in the body below, where each one
    // triggers a single action and is then cleared.
    var loginDismissed = remember { mutableStateOf(false) }
    var logoutTapped = remember { mutableStateOf(false) }
    var navToEdit = remember { mutableStateOf(false) }
    var loginToken = remember { mutableStateOf("") }
    var updatedUserObject = remember { mutableStateOf(UserObject()) }
    // The URL is built once and kept by remember, so later changes to the parameters do not reload
    // the page. For example, "login" with "signup" gives
    // "$siteBaseUrl/authenticate/login?referrer=mobile_app&flow=signup&hide=popover&external=mobileapp".
    val loginUrl = remember { mutableStateOf(if (urlToShowParam == "setup") {
        "${setupUrl}&token=${cachedToken}"
    } else {
        "$siteBaseUrl/authenticate/$urlToShowParam?referrer=mobile_app&flow=$loginOrSignup&hide=popover&external=mobileapp"
    }) }
    // lastLoadedUrl from this state is what the origin checks compare, and its loadingState drives
    // the linear progress bar.
    val state = rememberWebViewState(url = loginUrl.value)
    val coroutineScopeState = rememberWebViewNavigator()
    // Starts true so the spinner overlay shows until the first onPageFinished. Nothing sets it
    // back to true, so later page loads show only the linear bar.
    val isLoading = remember { mutableStateOf(true) }

    // Callbacks for the JavaScript interface
    val jsBridgeCallback = object : NativeCallback {
        // Sets loginDismissed, which sends the user to "watch" on the next recomposition. The
        // token argument is not read here.
        override fun onTokenReceived(token: String) {
            AppLogger.log(
                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: onLoginDismissed"
            )
            loginDismissed.value = true
        }

        override fun onOpenUrl(url: String) {
            AppLogger.log(
                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}, " +
                        "url=$url"
            )
            // The check uses the page that was last loaded, not the URL being opened, so any
            // target URL is allowed once the page itself is on an app origin.
            if (!isAppOrigin(state.lastLoadedUrl)) {
                AppLogger.log("Ignoring openExternalUrl from page: ${state.lastLoadedUrl}")
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // Needed if not called from an Activity context
            try {
                // If no installed app can handle the URL, the exception is caught and only logged.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Handle the case where no activity can handle the URL
                AppLogger.log("No browser app installed to handle the URL: $url")
            }
        }

        override fun onFtueFinished(token: String) {
            if (!isAppOrigin(state.lastLoadedUrl)) {
                AppLogger.log("Ignoring onFTUEFinished from page: ${state.lastLoadedUrl}")
                return
            }
            // The token is kept in screen state, in the global cache and in preferences, so it is
            // still there after a restart.
            loginToken.value = token
            cachedToken = token

            PrefsDataStore.getInstance(context).saveAuthKey(token)

            // The user is loaded from the database on the main dispatcher. navToEdit is set last,
            // so navigation to "profile" happens only after cachedClient and the stored user ID
            // are updated.
            GlobalScope.launch(Dispatchers.Main) {
                val dbManager = DBManager.getInstance(context)
                updatedUserObject.value = dbManager.getMe()!!
                cachedClient = updatedUserObject.value

                // Save the client's user ID in DataStore
                PrefsDataStore.getInstance(context).saveUserId(cachedClient?.userId ?: "")
                refreshNetworkState()

                // The completion flag is set on the cached object after it has been replaced by
                // the database result.
                cachedClient?.ftueHasCompleted = true

                // upon successful login, navigate to the profile screen
                navToEdit.value = true
            }
        }

        // The page's logout: JSBridge.returnToLogin.
        override fun onReturnToLogin() {
            if (!isAppOrigin(state.lastLoadedUrl)) {
                AppLogger.log("Ignoring onLogout from page: ${state.lastLoadedUrl}")
                return
            }
            // Only raises the flag; the clearing of session data happens in the composable body on
            // the next recomposition.
            logoutTapped.value = true
        }

        // Gives the bridge access to the screen's Context.
        override fun getContext(): Context {
            return context
        }
    }

    // Keyed on the view model, so the bar is hidden once on entry and shown again when the screen
    // leaves composition.
    DisposableEffect(clipsPagerViewModel) {
        bottomNavViewModel.hideBottomNav()
        onDispose {
            bottomNavViewModel.showBottomNav()
        }
    }

    if (navToEdit.value) {
            // The pager is marked as initialized before the navigation, and the flag is reset
            // right after so that later recompositions do not navigate again.
            clipsPagerViewModel.isInitialized = true
            navController?.navigate("profile")
        navToEdit.value = false
    }

    // Clears the in-memory and stored auth data, web storage and cookies, so the next page load
    // starts signed out.
    if (logoutTapped.value) {
        // once the "logout" event occurs, clear all the cached user data
        cachedToken = ""
        cachedClient = null
        isAnalyticsEnabled = false
        PrefsDataStore.getInstance(context).saveAuthKey("")

        PrefsDataStore.getInstance(context).saveUserId("")

        // clear all caches
        WebStorage.getInstance().deleteAllData()
        // The cookies are removed asynchronously without a callback, and flush then writes the
        // cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        // redirect to the "Profile" tab
        navController?.navigate("profile")
        logoutTapped.value = false
    }

    // While navController is null the flag stays true and this block is skipped.
    if (loginDismissed.value && navController != null) {

        // redirect the WebView page when the user dismisses it from the sign-up process
        navController.navigate("watch")
        loginDismissed.value = false
    }

    // Updated in onPageStarted. It enables BackHandler so the system back key moves through web
    // history.
    var canGoBack = remember { mutableStateOf(false) }

    // Filled in by onCreated with the underlying WebView, and used by both the toolbar back button
    // and BackHandler.
    var webView = remember { mutableStateOf<WebView?>(null) }

    Column {
        TopAppBar(
            title = {},
            modifier = Modifier.background(
                Brush.verticalGradient(listOf(appColors.topBarColor, Color.Black))
            ),
            navigationIcon = {
                IconButton(onClick = {
                    AppLogger.log(
                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, navController=$navController")
                    if (webView.value != null && webView.value!!.canGoBack()) {
                        // Back moves through web history first and pops the navigation stack only
                        // when there is no page to return to.
                        webView.value?.goBack()
                    } else {
                        navController?.popBackStack()
                    }

                }) {
                    Icon(
                        modifier = Modifier,
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.Black
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = appColors.topBarColor,
                scrolledContainerColor = appColors.topBarColor
            )
        )

        val loadingState = state.loadingState
        // The thin bar appears above the web content whenever the wrapper reports Loading, for
        // every page load.
        if (loadingState is LoadingState.Loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }

        val client = remember {
            // Kept with remember so the same client instance survives recompositions.
            object : AccompanistWebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    // Ok to go back now
                    canGoBack.value = view.canGoBack()
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)

                    // The WebView has finished loading the URL
                    isLoading.value = false
                }
            }
        }

        // A black full-size box with a small spinner, padded like the WebView, shown until the
        // first page finishes.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxSize()
                    .padding(bottom = clipsPagerViewModel.bottomPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = appColors.progressIndicatorColor,
                    strokeWidth = 3.dp
                )
            }
        }

        // Converted to an ARGB int because View.setBackgroundColor takes an int.
        val backgroundColor = appColors.topBarColor.toArgb()
        // onCreated configures the WebView before the first load. The bridge is registered under
        // the name "JSBridge", which page script calls for the callbacks above. LOAD_NO_CACHE
        // makes every load fetch from the network.
        WebView(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = clipsPagerViewModel.bottomPadding)
                .background(appColors.webViewBackgroundColor)
                .weight(1f),
            navigator = coroutineScopeState,
            onCreated = {
                webView.value = it
                it.settings.javaScriptEnabled = true
                it.setBackgroundColor(backgroundColor)
                it.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                it.settings.allowContentAccess = true
                it.settings.loadsImagesAutomatically = true
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                it.addJavascriptInterface(JSBridge(jsBridgeCallback), "JSBridge")
                it.settings.allowFileAccess = true
                it.settings.domStorageEnabled = true
                it.settings.databaseEnabled = true
                it.webChromeClient

                it.settings.userAgentString = "ExampleAppAndroid/1.5.238"

            },
            client = client
        )

        // Enabled only while the WebView has history. Otherwise the default system back handling
        // applies.
        BackHandler(
            enabled = canGoBack.value,
            onBack = {
                webView.value?.goBack()
            })
    }
}

/**
 * Matches the host case-insensitively and the scheme; port and path are ignored. A null URL or one
 * without a host gives false, and so does a page on the same host as siteBaseUrl but with a
 * different scheme.
 */
private fun isAppOrigin(url: String?): Boolean {
    val pageUri = url?.let { Uri.parse(it) } ?: return false
    val pageHost = pageUri.host ?: return false
    return listOf(siteBaseUrl, setupUrl).any { base ->
        val baseUri = Uri.parse(base)
        baseUri.host.equals(pageHost, ignoreCase = true) &&
                baseUri.scheme.equals(pageUri.scheme, ignoreCase = true)
    }
}
