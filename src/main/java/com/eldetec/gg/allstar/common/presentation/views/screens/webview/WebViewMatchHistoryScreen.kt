/*
 * Shows a match-history web page inside a Compose WebView, but only once an auth token is present;
 * without one it renders LoginScreen instead. With a token, a one-time effect checks whether
 * notifications are enabled, and the WebView loads the configured URL with the cached token
 * appended. A remembered client sets two loading flags when a page starts and clears them when it
 * finishes, and those flags show a splash image and a white spinner panel. Page JavaScript reaches
 * native code through the "JSBridge" interface, which can open http or https links in another app
 * or navigate to "profile".
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.fetchToken
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.JSBridge
import com.eldetec.gg.allstar.common.NativeCallback
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.LoginScreen
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewState
import com.kevinnzou.web.rememberWebViewNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Needed because onCreated below turns on JavaScript for the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewMatchHistoryScreen(navController: NavController, launcher: ManagedActivityResultLauncher<String, Boolean>) {
    val model = localClipsPagerViewModel.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The token is added with "&", so matchHistoryUrl must already carry a query part, for example
    // "...?lang=en" becomes "...?lang=en&token=<token>".
    val webViewState = rememberWebViewState("${AppConfig.matchHistoryUrl}&token=${AppConfig.cachedToken}")
    val navigator = rememberWebViewNavigator()
    // Both flags are always set and cleared together by loadingClient, but they drive two separate
    // overlays.
    var isLoadingProgress by remember{ mutableStateOf(false) }
    var isLoadingOverlay by remember{ mutableStateOf(false) }

    DisposableEffect(Unit) {
        onDispose {
        }
    }

    // Kept in remember so recompositions reuse one client instance, whose callbacks write the
    // state vars above.
    val loadingClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                isLoadingProgress = false
                isLoadingOverlay = false
            }

            /**
             * Runs for every page load in the WebView, so each navigation shows both overlays
             * again until onPageFinished clears them.
             */
            override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                isLoadingProgress = true
                isLoadingOverlay = true
            }
        }
    }

    // Checked on every recomposition, so the screen switches between login and web content
    // whenever the token appears or disappears.
    if (!hasAuthToken()) {
        // A local loading state owned by this branch and handed to LoginScreen.
        val isLoading = remember{ mutableStateOf(false) }
        LoginScreen(navController, "matchHistory", isLoading)
    } else {

        // Request notification permission if not granted
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once each time this branch enters composition, not on
            // every recomposition.
            val notificationManager = NotificationManagerCompat.from(context)
            if (!notificationManager.areNotificationsEnabled()) {
                // Request permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The outcome is delivered to the launcher's own result callback, not handled
                    // here.
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // For older versions, open settings
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // Points the settings screen at this app's own package details page.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    context.startActivity(intent)
                }
            } else {
                // The token is fetched only when notifications are already enabled, a cached
                // client exists, and analytics is off; if any of these fails, nothing is fetched
                // in this effect.
                if (AppConfig.cachedClient != null && !AppConfig.isAnalyticsEnabled) {
                    fetchToken()
                }
            }
        }

        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(LocalColors.current.backgroundColor)
                    .padding(bottom = model.scrollProgress)
            ) {
                // Read here because LocalColors.current needs a composable scope, and onCreated is
                // a plain callback.
                val webViewBackground = LocalColors.current.backgroundColor.toArgb()

                WebView(
                    state = webViewState,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    navigator = navigator,
                    client = loadingClient,
                    onCreated = { webView ->
                        webView.settings.javaScriptEnabled = true

                        webView.setBackgroundColor(webViewBackground)

                        // Allow access to content providers
                        webView.settings.allowContentAccess = true

                        // Enable automatic image loading
                        webView.settings.loadsImagesAutomatically = true



                        // Settings optimized for mixed content
                        webView.settings.domStorageEnabled = true
                        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                        webView.addJavascriptInterface(
                            JSBridge(
                                callback = object : NativeCallback {
                                    // Called by page JavaScript through the "JSBridge" interface,
                                    // so it runs outside Compose and reaches the screen only
                                    // through captured values.
                                    override fun onOpenUrl(url: String){
                                        // Log the URL for debugging
                                        var debugStr = Throwable().stackTrace[0].fileName + ":" +
                                                Throwable().stackTrace[0].lineNumber + ":" +
                                                Thread.currentThread().name
                                        debugStr += ", url=$url"

                                        AppLogger.log(debugStr)
                                        // Only web links leave for the browser
                                        if (url.toUri().scheme?.lowercase() !in listOf("http", "https")) return

                                        // Intent to open the stored URL
                                        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                                            // Starts the external app in a new task.
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }

                                        // Only a missing handler is caught and logged; any other
                                        // exception from startActivity propagates.
                                        try {
                                            // Attempt to start the activity and open the link
                                            context.startActivity(intent)
                                        } catch (e: ActivityNotFoundException) {
                                            // Handle the case where no application can handle the URL
                                            AppLogger.log("No browser app installed to handle the URL: $url")
                                        }
                                    }

                                    // Bridge callbacks arrive on a WebView background thread, so
                                    // navigation is moved to the main dispatcher.
                                    override fun onRemixProcessing() {
                                        // Navigate to profile when remix processed
                                        coroutineScope.launch(Dispatchers.Main) {
                                            navController.navigate("profile")
                                        }
                                    }

                                    // Gives the bridge the composable's LocalContext.
                                    override fun getContext(): Context {
                                        return context
                                    }
                                }
                            ),
                            "JSBridge" // This name will be used in JavaScript
                        )

                        // Allow access to the local file system
                        webView.settings.setAllowFileAccess(true)

                        // Enable database storage
                        webView.settings.setDatabaseEnabled(true)

                        webView.webChromeClient

                        // Custom user agent
                        webView.settings.userAgentString = "ExampleAppAndroid/1.5.238"
                    }
                )
            }
        }
        // Loaded on every recomposition of this branch, whether or not the overlay is shown.
        val painter = painterResource(R.drawable.btn_splash_buttom_icon)
        // Emitted after the Column as a sibling, so where it draws relative to the WebView depends
        // on the caller's layout.
        if (isLoadingOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // FillWidth scales the image to the full width and keeps its aspect ratio,
                // anchored at the top.
                Image(
                    painter,
                    contentDescription = "My Image",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        // An opaque white full-size panel with a centered spinner in the theme's outline color,
        // shown until the page finishes loading.
        if (isLoadingProgress) {
            Box(
                modifier = Modifier.background(Color.White).fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = LocalColors.current.outlineColor
                )
            }
        }
    }
}
