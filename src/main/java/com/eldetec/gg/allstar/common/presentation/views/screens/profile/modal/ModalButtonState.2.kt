package com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal

// Define data class for button state
data class ModalButtonState(
    val type: ModalButtonType,
    val text: String,
    val secondaryText: String,
    val onClick: () -> Unit
)
