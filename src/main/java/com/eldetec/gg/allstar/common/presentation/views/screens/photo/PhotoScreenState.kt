package com.eldetec.gg.allstar.common.presentation.views.screens.photo

/** The state of a screen that loads its content in steps; it starts in PhotoScreenInitial. */
sealed class PhotoScreenState {
    /**
     * The only state defined here, and it carries a single Int.
     */
    data class PhotoScreenInitial(val value: Int) : PhotoScreenState()
}
