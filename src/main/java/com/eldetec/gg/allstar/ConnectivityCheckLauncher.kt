/*
 * Drives the no-network snackbar when invoked as a no-argument function. If the shared flag says
 * online, it dismisses any snackbar that is showing. If not, it shows an indefinite no-network
 * snackbar and starts one background thread. That thread queries the active network once, rewrites
 * the flag and dismisses the snackbar if internet capability is found.
 */
package com.eldetec.gg.allstar

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own: the flag and the snackbar host belong to the caller, so every
 * invocation reads and writes the caller's state.
 */
class ConnectivityCheckLauncher(
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val isConnectedToInternet: MutableState<Boolean>,
    val connectivityManager: ConnectivityManager
) :
    Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and the check runs later inside scope.
        scope.launch {
            val threadStopped = Ref.BooleanRef()
            val checkThread = Ref.ObjectRef<Thread>()
            if (isConnectedToInternet.value) {
                snackbarHostState.currentSnackbarData?.dismiss()
                threadStopped.element = true
            } else {
                // With Indefinite duration, this call suspends until something dismisses the
                // snackbar, so it runs in its own child coroutine.
                launch(start = CoroutineStart.UNDISPATCHED) {
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.no_network),
                        duration = SnackbarDuration.Indefinite
                    )
                }
                // Re-checks connectivity in the background and hides the snackbar once online
                checkThread.element = Thread {
                    // A missing active network or null capabilities counts as offline, so the flag
                    // becomes false.
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    isConnectedToInternet.value =
                        (networkCapabilities != null && networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        ))
                    if (isConnectedToInternet.value) {
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                    threadStopped.element
                }
                // A new thread is started on each offline invocation. It makes a single query and
                // ends, so it does not wait for the network to come back.
                checkThread.element!!.start()
            }
        }
    }
}
