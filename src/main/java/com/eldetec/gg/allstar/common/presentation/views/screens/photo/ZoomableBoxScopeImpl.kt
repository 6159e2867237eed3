/*
 * A file-private value holder for ZoomableBoxScope; as a data class, two instances with the same
 * transform compare equal.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

private data class ZoomableBoxScopeImpl(
    override val scale: Float,
    override val offsetX: Float,
    override val offsetY: Float,
    override val rotationState: Float,
) : ZoomableBoxScope
