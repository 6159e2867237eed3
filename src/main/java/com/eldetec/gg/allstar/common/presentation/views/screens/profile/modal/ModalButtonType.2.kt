package com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal

// Define sealed class for button types
sealed class ModalButtonType {
    /**
     * Each type is a singleton object, so when branches match a button type by identity and need
     * no payload.
     */
    object CreateClip : ModalButtonType()
    object WatchNow : ModalButtonType()
}
