/*
 * Holds immutable camera preview settings built on CameraX constants, with defaults of flash off,
 * torch off, back lens and a 360×480 size.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.TorchState

data class PreviewState(
    val flashMode: Int = ImageCapture.FLASH_MODE_OFF,
    val torchState: Int = TorchState.OFF,
    val cameraLens: Int = CameraSelector.LENS_FACING_BACK,
   val size: Size = Size(360,480)
)
