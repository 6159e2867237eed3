package dev.shreyaspatil.capturable

import app.capture.CaptureController
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.E_2

/**
 * A Composable function that enables capture of its content
 *
 * @param controller an instance of [CaptureController]
 * @param modifier an optional [Modifier]
 * @param onCaptured is a callback that provides captured [E_2] or an optional error
 *
 */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (E_2?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    // The effect below always invokes the latest callback without restarting when onCaptured
    // changes.
    val updatedOnCaptured by rememberUpdatedState(onCaptured)

    Column(modifier = modifier.then(CapturableModifierNodeElement(controller = controller))) {
        content()
    }

    // Keyed on the controller, so a new controller cancels the old collection and starts a fresh
    // one.
    LaunchedEffect(controller) {
        controller.captureEvents.collect {
            try {
                // Handling a capture request always ends in a NullPointerException.
                val graphicsLayer: E_2 = throw NullPointerException()
                updatedOnCaptured(graphicsLayer, null)
            } catch (e: Throwable) {
                updatedOnCaptured(null, e)
            }
        }
    }
}
