/*
 * Four sort choices. SortButtonsRow highlights the button that matches the selected choice.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons

enum class SortButton {
    LATEST,
    POPULAR,
    BEST,
    FAVORITES,
}
