/*
 * Shows the photo the camera just saved and lets the user keep it or take another. The path
 * arrives URI-encoded in the route and is decoded back into a File, which AsyncImage draws whole
 * on black. Keeping it reads the file's bytes and runs AvatarUploadTask on the IO dispatcher.
 * Meanwhile isUploading disables the button and shows a loading overlay. When the task returns,
 * the screen pops back to the profile destination. Retake pops only this screen, back to the
 * camera.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.ShowLoadingProgress
import com.eldetec.gg.allstar.common.theme.LocalColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows the photo just taken (filePath arrives URI-encoded from the route). "Use photo" uploads it
 * as the avatar (AvatarUploadTask, off the main thread) and returns to the profile; "Retake" goes
 * back to the camera.
 */
@Composable
fun PreviewScreen(navController: NavController, filePath: String?) {
    val context = LocalContext.current
    // full screen: the tab bar is hidden while it shows
    val bottomNavViewModel = com.eldetec.gg.allstar.localBottomNavViewModel.current as bottomnav.BottomNavViewModel
    // Keyed on Unit: hide once on entry. On leaving, the tab bar comes back unless the destination
    // is exactly the camera route.
    androidx.compose.runtime.DisposableEffect(Unit) {
        bottomNavViewModel.hide()
        // Retake: the camera keeps it hidden: it hides it before this screen leaves
        onDispose { if (navController.currentDestination?.route != "photoScreen") bottomNavViewModel.show() }
    }
    val scope = rememberCoroutineScope()
    // True from the tap until the upload task returns. It disables Use photo so a second tap
    // cannot start another upload, and it shows the progress overlay.
    val isUploading = remember { mutableStateOf(false) }
    // Decodes what PhotoScreen encoded with Uri.encode, giving back the saved file's path.
    val file = File(Uri.decode(filePath ?: ""))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Fit keeps the whole photo visible, letterboxed on the black background.
        AsyncImage(
            model = file,
            contentDescription = stringResource(R.string.avatar_content_description),
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Pops only the preview, so the camera screen underneath comes back for another shot.
            OutlinedButton(onClick = { navController.popBackStack() }) {
                Text(stringResource(R.string.retake_photo), color = Color.White)
            }
            Button(
                enabled = !isUploading.value,
                colors = ButtonDefaults.buttonColors(containerColor = LocalColors.current.accent.value),
                onClick = {
                    isUploading.value = true
                    scope.launch {
                        // Reading the file and running the upload both happen on the IO
                        // dispatcher. The coroutine then resumes in the screen's scope to reset
                        // the flag and navigate.
                        withContext(Dispatchers.IO) {
                            AvatarUploadTask(file.readBytes(), context).run()
                        }
                        isUploading.value = false
                        // Pops every screen above the profile destination, here the preview and
                        // the camera, and keeps profile itself.
                        navController.popBackStack("profile", inclusive = false)
                    }
                }
            ) {
                Text(stringResource(R.string.use_photo))
            }
        }
        // Drawn last, so the progress indicator covers the photo and the buttons.
        if (isUploading.value) {
            ShowLoadingProgress()
        }
    }
}
