/*
 * Holds the main screen's start-up call and three composables that each draw nothing while their
 * Boolean state is false. initStatsig starts the feature-gate client and turns any failure into a
 * log line, so the caller carries on. The two dialogs clear their own flag on dismiss, which hides
 * them on the next recomposition. The update card's button instead sets isLoading, clears the view
 * model's showUpdatePrompt, hands the update to the view model and posts a snackbar in the
 * caller's scope.
 */
package com.eldetec.gg.allstar

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.statsig.androidsdk.Statsig
import com.statsig.androidsdk.StatsigOptions
import com.statsig.androidsdk.StatsigUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The pieces of the main screen that MainActivity calls and no other file holds.
 */

/** Starts the feature-gate client for the signed-in (or anonymous) user, against AppConfig's address. */
suspend fun initStatsig(context: Context) {
    // The Application cast runs inside the try, so a context whose applicationContext is not an
    // Application is logged like an initialization failure instead of crashing the caller.
    try {
        Statsig.initialize(
            context.applicationContext as Application,
            AppConfig.STATSIG_CLIENT_KEY,
            StatsigUser(AppConfig.cachedClient?.userId),
            StatsigOptions(api = AppConfig.statsigApiUrl)
        )
    } catch (e: Exception) {
        AppLogger.log("initStatsig, exception=${e.message}")
    }
}

/** The update prompt: shown while the view model says an update is ready. */
@Composable
fun UpdatePromptCard(
    scaffoldState: State<Boolean>,
    cpvm: ClipsPagerViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>
) {
    if (!scaffoldState.value) return
    val activity = LocalContext.current as? Activity
    // Read here because stringResource can only be called during composition, not inside the
    // onClick lambda.
    val downloading = stringResource(R.string.update_downloading)
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.update_available))
            // Setting isLoading first disables this button, so a second tap cannot start a second
            // update. With no Activity in LocalContext, the prompt is still hidden and the
            // snackbar still shown, but startUpdate is skipped. showSnackbar suspends until the
            // snackbar goes away, hence the launch in scope.
            TextButton(enabled = !isLoading.value, onClick = {
                isLoading.value = true
                cpvm.showUpdatePrompt.value = false
                activity?.let { cpvm.startUpdate(it) }
                scope.launch { snackbarHostState.showSnackbar(downloading) }
            }) { Text(stringResource(R.string.update)) }
        }
    }
}

/** An error dialog, shown while isError is set; dismissing it clears the flag. */
@Composable
fun Error(isError: MutableState<Boolean>, context: Context) {
    if (!isError.value) return
    AlertDialog(
        onDismissRequest = { isError.value = false },
        confirmButton = { TextButton(onClick = { isError.value = false }) { Text(context.getString(R.string.ok)) } },
        text = { Text(context.getString(R.string.error_all_star)) }
    )
}

/** Tells the user the connection is back, once, until dismissed. */
@Composable
fun AppAlertDialog(show: MutableState<Boolean>) {
    // The effect sits above the early return so it runs even when show starts false. It fires once
    // each time this composable enters composition, so after a dismiss the dialog stays hidden
    // until the composable leaves and comes back.
    LaunchedEffect(Unit) { show.value = true }
    if (!show.value) return
    AlertDialog(
        onDismissRequest = { show.value = false },
        confirmButton = { TextButton(onClick = { show.value = false }) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(R.string.connection_restored)) }
    )
}
