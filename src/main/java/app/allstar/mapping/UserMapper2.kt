/*
 * Converts a user-profile query result into a UserObject by merging two branches. The profile
 * branch supplies the username, app metadata, locale, socials and settings. The user fragment
 * supplies identity, linked services, group, credits and flags. From stats, only the clip total is
 * taken. Nullable steps default to an empty string, false, zero or an empty list, except YouTube
 * channels.
 */
package app.allstar.mapping

import app.user.UserObject
import com.eldetec.gg.allstar.GetUserProfileQuery

class UserMapper2 : ProfileConverter {
    override fun transform(source: GetUserProfileQuery.UserProfile?): UserObject {
        val user = UserObject()
        // The profile username wins, and the fragment one is used only when it is null, not when
        // it is empty. Profile "" with fragment "abc" therefore ends as "Example User".
        var userName = source?.profile?.username ?: source?.user?.userFragment?.username ?: ""
        if (userName.isEmpty()) {
            userName = "Example User"
        }

        user.followersCount = 0
        user.followingCount = 0
        user.userId = source?.user?.userFragment?._id ?: ""
        user.userAvatar = source?.user?.userFragment?.avatar ?: ""
        user.username = userName

        user.discordUsername = source?.user?.userFragment?.discord?.username ?: ""
        user.discordId = source?.user?.userFragment?.discord?.id ?: ""
        user.discordAvatar = source?.user?.userFragment?.discord?.avatar ?: ""

        user.faceitNickname = source?.user?.userFragment?.faceit?.nickname ?: ""
        user.faceitPlayer_id = source?.user?.userFragment?.faceit?.player_id ?: ""
        user.faceitEmail = source?.user?.userFragment?.faceit?.email ?: ""

        user.tiktokDisplayName = source?.user?.userFragment?.tiktok?.display_name ?: ""
        user.tiktokUserAvatar = source?.user?.userFragment?.tiktok?.avatar ?: ""

        user.userGroupType = source?.user?.userFragment?.userGroup?.type ?: ""
        user.userGroupActive = source?.user?.userFragment?.userGroup?.active ?: false
        user.userGroupUpdated = source?.user?.userFragment?.userGroup?.updated ?: ""
        user.userGroupCreatedDate = source?.user?.userFragment?.userGroup?.createdDate ?: ""
        user.userGroupExpires = source?.user?.userFragment?.userGroup?.expires ?: ""
        user.userGroupPaymentDate = source?.user?.userFragment?.userGroup?.paymentDate ?: ""

        user.rank = source?.user?.userFragment?.rank ?: ""
        user.scope = source?.user?.userFragment?.scope ?: listOf()

        user.creditsCreatedDate = source?.user?.userFragment?.credits?.createdDate ?: ""
        user.creditsUpdated = source?.user?.userFragment?.credits?.updated ?: ""
        user.creditsProviderName = source?.user?.userFragment?.credits?.providerName ?: ""
        // creditsAdmin comes from the fragment's top-level admin flag, not from the credits
        // object.
        user.creditsAdmin = source?.user?.userFragment?.admin ?: false

        user.discordSignUp = source?.user?.userFragment?.discordSignUp ?: false
        user.emailVerified = source?.user?.userFragment?.emailVerified ?: false
        user.createdDate = source?.user?.userFragment?.createdDate ?: ""
        user.commentsDisabled = source?.user?.userFragment?.commentsDisabled ?: false
        user.blockedUsers = source?.user?.userFragment?.blockedUsers ?: listOf()

        user.profileAppVersion = source?.profile?.appVersion ?: ""
        user.profileCreatedDate = source?.profile?.createdDate ?: ""
        user.profileId = source?.profile?.id ?: ""
        user.profileCountryCode = source?.profile?.profile?.countryCode ?: ""
        user.profileLocale = source?.profile?.profile?.locale ?: ""
        user.profileSocialsInstagram = source?.profile?.profile?.socials?.instagram ?: ""
        user.profileSocialsSteam = source?.profile?.profile?.socials?.steam ?: ""
        user.profileSocialsTiktok = source?.profile?.profile?.socials?.tiktok ?: ""
        user.profileSocialsTwitch = source?.profile?.profile?.socials?.twitch ?: ""
        user.profileSocialsTwitter = source?.profile?.profile?.socials?.twitter ?: ""
        user.profileSocialsYouTube = source?.profile?.profile?.socials?.youtube ?: ""
        // Channels get no default, so this stays null whenever any step of the chain is null.
        user.profileYouTubeChannels = source?.profile?.profile?.youtubeChannels
        user.profileUsernameChanges = source?.profile?.settings?.usernameChange ?: 0
        // This keeps the raw profile name, possibly empty, while username above holds the
        // placeholder-resolved value.
        user.profileUsername = source?.profile?.username ?: ""

        // For stats
        user.statsTotalViews = 0
        // The count is converted with toInt() and is 0 when stats or the count is missing. Total
        // views are always zero.
        user.statsTotalClips = source?.stats?.totalClips?.toInt() ?: 0

        return user
    }
}
