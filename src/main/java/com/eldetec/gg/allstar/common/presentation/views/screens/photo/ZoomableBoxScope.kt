/*
 * Gives read-only access to a zoomable box's current scale, offsets and rotation.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

interface ZoomableBoxScope {
    val scale: Float
    val offsetX: Float
    val offsetY: Float
    val rotationState: Float
}
