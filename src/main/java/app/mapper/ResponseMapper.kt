/*
 * Converts the response of the toggle-comments mutation into the clip model used by the clips
 * query, so code that already consumes that model can show the updated clip. The single transform
 * method reads every value from the toggleComments object of the response and copies it field by
 * field into the matching clip types, renaming fields where the two schemas differ. Missing values
 * mostly stay null, but a few fields get fixed defaults. No state is kept between calls.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.ToggleCommentsMutation

/**
 * Implements ResultMapper for this one response type. It holds no fields, so one instance can be
 * reused for any number of responses.
 */
class ResponseMapper : ResultMapper {
    /**
     * Builds the result in one expression. Every value is read through safe calls on
     * toggleComments, so an absent toggleComments still gives a ClipData rather than throwing. In
     * that case the clip's scalar fields and its lists come out null.
     */
    override fun transform(responseBody: ToggleCommentsMutation.Data): ClipsQuery.ClipData? {
        // The cast to the nullable type lets the compiler accept the null check that chooses
        // between a built ClipData and null.
        responseBody as ToggleCommentsMutation.Data?
        return if (responseBody != null) {
            // Wrapper objects such as Personalizations, User, Discord, Faceit, Tiktok, Credits,
            // Ftue, Steam, CfAlt1 and Partner are always built, even when their source is null.
            // For example, a null toggleComments gives a user whose userId, steamId and
            // personaName are "", whose ftue flags are false and whose other fields are null.
            // Source names are renamed on the way: clipLinkHLS becomes clipLinkHls, player_id
            // becomes playerId and display_name becomes displayName. userGroup is always set to
            // null.
            ClipsQuery.ClipData(
                clipId = responseBody.toggleComments?.id,
                username = responseBody.toggleComments?.username,
                shareId = responseBody.toggleComments?.shareId,
                clipImageThumb = responseBody.toggleComments?.clipImageThumb,
                clipLength = responseBody.toggleComments?.clipLength,
                clipLink = responseBody.toggleComments?.clipLink,
                clipLinkHls = responseBody.toggleComments?.clipLinkHLS,
                clipSnapshot = responseBody.toggleComments?.clipSnapshot,

                clipTitle = responseBody.toggleComments?.clipTitle,
                personalizations = ClipsQuery.Personalizations(
                    cards = responseBody.toggleComments?.personalizations?.cards?.map {
                        // Each card keeps the length and order of the source list. A null element
                        // still gives a card, with cardId "" and title "" and a null facet type. A
                        // null cards list stays null instead of becoming empty.
                        ClipsQuery.Card(
                            cardId = it?._id ?: "",
                            ui = ClipsQuery.Ui(
                                title = it?.ui?.title ?: "",
                            ),
                            facet = ClipsQuery.Facet(
                                type = it?.facet?.type
                            ),

                            )
                    },
                ),
                mobile = responseBody.toggleComments?.mobile?.map {
                    // One Mobile is built per source entry, and the entry's nested cf is copied
                    // into a new Cf. A null entry gives a Mobile with all fields null and a Cf
                    // whose four links are null.
                    ClipsQuery.Mobile(
                        clipLink = it?.clipLink,
                        aspectRatio = it?.aspectRatio,
                        resolution = it?.resolution,
                        cf = ClipsQuery.Cf(
                            hls = it?.cf?.hls,
                            dash = it?.cf?.dash,
                            thumbnail = it?.cf?.thumbnail,
                            downloadUrl = it?.cf?.downloadUrl,
                        ),
                        clipImageThumb = it?.clipImageThumb,
                        status = it?.status,
                    )
                },
                comments = responseBody.toggleComments?.comments?.map {
                    // Only count and reaction are carried over for each comment entry. A null
                    // entry gives a Comment with both values null.
                    ClipsQuery.Comment(
                        count = it?.count,
                        reaction = it?.reaction,
                    )
                },
                user = ClipsQuery.User(
                    userId = responseBody.toggleComments?.user?.userFragment?._id ?: "",
                    avatar = responseBody.toggleComments?.user?.userFragment?.avatar,
                    discord = ClipsQuery.Discord(
                        username = responseBody.toggleComments?.user?.userFragment?.discord?.username,
                        discordId = responseBody.toggleComments?.user?.userFragment?.discord?.id,
                        avatar = responseBody.toggleComments?.user?.userFragment?.discord?.avatar,
                    ),
                    faceit = ClipsQuery.Faceit(
                        nickname = responseBody.toggleComments?.user?.userFragment?.faceit?.nickname,
                        playerId = responseBody.toggleComments?.user?.userFragment?.faceit?.player_id,
                        email = responseBody.toggleComments?.user?.userFragment?.faceit?.email,
                    ),
                    tiktok = ClipsQuery.Tiktok(
                        displayName = responseBody.toggleComments?.user?.userFragment?.tiktok?.display_name,
                        avatar = responseBody.toggleComments?.user?.userFragment?.tiktok?.avatar,
                    ),
                    userGroup = null,
                    rank = responseBody.toggleComments?.user?.userFragment?.rank,
                    credits = ClipsQuery.Credits(
                        createdDate = responseBody.toggleComments?.user?.userFragment?.credits?.createdDate,
                        providerName = responseBody.toggleComments?.user?.userFragment?.credits?.providerName,
                        updated = responseBody.toggleComments?.user?.userFragment?.credits?.updated
                    ),
                    discordSignUp = responseBody.toggleComments?.user?.userFragment?.discordSignUp,
                    emailVerified = responseBody.toggleComments?.user?.userFragment?.emailVerified,
                    createdDate = responseBody.toggleComments?.user?.userFragment?.createdDate,
                    ftue = ClipsQuery.Ftue(
                        hasCompleted = responseBody.toggleComments?.user?.userFragment?.ftue?.hasCompleted
                            ?: false,
                        isCs = responseBody.toggleComments?.user?.userFragment?.ftue?.isCS
                            ?: false,
                        step = responseBody.toggleComments?.user?.userFragment?.ftue?.step,
                        stepHistory = responseBody.toggleComments?.user?.userFragment?.ftue?.stepHistory,
                    ),
                    scope = responseBody.toggleComments?.user?.userFragment?.scope,
                    steam = ClipsQuery.Steam(
                        steamId = responseBody.toggleComments?.user?.userFragment?.steam?.steamid
                            ?: "",
                        personaName = responseBody.toggleComments?.user?.userFragment?.steam?.personaname
                            ?: "",
                    ),
                    commentsDisabled = responseBody.toggleComments?.user?.userFragment?.commentsDisabled,
                ),
                cf = ClipsQuery.CfAlt1(
                    hls = responseBody.toggleComments?.cf?.hls,
                    dash = responseBody.toggleComments?.cf?.dash,
                    thumbnail = responseBody.toggleComments?.cf?.thumbnail,
                    downloadUrl = responseBody.toggleComments?.cf?.downloadUrl
                ),
                clipProperties = responseBody.toggleComments?.clipProperties?.map {
                    // Each property's _id is stored as propertyId, and value, category, key and
                    // displayType are copied unchanged. A null clipProperties list maps to null.
                    ClipsQuery.ClipProperty(
                        value = it?.value,
                        category = it?.category,
                        key = it?.key,
                        displayType = it?.displayType,
                        propertyId = it?._id,
                    )
                },
                partner = ClipsQuery.Partner(
                    useCase = responseBody.toggleComments?.partner?.useCase
                ),
                commentsDisabled = responseBody.toggleComments?.commentsDisabled,
                favorite = responseBody.toggleComments?.favorite,
                views = responseBody.toggleComments?.views,
                game = responseBody.toggleComments?.game,
                isRemixable = responseBody.toggleComments?.isRemixable,
                status = responseBody.toggleComments?.status
            )
        } else {
            // Reached only when responseBody itself is null. The caller then gets no clip at all,
            // not a clip with empty fields.
            null
        }
    }
}
