package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

class DetailMapperImpl : DetailMapper {

    /**
     * Every nested wrapper is built even when its source is null, so callers get objects whose
     * fields are null rather than null objects.
     */
    override fun transform(input: PromotionsQuery.ClipOfTheDay): ClipsQuery.ClipData {
        // A null list stays null, not empty; null entries become Mobile objects whose fields are
        // all null.
        val mobile = input.w?.map { mobileItem ->
            ClipsQuery.Mobile(
                mp4 = mobileItem?.a,
                mp3 = mobileItem?.b,
                m3u8 = mobileItem?.c,
                cf = ClipsQuery.Cf(
                    height = mobileItem?.d?.a,
                    width = mobileItem?.d?.b,
                    framerate = mobileItem?.d?.c,
                    bitrate = mobileItem?.d?.d,
                ),
                thumb = mobileItem?.e,
                thumbnail = mobileItem?.f,
            )
        }
        val comments = input.u?.map { comment ->
            ClipsQuery.Comment(message = comment?.a, date =  comment?.b)
        }
        val user = input.b
        // Discord, Faceit, Tiktok and Credits are always non-null here even when the user itself
        // is missing.
        val discord = ClipsQuery.Discord(username = user?.f?.c, createdAt =  user?.f?.b, id = user?.f?.a)
        val faceIt = ClipsQuery.Faceit(elo = user?.g?.a, id = user?.g?.b, nickname = user?.g?.c)
        val tiktok = ClipsQuery.Tiktok(url = user?.h?.a, verified = user?.h?.b)
        val credits = ClipsQuery.Credits(balance = user?.d?.a, earnedToday = user?.d?.c, earnedAllTime = user?.d?.b)
        // Background, followers and banned have no source in the promotion and are always null.
        val userData = ClipsQuery.User(
            avatar = user?.a,
            broadcaster = user?.c,
            discord = discord,
            faceit = faceIt,
            tiktok = tiktok,
            background = null,
            login = user?.j,
            credits = credits,
            slug = user?.k,
            verifiedBadge = user?.l,
            creationDate = user?.m,
            followers =  null,
            isFollowing = user?.i,
            banned = null,
            displayName = user?.o,
        )
        val cf = ClipsQuery.CfAlt1(height = input.s?.a, width = input.s?.b, framerate = input.s?.c, bitrate = input.s?.d)
        val clipProperties = input.t?.map { property ->
            ClipsQuery.ClipProperty(
                 label = property?.e,
                 image = property?.d,
                 url = property?.c,
                 title = property?.b,
                 type = property?.a,
            )
        }
        // Partner is always created; its id is null when input.x is null.
        val partner = ClipsQuery.Partner(id = input.x?.a)
        val personalizations = ClipsQuery.Personalizations(
            cards = input.r?.a?.map { card ->
                ClipsQuery.Card(
                    id = card?.a ?: "",
                    ui = ClipsQuery.Ui(title = card?.b?.a ?: ""),
                    facet = ClipsQuery.Facet(clientKey = card?.c?.a),
                )
            }
        )
        return ClipsQuery.ClipData(
            id = input.a,
            slug = input.i,
            titulo = input.h,
            duration = input.l,
            viewCount = input.m,
            version = input.o,
            thumbnail = input.n,
            downloadable = input.p,
            genero = input.q,
            personalizations = personalizations,
            mobile = mobile,
            comments = comments,
            user = userData,
            cfAlt = cf,
            clipProperty = clipProperties,
            partner = partner,
            curator = input.g,
            pinnedAt = input.f,
            expiresAt = input.v,
            personalizedId = input.y,
            publishedAt = input.d,
            createdAt = input.c,
        )
    }
}
