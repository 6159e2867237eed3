/*
 * Bundles the following-clips use case so callers receive it as one value.
 */
package com.eldetec.gg.allstar.common.domain.usecases.following

data class FollowingUseCase(val getClipsFollowing: ClipsFollowing)
