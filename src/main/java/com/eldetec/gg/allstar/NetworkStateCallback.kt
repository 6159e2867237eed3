/*
 * Network callback that keeps the shared connectivity flag, the no-network snackbar and two
 * transport flags in step with system events. onAvailable dismisses the snackbar and clears the
 * flag when the flag is set. onLost and onUnavailable show the indefinite snackbar and set the
 * flag when it is clear, then reset both transport flags. All flags are holders shared with the
 * code that registers this callback.
 */
package com.eldetec.gg.allstar

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class NetworkStateCallback(
    val wasOnWifi: Ref.BooleanRef,
    val wasOnCellular: Ref.BooleanRef,
    val scope: CoroutineScope,
    val isConnectedToInternet: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val context: Context
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (isConnectedToInternet.value) {
            scope.launch {
                snackbarHostState.currentSnackbarData?.dismiss()
            }
            // The flag changes immediately, while the dismissal happens later in the launched
            // coroutine.
            isConnectedToInternet.value = false
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only a change of transport flips the flags. With both clear, a Wi-Fi network sets
        // wasOnWifi. A later cellular-only network clears it and sets wasOnCellular. A repeat
        // Wi-Fi report leaves them untouched.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            && !wasOnWifi.element
        ) {
            wasOnWifi.element = true
            wasOnCellular.element = false
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            && !wasOnCellular.element
        ) {
            wasOnWifi.element = false
            wasOnCellular.element = true
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        if (!isConnectedToInternet.value) {
            scope.launch {
                // With Indefinite duration, showSnackbar suspends until dismissal, so it runs in
                // its own coroutine and the flag update below does not wait for it.
                snackbarHostState.showSnackbar(
                    context.getString(R.string.no_network),
                    duration = SnackbarDuration.Indefinite
                )
            }
            isConnectedToInternet.value = true
        }
        // Both transport flags are cleared on every loss, whatever the connectivity flag holds, so
        // the next capabilities change records its transport again.
        wasOnWifi.element = false
        wasOnCellular.element = false
    }

    override fun onUnavailable() {
        super.onUnavailable()
        // Same steps as onLost, run when a network request finds no network.
        if (!isConnectedToInternet.value) {
            scope.launch {
                snackbarHostState.showSnackbar(
                    context.getString(R.string.no_network),
                    duration = SnackbarDuration.Indefinite
                )
            }
            isConnectedToInternet.value = true
        }
        wasOnWifi.element = false
        wasOnCellular.element = false
    }
}
