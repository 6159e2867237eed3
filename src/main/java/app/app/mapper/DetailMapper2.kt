/*
 * Converts a nullable GetClipQuery.GetClip result into the ClipsQuery.ClipData shape, so a
 * single-clip response can be handled with the same model as other clip data. DetailMapper2
 * implements ItemMapperContract and does all its work in one transform call that holds no state
 * between calls. Scalar fields are copied one to one, and some are renamed on the way, such as _id
 * to clipId, clipLinkHLS to clipLinkHls, player_id to playerId, display_name to displayName,
 * steamid to steamId and personaname to personaName. Nested lists are rebuilt element by element.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.GetClipQuery

class DetailMapper2 : ItemMapperContract {

    /**
     * A null input returns null. Any non-null input always yields a ClipData, even when every
     * nested source field is null.
     */
    override fun transform(input: GetClipQuery.GetClip?): ClipsQuery.ClipData? {
        if (input == null) return null

        // Nested wrapper objects such as Personalizations, User, Discord, Faceit, Steam and
        // Partner are always constructed, even when their source parent is null. In that case only
        // their fields come out null, so callers cannot tell a missing user from a user with no
        // data. Lists use ?.map, so a null list stays null and a present list keeps its length.
        return ClipsQuery.ClipData(
            clipId = input._id,
            username = input.username,
            shareId = input.shareId,
            clipImageThumb = input.clipImageThumb,
            clipLength = input.clipLength,
            clipLink = input.clipLink,
            clipLinkHls = input.clipLinkHLS,
            clipSnapshot = input.clipSnapshot,
            clipTitle = input.clipTitle,
            personalizations = ClipsQuery.Personalizations(
                cards = input.personalizations?.cards?.map {
                    // Null card elements are not dropped. They become a Card with an empty cardId
                    // and title and a null facet type. For cards [null, card with _id "a"], the
                    // output is [Card("", Ui(""), Facet(null)), Card("a", ...)].
                    ClipsQuery.Card(
                        cardId = it?._id.orEmpty(),
                        ui = ClipsQuery.Ui(title = it?.ui?.title.orEmpty()),
                        facet = ClipsQuery.Facet(type = it?.facet?.type)
                    )
                }
            ),
            mobile = input.mobile?.map {
                // Each mobile entry, including a null one, becomes a Mobile with its nested
                // ClipsQuery.Cf always built. Missing values stay null instead of defaulting.
                ClipsQuery.Mobile(
                    clipLink = it?.clipLink,
                    aspectRatio = it?.aspectRatio,
                    resolution = it?.resolution,
                    cf = ClipsQuery.Cf(
                        hls = it?.cf?.hls,
                        dash = it?.cf?.dash,
                        thumbnail = it?.cf?.thumbnail,
                        downloadUrl = it?.cf?.downloadUrl
                    ),
                    clipImageThumb = it?.clipImageThumb,
                    status = it?.status
                )
            },
            comments = input.comments?.map {
                // Comment entries carry only count and reaction. A null entry yields a Comment
                // with both fields null.
                ClipsQuery.Comment(
                    count = it?.count,
                    reaction = it?.reaction
                )
            },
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
                userGroup = ClipsQuery.UserGroup(
                    active = input.user?.userGroup?.active,
                    type = input.user?.userGroup?.type,
                    createdDate = input.user?.userGroup?.createdDate,
                    expires = input.user?.userGroup?.expires,
                    paymentDate = input.user?.userGroup?.paymentDate,
                    updated = input.user?.userGroup?.updated
                ),
                rank = input.user?.rank,
                credits = ClipsQuery.Credits(
                    createdDate = input.user?.credits?.createdDate,
                    providerName = input.user?.credits?.providerName,
                    updated = input.user?.credits?.updated
                ),
                discordSignUp = input.user?.discordSignUp,
                emailVerified = input.user?.emailVerified,
                createdDate = input.user?.createdDate,
                ftue = ClipsQuery.Ftue(
                    hasCompleted = input.user?.ftue?.hasCompleted,
                    isCs = input.user?.ftue?.isCS,
                    step = input.user?.ftue?.step,
                    stepHistory = input.user?.ftue?.stepHistory
                ),
                scope = input.user?.scope,
                steam = ClipsQuery.Steam(
                    steamId = input.user?.steam?.steamid,
                    personaName = input.user?.steam?.personaname
                ),
                commentsDisabled = input.user?.commentsDisabled
            ),
            cf = ClipsQuery.CfAlt1(
                hls = input.cf?.hls,
                dash = input.cf?.dash,
                thumbnail = input.cf?.thumbnail,
                downloadUrl = input.cf?.downloadUrl
            ),
            clipProperties = input.clipProperties?.map {
                // The source _id becomes propertyId, and the other four fields keep their names. A
                // null element yields a ClipProperty with all five fields null.
                ClipsQuery.ClipProperty(
                    value = it?.value,
                    category = it?.category,
                    key = it?.key,
                    displayType = it?.displayType,
                    propertyId = it?._id
                )
            },
            partner = ClipsQuery.Partner(
                useCase = input.partner?.useCase
            ),
            views = input.views,
            game = input.game,
            isRemixable = input.isRemixable,
            status = input.status,
            commentsDisabled = input.commentsDisabled,
            favorite = input.favorite
        )
    }
}
