/*
 * Runs the avatar camera: a full-screen CameraX preview bound to the current lifecycle, with a
 * back button, a shutter and a front/back lens toggle. The lens lives in previewState. Changing it
 * builds a new ImageCapture and re-runs the binding effect, which unbinds everything and binds
 * preview plus capture for the new lens. The shutter hands the bound capture use case to
 * photoCaptureHandler.takePhoto and, once it yields a file path, opens previewScreen with that
 * path URI-encoded. The bottom tab bar is hidden while the camera shows and stays hidden when the
 * next screen is the preview.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.utils.AppLogger
import kotlinx.coroutines.launch

/**
 * The camera for a new avatar: a CameraX preview with a shutter and a lens switch. The photo is
 * saved by photoCaptureHandler and shown on previewScreen, which uploads it.
 */
@Composable
fun PhotoScreen(navController: NavController, photoCaptureHandler: PhotoCaptureHandler) {
    val context = LocalContext.current
    // full screen: the tab bar is hidden while it shows
    val bottomNavViewModel = com.eldetec.gg.allstar.localBottomNavViewModel.current as bottomnav.BottomNavViewModel
    // Keyed on Unit, so hide runs once on entry and onDispose once on leaving. The preview check
    // uses startsWith because the route to it carries the encoded path after previewScreen.
    androidx.compose.runtime.DisposableEffect(Unit) {
        bottomNavViewModel.hide()
        // the preview keeps it hidden: it hides it before this screen leaves
        onDispose { if (navController.currentDestination?.route?.startsWith("previewScreen") != true) bottomNavViewModel.show() }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Starts on the front lens. Each switch replaces the state with a copy rather than mutating
    // it, so the remember and the effect keyed on it below see a new key.
    val previewState = remember { mutableStateOf(PreviewState(cameraLens = CameraSelector.LENS_FACING_FRONT)) }
    // Keyed on the whole state: a lens switch builds a fresh ImageCapture with the state's flash
    // mode, and the binding effect of the same composition binds that very instance, so the
    // shutter captures through the use case that is bound.
    val imageCapture = remember(previewState.value) {
        ImageCapture.Builder().setFlashMode(previewState.value.flashMode).build()
    }
    // One PreviewView for the screen's life. AndroidView's factory returns this same view, and
    // each binding points a new Preview at its surfaceProvider.
    val previewView = remember { PreviewView(context) }
    // The provider future is fetched once; each run of the effect only adds a listener to it.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    // (re)bind the preview and the capture use case whenever the lens changes
    DisposableEffect(previewState.value) {
        // The listener runs on the main executor once the provider is ready, or right away if it
        // already is.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
            val selector = CameraSelector.Builder().requireLensFacing(previewState.value.cameraLens).build()
            try {
                // unbindAll first, so the old lens's use cases are released before preview and
                // capture are bound together to the newly selected camera.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture)
            } catch (e: Exception) {
                // A failed bind is only logged; the screen stays open.
                AppLogger.e("PhotoScreen: camera bind failed, exception=${e.message}")
            }
        }, ContextCompat.getMainExecutor(context))
        onDispose {
            // Runs when the lens changes or the screen leaves. If the provider is not ready yet,
            // nothing has been bound by this effect, so there is nothing to release.
            if (cameraProviderFuture.isDone) cameraProviderFuture.get().unbindAll()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The preview fills the box. The buttons are drawn after it, so they sit on top.
        AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_button), tint = Color.White)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    scope.launch {
                        try {
                            // takePhoto gets the capture use case and the main executor. The
                            // returned path is URI-encoded so its slashes stay inside one route
                            // argument, and PreviewScreen decodes it again.
                            val path = photoCaptureHandler.takePhoto(imageCapture, ContextCompat.getMainExecutor(context))
                            navController.navigate("previewScreen/${Uri.encode(path)}")
                        } catch (e: Exception) {
                            // A failed capture is logged and the camera stays open for another
                            // try.
                            AppLogger.e("PhotoScreen: capture failed, exception=${e.message}")
                        }
                    }
                }
            ) {
                Icon(Icons.Filled.PhotoCamera, stringResource(R.string.take_photo), tint = Color.White)
            }
            // Toggles the lens: front goes to back, anything else to front. Writing the copied
            // state triggers the rebuild and rebind above.
            IconButton(
                onClick = {
                    val lens = if (previewState.value.cameraLens == CameraSelector.LENS_FACING_FRONT) {
                        CameraSelector.LENS_FACING_BACK
                    } else {
                        CameraSelector.LENS_FACING_FRONT
                    }
                    previewState.value = previewState.value.copy(cameraLens = lens)
                }
            ) {
                Icon(Icons.Filled.Cameraswitch, stringResource(R.string.switch_camera), tint = Color.White)
            }
        }
    }
}
