/*
 * Wraps a list item together with a mutable boolean transition state that a Compose animation can
 * observe and change to show or hide it.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.animation.core.MutableTransitionState

class AnimatedItem<T>(
    val visibility: MutableTransitionState<Boolean>,
    val item: T,
) {
    // 相等性只比较 item，不比较 visibility
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnimatedItem<*>
        return item == other.item
    }

    /**
     * Matches equals: the hash comes from item alone, with 0 for a null item.
     */
    override fun hashCode(): Int = item?.hashCode() ?: 0

    override fun toString(): String = "AnimatedItem(visibility=$visibility, item=$item)"
}
