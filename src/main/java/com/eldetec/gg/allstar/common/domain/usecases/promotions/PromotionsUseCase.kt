/*
 * Bundles the carousel and takeover promo use cases into one value for callers.
 */
package com.eldetec.gg.allstar.common.domain.usecases.promotions

data class PromotionsUseCase(val getActiveMobileCarouselPromos: CarouselPromos, val getActiveMobileTakeoverPromos: TakeoverPromos)
