/*
 * Builds a ClipsQuery.ClipData from a PromotionsQuery.MontageOfTheWeek entry, so a montage can be
 * shown through the same clip data model as other clips. The montage source offers fewer fields,
 * so ItemMapperImpl copies what it carries and fills the rest with null or fixed defaults.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

/**
 * Stateless implementation of ItemMapper2. Each call builds a fresh ClipData.
 */
class ItemMapperImpl : ItemMapper2 {
    /**
     * Takes a non-null montage and narrows Mapper's nullable return to a non-null ClipData.
     * Callers holding an ItemMapperImpl therefore need no null check.
     */
    override fun transform(input: PromotionsQuery.MontageOfTheWeek): ClipsQuery.ClipData {
        // Unlike DetailMapper2, this mapper sets userGroup, ftue and steam to null instead of
        // building wrappers with null fields. It also fixes commentsDisabled and favorite to false
        // rather than copying them. Code reading user.steam or user.ftue must handle both shapes.
        // Personalizations, User, Discord, Faceit, Tiktok, Credits and the ClipsQuery.CfAlt1
        // wrapper are still always constructed.
        return ClipsQuery.ClipData(
            clipId = input._id,
            username = input.username,
            shareId = input.shareId,
            clipImageThumb = input.clipImageThumb,
            clipLink = input.clipLink,
            clipLinkHls = input.clipLinkHLS,
            clipSnapshot = input.clipSnapshot,
            clipTitle = input.clipTitle,
            personalizations = ClipsQuery.Personalizations(
                cards = input.personalizations?.cards?.map {
                    // A null card element becomes a Card with an empty cardId and title, which
                    // matches DetailMapper2.
                    ClipsQuery.Card(
                        cardId = it?._id.orEmpty(),
                        ui = ClipsQuery.Ui(title = it?.ui?.title.orEmpty()),
                        facet = ClipsQuery.Facet(type = it?.facet?.type)
                    )
                }
            ),
            user = ClipsQuery.User(
                userId = input.user?._id,
                avatar = input.user?.avatar,
                discord = ClipsQuery.Discord(
                    username = input.user?.discord?.username,
                    discordId = input.user?.discord?.id,
                    avatar = input.user?.discord?.avatar
                ),
                faceit = ClipsQuery.Faceit(
                    nickname = input.user?.faceit?.nickname,
                    playerId = input.user?.faceit?.player_id,
                    email = input.user?.faceit?.email
                ),
                tiktok = ClipsQuery.Tiktok(
                    displayName = input.user?.tiktok?.display_name,
                    avatar = input.user?.tiktok?.avatar
                ),
                userGroup = null,
                rank = input.user?.rank,
                credits = ClipsQuery.Credits(
                    createdDate = input.user?.credits?.createdDate,
                    providerName = input.user?.credits?.providerName,
                    updated = input.user?.credits?.updated
                ),
                discordSignUp = input.user?.discordSignUp,
                emailVerified = input.user?.emailVerified,
                createdDate = input.user?.createdDate,
                ftue = null,
                scope = input.user?.scope,
                steam = null,
                commentsDisabled = input.user?.commentsDisabled
            ),
            cf = ClipsQuery.CfAlt1(
                hls = input.cf?.hls,
                dash = input.cf?.dash,
                thumbnail = input.cf?.thumbnail,
                downloadUrl = input.cf?.downloadUrl
            ),

            // Fields this source does not provide
            mobile = null,
            comments = null,
            clipProperties = null,
            partner = null,
            clipLength = null,
            views = input.views,
            game = null,
            isRemixable = null,
            status = null,
            commentsDisabled = false,
            favorite = false
        )
    }
}
