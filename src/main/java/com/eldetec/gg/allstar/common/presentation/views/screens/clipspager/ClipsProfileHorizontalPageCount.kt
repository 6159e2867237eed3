/*
 * Supplies a fixed page count of 3 each time it is called.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

internal object ClipsProfileHorizontalPageCount : () -> Int {
    override fun invoke(): Int = 3
}
