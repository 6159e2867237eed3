/*
 * Compose modifier element that builds a DraggableNode from a drag state, an enabled flag and drag
 * callbacks, and on later updates copies new values into the existing node. Only a change of state
 * or enabled leads to the G1 call on the node's pointerInputNode.
 */
package me.saket.swipe

import androidx.compose.foundation.gestures.DefaultDraggableState
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.ui.node.ModifierNodeElement
import geometry.Offset
import kotlinx.coroutines.CoroutineScope
import unit.Velocity

private data class DraggableElement(
    private val state: DraggableState,
    private val enabled: Boolean,
    private val startDragImmediately: () -> Boolean,
    private val onDragStarted: suspend CoroutineScope.(Offset) -> Unit,
    private val onDragStopped: suspend CoroutineScope.(Velocity) -> Unit,

    ) : ModifierNodeElement<DraggableNode>() {
    override fun create(): DraggableNode {
        return DraggableNode(
            state = state as DefaultDraggableState,
            enabled = enabled,
            startDragImmediately = startDragImmediately,
            onDragStarted = onDragStarted,
            onDragStopped = onDragStopped,
        )
    }

    override fun update(node: DraggableNode) {
        var invalidate = false
        if (node.state != state) {
            node.state = state
            invalidate = true
        }

        if (node.enabled != enabled) {
            node.enabled = enabled
            invalidate = true
        }

        // The callbacks are reassigned without any comparison, and replacing them alone never
        // leads to the G1 call below.
        node.startDragImmediately = startDragImmediately
        node.onDragStarted = onDragStarted
        node.onDragStopped = onDragStopped

        if (invalidate) node.pointerInputNode.G1()
    }


}
