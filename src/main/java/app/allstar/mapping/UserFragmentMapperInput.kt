/*
 * A nullable user fragment bundled with optional following and follower counts.
 */
package app.allstar.mapping

import app.allstar.dto.UserFragment

data class UserFragmentMapperInput(
    val userFragment: UserFragment?,
    val followingCount: Int?,
    val followersCount: Int?
)
