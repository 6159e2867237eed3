/*
 * Builds the main screen body for a padding-taking slot. It registers a default-network callback
 * once, then on each pass re-reads connectivity into isConnectedToInternet and branches on it.
 * Offline, it only hands a ConnectivityCheckLauncher to the composer. Online, it starts an
 * AuthKeyCheckEffect, passes SnackbarContent and ShowMainScreenOverlays into ScaffoldKt.b, and
 * shows the activity's auth check and main content once a token or auth key exists. The snackbar
 * host, scope, context and flags it holds are handed on to NetworkStateCallback, the launcher and
 * the overlays.
 */
package com.eldetec.gg.allstar

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.O_2
import androidx.compose.ui.graphics.u_2
import app.user.ClipItem
import com.eldetec.gg.allstar.common.presentation.views.screens.SplashScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope

class ShowMainScreenContent(
    private val connectivityManager: ConnectivityManager,
    private val activity: MainActivity,
    private val clipsCreative: State<List<ClipItem>>,
    private val cpvm: ClipsPagerViewModel,
    private val hasShownWifiSnackbar: BooleanRef,
    private val hasShownCellularSnackbar: BooleanRef,
    private val scope: CoroutineScope,
    private val isNetworkLostSnackbarShowing: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val isConnectedToInternet: MutableState<Boolean>,
    private val haveAnAuthKey: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Lives on this instance rather than in composition state, so a newly created
     * ShowMainScreenContent registers a callback of its own.
     */
    private var networkCallback: NetworkStateCallback? = null

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        if (changed and 81 != 16 || !composer.s()) {
            // The callback is registered once and kept for later passes that are not skipped.
            if (networkCallback == null) {
                val callback = NetworkStateCallback(
                    hasShownWifiSnackbar = hasShownWifiSnackbar,
                    hasShownCellularSnackbar = hasShownCellularSnackbar,
                    scope = scope,
                    isNetworkLostSnackbarShowing = isNetworkLostSnackbarShowing,
                    snackbarHostState = snackbarHostState,
                    context = context
                )
                networkCallback = callback
                // From here on, changes to the system default network reach the callback; the
                // lines below give only the state at this moment.
                connectivityManager.registerDefaultNetworkCallback(callback)
            }

            // activeNetwork is null when no default network exists, and getNetworkCapabilities
            // then returns null, which counts as offline below.
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // Online only means the network advertises NET_CAPABILITY_INTERNET, not that it is
            // validated; the value is rewritten on every pass, replacing any value written to it
            // between passes.
            isConnectedToInternet.value = capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            MainActivity.zeroValue
            if (!isConnectedToInternet.value) {
                // Offline: only the connectivity check runs
                composer.e(-1510677801)
                composer.x(ConnectivityCheckLauncher(
                    scope = scope,
                    snackbarHostState = snackbarHostState,
                    context = context,
                    isConnected = isConnectedToInternet,
                    connectivityManager = connectivityManager
                ))
                composer.G()
            } else {
                composer.e(-1509480271)
                // AuthKeyCheckEffect is given haveAnAuthKey, the same state that the gate further
                // down reads.
                y_2.c(AuthKeyCheckEffect(context, haveAnAuthKey), composer, true)
                ScaffoldKt.b(
                    BackgroundKt.b(
                        Modifier,
                        u_2.g,
                        O_2.a
                    ),
                    null,
                    null,
                    a_2.b(composer, 1210934957, SnackbarContent(
                        snackbarHostState = snackbarHostState
                    )),
                    null,
                    0,
                    0L,
                    u_2.g,
                    null,
                    a_2.b(composer, 1690964470, ShowMainScreenOverlays(
                        cpvm = cpvm,
                        scope = scope,
                        context = context
                    )),
                    composer,
                    817892358,
                    374
                )
                composer.e(1059756515)
                // A cached AppConfig token passes the gate even while haveAnAuthKey is false; with
                // neither, checkForAuthKey and mainScreenContent are not called.
                if (AppConfig.cachedToken != null || (haveAnAuthKey.value)) {
                    activity.checkForAuthKey(composer, 8)
                    // An empty clip list keeps the main content out while the auth check still
                    // runs.
                    if (clipsCreative.value.isNotEmpty()) {
                        activity.mainScreenContent(composer, 8)
                    }
                }
                composer.G()
                // Drawn after the auth and clip checks, independent of them, whenever
                // cpvm.isTabVisible is true.
                if (cpvm.isTabVisible.value) {
                    SplashScreen(composer, 0)
                }
                composer.G()
            }
        } else {
            composer.v()
        }
    }
}
