package com.eldetec.gg.allstar.common.domain.usecases

import com.eldetec.gg.allstar.common.domain.usecases.following.FollowingUseCase
import com.eldetec.gg.allstar.common.domain.usecases.promotions.PromotionsUseCase

/** The promotion and following-feed use cases the clips pager runs, injected as one value. */
class DomainUseCases(val promotions: PromotionsUseCase, val followingUseCases: FollowingUseCase)
