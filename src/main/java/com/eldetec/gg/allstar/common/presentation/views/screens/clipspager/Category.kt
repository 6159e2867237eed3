/*
 * Defines a closed set of five category constants with declaration-ordered ordinals.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

enum class Category {
    AVATAR,
    CLIP_TITLE,
    IMPERSONATION,
    SPAM,
    OTHER
}
