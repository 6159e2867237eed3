/*
 * The two states a clip's video can be in: playing or paused.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

enum class PlayerState {
    VIDEO_IS_PLAYING,
    VIDEO_IS_PAUSED
}
