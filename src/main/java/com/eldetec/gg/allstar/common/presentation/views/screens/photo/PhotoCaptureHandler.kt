package com.eldetec.gg.allstar.common.presentation.views.screens.photo

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.eldetec.gg.allstar.common.FileManager
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Takes a photo with CameraX into a new file of the app's avatar folder. */
class PhotoCaptureHandler(private val fileManager: FileManager) {

    /** Saves the next frame of imageCapture as a JPEG and gives the file's path. */
    suspend fun takePhoto(imageCapture: ImageCapture, executor: Executor): String {
        val path = fileManager.createFile("avatars", "jpg")
        // The JPEG is written to the created path, which is what the function returns.
        val options = ImageCapture.OutputFileOptions.Builder(File(path)).build()
        // Cancelling the coroutine does not stop takePicture. A resume that arrives after
        // cancellation is ignored.
        return suspendCancellableCoroutine { continuation ->
            imageCapture.takePicture(options, executor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    continuation.resume(path)
                }

                override fun onError(exception: ImageCaptureException) {
                    // The capture error reaches the caller as an ImageCaptureException thrown from
                    // takePhoto.
                    continuation.resumeWithException(exception)
                }
            })
        }
    }
}
