/*
 * Converts a list of following-feed clip items into the clip data model used by the general clips
 * query, copying every field across one to one. Each source item passes through one safe-call
 * chain on its clip fragment, so a null item or null fragment still yields an entry whose fields
 * are null rather than being dropped. Nested groups such as user, cards, mobile variants, comments
 * and properties are rebuilt element by element. Some fields are renamed on the way, and two card
 * fields are defaulted to empty strings.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.FollowingClipsQuery

/**
 * Implements DetailListMapper with a single stateless transform, so one instance can be reused for
 * any number of calls.
 */
class ItemMapper : DetailListMapper {
    override fun transform(data: List<FollowingClipsQuery.ClipItem?>): List<ClipsQuery.ClipData> {
        // The map keeps the input's order and size: each element, null or not, produces exactly
        // one ClipData, so three items with one null give three results, the null one carrying
        // only null leaf values inside always-built wrapper objects.
        val transformed = (data as List<FollowingClipsQuery.ClipItem?>?)?.map { clip ->
            ClipsQuery.ClipData(
                clipId = clip?.clipFragment?._id,
                username = clip?.clipFragment?.username,
                shareId = clip?.clipFragment?.shareId,
                clipImageThumb = clip?.clipFragment?.clipImageThumb,
                clipLength = clip?.clipFragment?.clipLength,
                clipLink = clip?.clipFragment?.clipLink,
                clipLinkHls = clip?.clipFragment?.clipLinkHLS,
                clipSnapshot = clip?.clipFragment?.clipSnapshot,
                clipTitle = clip?.clipFragment?.clipTitle,
                personalizations = ClipsQuery.Personalizations(
                    cards = clip?.clipFragment?.personalizations?.cards?.map {
                        // Unlike the rest of the mapping, cardId and the ui title fall back to
                        // empty strings when missing, so consumers of a Card never see null there.
                        // The Personalizations wrapper is always created, while its cards list is
                        // null whenever the source list is null.
                        ClipsQuery.Card(
                            cardId = it?._id ?: "",
                            ui = ClipsQuery.Ui(title = it?.ui?.title ?: ""),
                            facet = ClipsQuery.Facet(
                                type = it?.facet?.type
                            )
                        )
                    }
                ),
                mobile = clip?.clipFragment?.mobile?.map {
                    // Each mobile variant, including a null entry, becomes a Mobile whose Cf
                    // object is always constructed, holding null stream, thumbnail and download
                    // links when the variant's cf block is absent.
                    ClipsQuery.Mobile(
                        clipLink = it?.mobileFragment?.clipLink,
                        aspectRatio = it?.mobileFragment?.aspectRatio,
                        resolution = it?.mobileFragment?.resolution,
                        cf = ClipsQuery.Cf(
                            hls = it?.mobileFragment?.cf?.hls,
                            dash = it?.mobileFragment?.cf?.dash,
                            thumbnail = it?.mobileFragment?.cf?.thumbnail,
                            downloadUrl = it?.mobileFragment?.cf?.downloadUrl
                        ),
                        clipImageThumb = it?.mobileFragment?.clipImageThumb,
                        status = it?.mobileFragment?.status
                    )
                },
                comments = clip?.clipFragment?.comments?.map {
                    // Comment entries carry only count and reaction; a null source entry still
                    // produces a Comment with both fields null.
                    ClipsQuery.Comment(
                        count = it?.count,
                        reaction = it?.reaction
                    )
                },
                user = ClipsQuery.User(
                    userId = clip?.clipFragment?.user?.userFragment?._id,
                    avatar = clip?.clipFragment?.user?.userFragment?.avatar,
                    discord = ClipsQuery.Discord(
                        username = clip?.clipFragment?.user?.userFragment?.discord?.username,
                        discordId = clip?.clipFragment?.user?.userFragment?.discord?.id,
                        avatar = clip?.clipFragment?.user?.userFragment?.discord?.avatar
                    ),
                    faceit = ClipsQuery.Faceit(
                        nickname = clip?.clipFragment?.user?.userFragment?.faceit?.nickname,
                        playerId = clip?.clipFragment?.user?.userFragment?.faceit?.player_id,
                        email = clip?.clipFragment?.user?.userFragment?.faceit?.email
                    ),
                    tiktok = ClipsQuery.Tiktok(
                        displayName = clip?.clipFragment?.user?.userFragment?.tiktok?.display_name,
                        avatar = clip?.clipFragment?.user?.userFragment?.tiktok?.avatar
                    ),
                    userGroup = ClipsQuery.UserGroup(
                        active = clip?.clipFragment?.user?.userFragment?.userGroup?.active,
                        type = clip?.clipFragment?.user?.userFragment?.userGroup?.type,
                        createdDate = clip?.clipFragment?.user?.userFragment?.userGroup?.createdDate,
                        expires = clip?.clipFragment?.user?.userFragment?.userGroup?.expires,
                        paymentDate = clip?.clipFragment?.user?.userFragment?.userGroup?.paymentDate,
                        updated = clip?.clipFragment?.user?.userFragment?.userGroup?.updated,
                    ),
                    rank = clip?.clipFragment?.user?.userFragment?.rank,
                    credits = ClipsQuery.Credits(
                        createdDate = clip?.clipFragment?.user?.userFragment?.credits?.createdDate,
                        providerName = clip?.clipFragment?.user?.userFragment?.credits?.providerName,
                        updated = clip?.clipFragment?.user?.userFragment?.credits?.updated
                    ),
                    discordSignUp = clip?.clipFragment?.user?.userFragment?.discordSignUp,
                    emailVerified = clip?.clipFragment?.user?.userFragment?.emailVerified,
                    createdDate = clip?.clipFragment?.user?.userFragment?.createdDate,
                    ftue = ClipsQuery.Ftue(
                        hasCompleted = clip?.clipFragment?.user?.userFragment?.ftue?.hasCompleted,
                        isCs = clip?.clipFragment?.user?.userFragment?.ftue?.isCS,
                        step = clip?.clipFragment?.user?.userFragment?.ftue?.step,
                        stepHistory = clip?.clipFragment?.user?.userFragment?.ftue?.stepHistory
                    ),
                    scope = clip?.clipFragment?.user?.userFragment?.scope,
                    steam = ClipsQuery.Steam(
                        steamId = clip?.clipFragment?.user?.userFragment?.steam?.steamid,
                        personaName = clip?.clipFragment?.user?.userFragment?.steam?.personaname
                    ),
                    commentsDisabled = clip?.clipFragment?.user?.userFragment?.commentsDisabled
                ),
                cf = ClipsQuery.CfAlt1(
                    hls = clip?.clipFragment?.cf?.hls,
                    dash = clip?.clipFragment?.cf?.dash,
                    thumbnail = clip?.clipFragment?.cf?.thumbnail,
                    downloadUrl = clip?.clipFragment?.cf?.downloadUrl
                ),
                clipProperties = clip?.clipFragment?.clipProperties?.map {
                    // The property's _id is renamed to propertyId here, as _id becomes clipId for
                    // the clip and userId for the user; the other identifier renames in this
                    // mapping are player_id, display_name, steamid, personaname, isCS and
                    // clipLinkHLS to their camel-case targets.
                    ClipsQuery.ClipProperty(
                        value = it?.value,
                        category = it?.category,
                        key = it?.key,
                        displayType = it?.displayType,
                        propertyId = it?._id
                    )
                },
                partner = ClipsQuery.Partner(useCase = clip?.clipFragment?.partner?.useCase),
                views = clip?.clipFragment?.views,
                game = clip?.clipFragment?.game,
                isRemixable = clip?.clipFragment?.isRemixable,
                status = clip?.clipFragment?.status,
                commentsDisabled = clip?.clipFragment?.commentsDisabled,
                favorite = clip?.clipFragment?.favorite
            )
        }?.toMutableList()
        // Whatever path is taken, the caller receives a mutable list, either the mapped copy or a
        // new empty list when the mapping chain produced null.
        return transformed ?: mutableListOf<ClipsQuery.ClipData>()
    }

}
