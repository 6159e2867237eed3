/*
 * A closed set of modal button kinds, so `when` checks can be exhaustive.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal

sealed class ModalButtonType {
    data object WatchNow: ModalButtonType()
    data object CreateClip: ModalButtonType()
}
