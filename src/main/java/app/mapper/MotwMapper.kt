/*
 * Turns the promoted montage of the week into the clip type the feed list uses. It copies the
 * fields both types share and leaves the feed-only ones null. The only method is transform, which
 * reads the input and its nested user, personalizations and cf objects and builds a new ClipData
 * tree from them.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

interface MotwMapper : Mapper<PromotionsQuery.MontageOfTheWeek, ClipsQuery.ClipData>

/** The montage of the week as a feed clip, the way DetailMapperImpl maps the clip of the day. */
class MotwMapperImpl : MotwMapper {
    override fun transform(input: PromotionsQuery.MontageOfTheWeek): ClipsQuery.ClipData {
        // user is nullable, but every nested wrapper below is still built. With no user, each
        // wrapper holds only nulls rather than being null itself.
        val user = input.user
        val userData = ClipsQuery.User(
            userId = user?._id,
            avatar = user?.avatar,
            discord = ClipsQuery.Discord(username = user?.discord?.username, discordId = user?.discord?.id, avatar = user?.discord?.avatar),
            faceit = ClipsQuery.Faceit(nickname = user?.faceit?.nickname, playerId = user?.faceit?.player_id, email = user?.faceit?.email),
            tiktok = ClipsQuery.Tiktok(displayName = user?.tiktok?.display_name, avatar = user?.tiktok?.avatar),
            userGroup = ClipsQuery.UserGroup(active = null, type = user?.userGroup?.type, createdDate = null, expires = null, paymentDate = null, updated = null),
            rank = user?.rank,
            credits = ClipsQuery.Credits(createdDate = user?.credits?.createdDate, providerName = user?.credits?.providerName, updated = user?.credits?.updated),
            discordSignUp = user?.discordSignUp,
            emailVerified = user?.emailVerified,
            createdDate = user?.createdDate,
            ftue = null,
            scope = user?.scope,
            steam = null,
            commentsDisabled = user?.commentsDisabled,
        )
        // With no personalizations, cards stays null. A card with no title gets an empty string,
        // so every Ui carries a title.
        val personalizations = ClipsQuery.Personalizations(
            cards = input.personalizations?.cards?.map { card ->
                ClipsQuery.Card(cardId = card._id, ui = ClipsQuery.Ui(title = card.ui.title ?: ""), facet = ClipsQuery.Facet(type = card.facet?.type))
            }
        )
        // clipLength, comments, game, status, favorite, partner and the other fields the montage
        // lacks are null. So ClipItem.hasLogo and hasBrandLogo both come out false for this clip.
        return ClipsQuery.ClipData(
            clipId = input._id,
            username = input.username,
            shareId = input.shareId,
            clipImageThumb = input.clipImageThumb,
            clipLength = null,
            clipLink = input.clipLink,
            clipLinkHls = input.clipLinkHLS,
            clipSnapshot = input.clipSnapshot,
            clipTitle = input.clipTitle,
            personalizations = personalizations,
            mobile = null,
            comments = null,
            user = userData,
            cf = ClipsQuery.CfAlt1(hls = input.cf?.hls, dash = input.cf?.dash, thumbnail = input.cf?.thumbnail, downloadUrl = input.cf?.downloadUrl),
            clipProperties = null,
            partner = null,
            views = input.views,
            game = null,
            isRemixable = null,
            status = null,
            commentsDisabled = null,
            favorite = null,
        )
    }
}
