/*
 * Turns a layout's measured size into density-independent pixels and stores it on the pager view
 * model whenever the callback runs.
 */
package com.eldetec.gg.allstar

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class LayoutWidthCapture(private val density: Density, private val cpvm: ClipsPagerViewModel) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        cpvm.scrollProgress =
            density.run {
                // The measured height, not the width, is converted. For example, 300 px at density
                // 2.0 becomes 150.dp.
                layoutCoordinates.size.height.toDp() }
    } // block
}
