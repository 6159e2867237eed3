/*
 * Marks which source a carousel clip came from, and CarouselPromos turns each into a flag.
 */
package com.eldetec.gg.allstar.common.domain.usecases.promotions

enum class Type{
    PROMO,
    MOTW,
    COTD,
}
