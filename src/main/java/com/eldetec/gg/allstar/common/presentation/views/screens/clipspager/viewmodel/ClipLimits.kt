package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

/**
 * Clip count per ClipType; a single clip view takes exactly one.
 */
internal val clipLimits = mapOf(
    ClipType.CREATED_DATE to 20,
    ClipType.CREATIVE to 5,
    ClipType.POPULAR to 20,
    ClipType.FOLLOWING to 20,
    ClipType.USER to 20,
    ClipType.SINGLE_CLIP to 1
)

/**
 * A list asks for its next page only once it holds at least a full page, so a list the server
 * could not fill is not asked again.
 */
val PAGINATION_ELEMENT_THRESHOLD: Map<ClipType, Int> = clipLimits
