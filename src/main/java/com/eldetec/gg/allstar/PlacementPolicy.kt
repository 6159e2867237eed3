/*
 * A layout measure policy for exactly one child: it measures the child with the incoming
 * constraints and makes the parent the same size.
 */
package com.eldetec.gg.allstar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.functions.Function3

object PlacementPolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(layoutScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The constraints are passed through unchanged, so the child's size already satisfies
        // them.
        val placeable = measurable.measure(constraints)
        // Placement runs later in the layout pass and uses the placeable captured here.
        return layoutScope.layout(placeable.width, placeable.height, placementBlock = { PlaceLayoutBlock(placeable)(this) })
    }
} // layout policy
