/*
 * Immutable input for LikeButton: the count it displays and the callback its icon invokes.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.buttons

data class LikeButtonState(
    val likes : Int,
    val onClick : () -> Unit
)
