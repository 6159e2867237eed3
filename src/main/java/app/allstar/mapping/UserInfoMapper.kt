/*
 * Fills a default-constructed UserObject from a clip's nested user data, copying username, ids,
 * avatars, linked-account fields, group and credit details, rank, scope and account flags. Every
 * missing value, including a null clip, becomes an empty string, false or an empty list, so the
 * result is never null.
 */
package app.allstar.mapping

import com.eldetec.gg.allstar.ClipsQuery
import app.user.UserObject

class UserInfoMapper : UserMapper {

    override fun transform(input: ClipsQuery.ClipData?): UserObject {
        return UserObject().apply {
            // The username comes from the clip itself, not its nested user, and both null and
            // empty become the fallback, so "" gives "Nimbus User".
            var usernameFormatted = input?.username ?: ""
            if (usernameFormatted.isEmpty()) {
                usernameFormatted = "Nimbus User"
            }

            // Counts and total views are always zero here whatever the input, since this mapper
            // reads none of them.
            followersCount = 0
            followingCount = 0
            statsTotalViews = 0

            userId = input?.user?.userId ?: ""
            userAvatar = input?.user?.avatar ?: ""
            username = usernameFormatted

            discordUsername = input?.user?.discord?.username ?: ""
            discordId = input?.user?.discord?.discordId ?: ""
            discordAvatar = input?.user?.discord?.avatar ?: ""

            faceitNickname = input?.user?.faceit?.nickname ?: ""
            faceitPlayer_id = input?.user?.faceit?.playerId ?: ""
            faceitEmail = input?.user?.faceit?.email ?: ""

            tiktokDisplayName = input?.user?.tiktok?.displayName ?: ""
            tiktokUserAvatar = input?.user?.tiktok?.avatar ?: ""

            userGroupType = input?.user?.userGroup?.type ?: ""
            userGroupActive = input?.user?.userGroup?.active ?: false
            userGroupUpdated = input?.user?.userGroup?.updated ?: ""
            userGroupCreatedDate = input?.user?.userGroup?.createdDate ?: ""
            userGroupExpires = input?.user?.userGroup?.expires ?: ""
            userGroupPaymentDate = input?.user?.userGroup?.paymentDate ?: ""

            creditsUpdated = input?.user?.credits?.updated ?: ""
            creditsProviderName = input?.user?.credits?.providerName ?: ""
            creditsCreatedDate = input?.user?.credits?.createdDate ?: ""


            rank = input?.user?.rank ?: ""
            // A missing scope becomes an empty list rather than null.
            scope = input?.user?.scope ?: emptyList()
            discordSignUp = input?.user?.discordSignUp ?: false
            emailVerified = input?.user?.emailVerified ?: false
            createdDate = input?.user?.createdDate ?: ""
        }
    }
}
