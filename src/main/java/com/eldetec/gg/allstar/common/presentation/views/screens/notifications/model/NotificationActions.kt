package com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model

/** What tapping a notification row does: open the sender's profile, or play the clip. */
enum class NotificationActions {
    /**
     * Declaration order sets each constant's ordinal and the order of values().
     */
    VIEW_PROFILE,
    WATCH_CLIP,
}
