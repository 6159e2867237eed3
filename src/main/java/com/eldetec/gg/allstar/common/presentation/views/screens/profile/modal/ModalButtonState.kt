/*
 * Describes one modal button: its kind, two labels and click action.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal

data class ModalButtonState(
    val type: ModalButtonType,
    val text: String,
    val secondaryText: String,
    val onClick: () -> Unit = {}
)
