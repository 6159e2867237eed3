/*
 * Places a single measured child at the parent's top-left corner with no z-offset.
 */
package com.eldetec.gg.allstar

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1

class PlaceLayoutBlock(private val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        with(layoutScope) {
            // Relative to the parent's origin; layout direction does not mirror this call.
            placeable.place(0, 0, 0f)
        }
    } // layout block
} // placeable block
