/*
 * Builds a UserObject from one clip's nullable query data, copying the uploader's account,
 * linked-service, group, credit and flag fields. Each nullable step falls back to an empty string,
 * false or an empty list. A null clip therefore still yields a fully populated object, with the
 * placeholder username.
 */
package app.allstar.mapping

import com.eldetec.gg.allstar.ClipsQuery
import app.user.UserObject

class LegacyUserMapper : UserProfileMapper {
    override fun transform(clip: ClipsQuery.ClipData?): UserObject {
        val user = UserObject()
        // The username is read from the clip itself rather than its nested user. A null clip or an
        // empty name becomes the placeholder, so "" gives "Example User". A name made only of
        // spaces is kept.
        var userName = clip?.username ?: ""
        if (userName.isEmpty()) {
            userName = "Example User"
        }

        // Follower, following and view totals are always zero from this mapper, whatever the input
        // holds.
        user.followersCount = 0
        user.followingCount = 0
        user.statsTotalViews = 0
        user.userId = clip?.user?.userId ?: ""
        user.userAvatar = clip?.user?.avatar ?: ""
        user.username = userName

        user.discordUsername = clip?.user?.discord?.username ?: ""
        user.discordId = clip?.user?.discord?.discordId ?: ""
        user.discordAvatar = clip?.user?.discord?.avatar ?: ""

        user.faceitNickname = clip?.user?.faceit?.nickname ?: ""
        user.faceitPlayer_id = clip?.user?.faceit?.playerId ?: ""
        user.faceitEmail = clip?.user?.faceit?.email ?: ""

        user.tiktokDisplayName = clip?.user?.tiktok?.displayName ?: ""
        user.tiktokUserAvatar = clip?.user?.tiktok?.avatar ?: ""

        user.userGroupType = clip?.user?.userGroup?.type ?: ""
        user.userGroupActive = clip?.user?.userGroup?.active ?: false
        user.userGroupUpdated = clip?.user?.userGroup?.updated ?: ""
        user.userGroupCreatedDate = clip?.user?.userGroup?.createdDate ?: ""
        user.userGroupExpires = clip?.user?.userGroup?.expires ?: ""
        user.userGroupPaymentDate = clip?.user?.userGroup?.paymentDate ?: ""

        user.rank = clip?.user?.rank ?: ""
        // A missing user or scope yields a fresh empty list, so callers never see null here.
        user.scope = clip?.user?.scope ?: listOf()

        user.creditsCreatedDate = clip?.user?.credits?.createdDate ?: ""
        user.creditsUpdated = clip?.user?.credits?.updated ?: ""
        user.creditsProviderName = clip?.user?.credits?.providerName ?: ""

        user.discordSignUp = clip?.user?.discordSignUp ?: false
        user.emailVerified = clip?.user?.emailVerified ?: false
        user.createdDate = clip?.user?.createdDate ?: ""
        user.commentsDisabled = clip?.user?.commentsDisabled ?: false

        return user
    }
}
