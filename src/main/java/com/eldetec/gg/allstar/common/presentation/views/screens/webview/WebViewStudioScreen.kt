/*
 * Shows the Studio web page in a WebView once the user has a token, and the login screen when they
 * don't. The start URL is chosen from a pending deeplink id in the shared ClipsPagerViewModel, and
 * that id is cleared when the screen leaves composition. LoadingStateClient flips two remembered
 * flags as pages start and finish, and those flags drive a top image and a full-screen spinner
 * drawn after the WebView. Pages call back into the app through a JSBridge whose callback
 * navigates to "profile". A one-time intro is layered on top until its stored flag is set.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.screens.FirstTimeStudioScreen
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import android.webkit.WebView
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import com.eldetec.gg.allstar.fetchToken
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.JSBridge
import com.eldetec.gg.allstar.common.NativeCallback
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.LoginScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.rememberWebViewNavigator
import com.kevinnzou.web.rememberWebViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewStudioScreen(navController: NavController, launcher: ManagedActivityResultLauncher<String, Boolean>?) {
    val myNewClipsPagerViewModel: ClipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The callback object is rebuilt on every recomposition. onRemixProcessing moves to
    // Dispatchers.Main so that navigation runs on the main thread, whichever thread invokes the
    // callback.
    val jsBridgeCallback = object : NativeCallback {
        override fun onRemixProcessing() {
            scope.launch(Dispatchers.Main) {
                navController.navigate("profile")
            }
        }

        override fun getContext(): Context = context
    }
    // A non-empty deeplink id picks the remix share URL, and every "SHARE_ID" in it is replaced.
    // For example, id "abc" turns "...SHARE_ID..." into "...abc...". The cached token is added as
    // an extra "&token=" query parameter in both branches.
    val state = if (myNewClipsPagerViewModel.lastDeeplinkId.isNotEmpty()) {
        rememberWebViewState(
            (AppConfig.remixShareUrl + "&token=${AppConfig.cachedToken}")
                .replace("SHARE_ID", myNewClipsPagerViewModel.lastDeeplinkId),
        )
    } else {
        rememberWebViewState(
            AppConfig.studioUrl + "&token=${AppConfig.cachedToken}",
        )
    }
    AppLogger.log(
        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:" +
            "${Thread.currentThread().name}}, state=$state"
    )
    val webViewNavigator = rememberWebViewNavigator()

    val progressStatus = remember { mutableStateOf(false) }
    val progressStatus2 = remember { mutableStateOf(false) }

    // Remembering the client keeps it bound to the same two state objects across recompositions.
    // The argument order matters: progressStatus2 becomes imageVisible and progressStatus becomes
    // progressVisible.
    val loadingStateClient = remember { LoadingStateClient(progressStatus2, progressStatus) }

    // Clearing the deeplink id on dispose means the next visit loads the plain studio URL unless a
    // new id has been set meanwhile.
    DisposableEffect(Unit) {
        onDispose {
            myNewClipsPagerViewModel.lastDeeplinkId = ""
        }
    }

    // Without a token, no WebView or effects are set up. LoginScreen receives the "studio" route
    // and a fresh state flag.
    if (!hasAuthToken()) {
        val switchTokenChanged = remember { mutableStateOf(false) }

        LoginScreen(
            navController,
            "studio",
            switchTokenChanged,
        )
    } else {
        // Runs once each time this branch enters composition. When notifications are off, API 33+
        // asks for POST_NOTIFICATIONS through the launcher; a null launcher does nothing. Older
        // versions open this app's system settings page instead. fetchToken is reached only when
        // notifications are already enabled, a cached client exists and analytics is disabled.
        LaunchedEffect(Unit) {
            myNewClipsPagerViewModel.setTabVisible(false)

            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val intent =
                        android.content.Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                        }
                    context.startActivity(intent)
                }
            } else if (AppConfig.cachedClient != null && !AppConfig.isAnalyticsEnabled) {
                fetchToken()
            }
        }

        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(LocalColors.current.base)
                    .padding(bottom = myNewClipsPagerViewModel.bottomPadding)
            ) {
                // The colour is read here because onCreated is a plain lambda, not a composable,
                // and cannot read LocalColors.current.
                val c = LocalColors.current.base.toArgb()
                // onCreated configures the WebView before the first load. The page is coloured
                // with the theme base, cached copies are preferred over the network even when
                // stale, and the bridge is exposed to page scripts under the name "JSBridge".
                com.kevinnzou.web.WebView(
                    state = state,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    navigator = webViewNavigator,
                    onCreated = { webView ->
                        webView.settings.javaScriptEnabled = true
                        webView.setBackgroundColor(c)
                        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        webView.settings.allowContentAccess = true
                        webView.settings.loadsImagesAutomatically = true
                        webView.settings.domStorageEnabled = true
                        webView.settings.mixedContentMode =
                            android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        webView.addJavascriptInterface(JSBridge(jsBridgeCallback), "JSBridge")
                        webView.settings.allowFileAccess = true
                        webView.settings.databaseEnabled = true
                        webView.webChromeClient
                        webView.settings.userAgentString = "AllstarAppAndroid/1.5.238"
                    },
                    client = loadingStateClient,
                )
            }
        }

        // The painter is resolved on every composition, even when the image is hidden.
        val painter = painterResource(id = 2131231269)
        // Both loading overlays come from LoadingStateClient and are set and cleared together, so
        // they show over the page while a load is in progress.
        if (progressStatus2.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                Image(painter, "My Image", Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            }
        }

        if (progressStatus.value) {
            Box(Modifier.background(Color.White).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = LocalColors.current.accent.value)
            }
        }

        // The Studio intro shows over Studio until it has been viewed once (it marks itself viewed).
        val firstTimeStudioScreenVisible = remember {
            // Because of remember, the stored preference is read only when this branch first
            // composes. Later changes come only through the state object handed to
            // FirstTimeStudioScreen.
            mutableStateOf(!PrefsDataStore.getInstance(context).prefs.getBoolean("first_time_studio_screen_viewed", false))
        }
        if (firstTimeStudioScreenVisible.value) {
            FirstTimeStudioScreen(firstTimeStudioScreenVisible)
        }
    }
}

/**
 * Drives the two loading overlays from WebView page events by writing into Compose state the
 * screen already observes. Each page start shows both overlays and each finish hides both. Because
 * it keeps no counter, overlapping loads hide the overlays at the first finish.
 */
class LoadingStateClient(
    private val imageVisible: MutableState<Boolean>,
    private val progressVisible: MutableState<Boolean>,
) : AccompanistWebViewClient() {
    /**
     * Runs after page starts and redirects, so the overlays stay up until a finish event arrives.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        progressVisible.value = false
        imageVisible.value = false
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        progressVisible.value = true
        imageVisible.value = true
    }
}
