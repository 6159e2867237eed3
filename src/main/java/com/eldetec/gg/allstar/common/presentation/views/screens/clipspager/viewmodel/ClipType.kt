/*
 * Declares seven clip type constants with no fields or behavior.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

enum class ClipType {
    CREATED_DATE,
    CREATIVE,
    POPULAR,
    FOLLOWING,
    USER,
    SINGLE_CLIP,
    PROMOS
}
