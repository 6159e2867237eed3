/*
 * Models the soft keyboard as closed, or open with its height and the visible window size in dp.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import androidx.compose.ui.unit.Dp

sealed class KeyboardState {
	data class Opened(val keyboardHeight: Dp, val visibleWindowHeight: Dp, val visibleWindowWidth: Dp) :
		KeyboardState()
	object Closed: KeyboardState()
}
