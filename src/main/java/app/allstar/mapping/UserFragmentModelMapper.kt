package app.allstar.mapping

import app.user.UserObject

class UserFragmentModelMapper : UserFragmentMapper {

    override fun transform(input: UserFragmentMapperInput): UserObject {
        return UserObject(
            userId = input.userFragment?.userId ?: "",
            userAvatar = input.userFragment?.avatar ?: "",
            discordAvatar = input.userFragment?.discord?.avatar ?: "",
            discordId = input.userFragment?.discord?.discordId ?: "",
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
