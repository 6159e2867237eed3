/*
 * Supplies a fixed page count of 2 each time it is called.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

internal object ProfileHorizontalPageCount : () -> Int {
    override fun invoke(): Int = 2
}
