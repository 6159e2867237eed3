/*
 * Serves as a DisposableEffect body that keeps a MutableState<KeyboardState> in step with the soft
 * keyboard. invoke registers a global layout listener on the view, and each layout pass recomputes
 * the keyboard height from the visible window frame. The returned ListenerRemover unregisters that
 * same listener on dispose.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.utils.pxToDp

class KeyboardStateLambda(
	private val view: View,
	private val keyboardState: MutableState<KeyboardState>,
	private val context: Context
) :
	(DisposableEffectScope) -> DisposableEffectResult {
	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
		val viewTreeObserverListener = ViewTreeObserver.OnGlobalLayoutListener {
			updateKeyboardState(view, keyboardState, context)
		}
		view.viewTreeObserver.addOnGlobalLayoutListener(viewTreeObserverListener)

		// Removal matches the listener by instance, so the remover must hold the exact object
		// registered above.
		return ListenerRemover(view, viewTreeObserverListener)
	}

	private class ListenerRemover(
		private val view: View,
		private val listener: ViewTreeObserver.OnGlobalLayoutListener,
	) :
		DisposableEffectResult {
		override fun dispose() {
			view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
		}
	}

	companion object {
		private fun updateKeyboardState(
			view: View,
			keyboardState: MutableState<KeyboardState>,
			context: Context
		) {
			val r = Rect()
			view.getWindowVisibleDisplayFrame(r)
			// keypadHeight is the root view height minus the bottom of the visible frame. For
			// example, with a 2400px root and r.bottom at 1500, the height is 900, which is above
			// the 360px threshold, so the state is Opened. With r.bottom at 2280, the height is
			// 120, so the state is Closed. The 15% ratio therefore keeps system bars from counting
			// as a keyboard.
			val screenHeight = view.rootView.height

			// r.bottom is the position above soft keypad or device button.
			// if keypad is shown, the r.bottom is smaller than that before.
			val keypadHeight = screenHeight - r.bottom

			keyboardState.value =
				if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
					KeyboardState.Opened(
						keyboardHeight = pxToDp(context, keypadHeight).dp,
						visibleWindowHeight = pxToDp(context, r.height()).dp,
						visibleWindowWidth = pxToDp(context, r.width()).dp
					)
				} else {
					KeyboardState.Closed
				}
		}
	}
}
