/*
 * Builds a UserObject from a user fragment plus separately supplied follower and following counts,
 * replacing each missing value with an empty string, false, zero or the fallback name.
 */
package app.allstar.mapping

import app.user.UserObject

class UserFragmentModelMapper : UserFragmentMapper {

    override fun transform(input: UserFragmentMapperInput): UserObject {
        // A null fragment still yields an object, and blockedUsers is the only field here passed
        // through as null rather than defaulted.
        return UserObject(
            userId = input.userFragment?._id ?: "",
            userAvatar = input.userFragment?.avatar ?: "",
            discordAvatar = input.userFragment?.discord?.avatar ?: "",
            discordId = input.userFragment?.discord?.id ?: "",
            discordUsername = input.userFragment?.discord?.username ?: "",
            username = input.userFragment?.username ?: "Nimbus User",
            userGroupType = input.userFragment?.userGroup?.type ?: "",
            originalUsername = input.userFragment?.username ?: "Nimbus User",
            commentsDisabled = input.userFragment?.commentsDisabled ?: false,
            blockedUsers = input.userFragment?.blockedUsers,
            followersCount = input.followersCount ?: 0,
            followingCount = input.followingCount ?: 0
        )
    }
}
