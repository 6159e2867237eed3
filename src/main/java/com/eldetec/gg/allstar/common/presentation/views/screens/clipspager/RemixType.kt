/*
 * Lists the two remix choices: SURPRISE_ME and USE_MY_LOADOUT.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

enum class RemixType {
    SURPRISE_ME,
    USE_MY_LOADOUT
}
