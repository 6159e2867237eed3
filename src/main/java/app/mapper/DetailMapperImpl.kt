/*
 * Converts a promoted clip of the day into the ClipsQuery.ClipData shape by copying each field
 * into its counterpart. Lists keep their length and order, and a null list stays null. Nested
 * wrappers such as the user's discord, faceit, tiktok and credits, cf, partner and
 * personalizations are built even when their source is null, so their fields come out null. The
 * mapper keeps no state, so one instance can be reused for any number of inputs.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

class DetailMapperImpl : DetailMapper {

    /**
     * Builds each nested part first and assembles the ClipData at the end, with no validation of
     * the input.
     */
    override fun transform(input: PromotionsQuery.ClipOfTheDay): ClipsQuery.ClipData {
        // A null entry still yields a Mobile whose fields and Cf are all null, so three source
        // items always give three results.
        val mobile = input.mobile?.map { mobileItem ->
            ClipsQuery.Mobile(
                clipLink = mobileItem?.clipLink,
                aspectRatio = mobileItem?.aspectRatio,
                resolution = mobileItem?.resolution,
                cf = ClipsQuery.Cf(
                    hls = mobileItem?.cf?.hls,
                    dash = mobileItem?.cf?.dash,
                    thumbnail = mobileItem?.cf?.thumbnail,
                    downloadUrl = mobileItem?.cf?.downloadUrl,
                ),
                clipImageThumb = mobileItem?.clipImageThumb,
                status = mobileItem?.status,
            )
        }
        // Only count and reaction carry over; a null comment gives a Comment with both null.
        val comments = input.comments?.map { comment ->
            ClipsQuery.Comment(count = comment?.count, reaction =  comment?.reaction)
        }
        // A null user still produces a User whose copied fields are all null, not a null user.
        val user = input.user
        // The source discord id is stored as discordId; likewise faceit player_id becomes playerId
        // and tiktok display_name becomes displayName.
        val discord = ClipsQuery.Discord(username = user?.discord?.username, discordId =  user?.discord?.id, avatar = user?.discord?.avatar)
        val faceIt = ClipsQuery.Faceit(nickname = user?.faceit?.nickname, playerId = user?.faceit?.player_id, email = user?.faceit?.email)
        val tiktok = ClipsQuery.Tiktok(displayName = user?.tiktok?.display_name, avatar = user?.tiktok?.avatar)
        val credits = ClipsQuery.Credits(createdDate = user?.credits?.createdDate, providerName = user?.credits?.providerName, updated = user?.credits?.updated)
        // Ftue and steam have no source in the promotion and are always null.
        val userData = ClipsQuery.User(
            userId = user?._id,
            avatar = user?.avatar,
            discord = discord,
            faceit = faceIt,
            tiktok = tiktok,
            userGroup = ClipsQuery.UserGroup(active = null, type = user?.userGroup?.type, createdDate = null, expires = null, paymentDate = null, updated = null),
            rank = user?.rank,
            credits = credits,
            discordSignUp = user?.discordSignUp,
            emailVerified = user?.emailVerified,
            createdDate = user?.createdDate,
            ftue =  null,
            scope = user?.scope,
            steam = null,
            commentsDisabled = user?.commentsDisabled,
        )
        // Uses the CfAlt1 variant for the clip's own streams, while mobile entries use Cf.
        val cf = ClipsQuery.CfAlt1(hls = input.cf?.hls, dash = input.cf?.dash, thumbnail = input.cf?.thumbnail, downloadUrl = input.cf?.downloadUrl)
        // The source _id is renamed to propertyId; a null property becomes a ClipProperty with all
        // fields null.
        val clipProperties = input.clipProperties?.map { property ->
            ClipsQuery.ClipProperty(
                 value = property?.value,
                 category = property?.category,
                 key = property?.key,
                 displayType = property?.displayType,
                 propertyId = property?._id,
            )
        }
        // Partner is always created; its useCase is null when input.partner is null.
        val partner = ClipsQuery.Partner(useCase = input.partner?.useCase)
        // The wrapper always exists; cards is null only when the source cards list is null. A card
        // missing its _id or ui title gets an empty string there instead of null, while facet type
        // may stay null.
        val personalizations = ClipsQuery.Personalizations(
            cards = input.personalizations?.cards?.map { card ->
                ClipsQuery.Card(
                    cardId = card?._id ?: "",
                    ui = ClipsQuery.Ui(title = card?.ui?.title ?: ""),
                    facet = ClipsQuery.Facet(type = card?.facet?.type),
                )
            }
        )
        // Copies top-level fields as they are, apart from renames such as _id to clipId and
        // clipLinkHLS to clipLinkHls.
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
            personalizations = personalizations,
            mobile = mobile,
            comments = comments,
            user = userData,
            cf = cf,
            clipProperties = clipProperties,
            partner = partner,
            views = input.views,
            game = input.game,
            isRemixable = input.isRemixable,
            status = input.status,
            commentsDisabled = input.commentsDisabled,
            favorite = input.favorite,
        )
    }
}
