/*
 * Layers a group badge over an avatar. The group type string picks a drawable, and Avatar draws
 * the circular picture. When showBadge is true, the badge is drawn on top in the same centered
 * Box, shifted by badgeOffset and scaled to fit badgeSize.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.avatarRow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import kotlin.random.Random

@Composable
fun AvatarWithBadge(
    avatar: String,
    type: String,
    avatarSize: DpSize,
    badgeSize: DpSize,
    badgeOffset: DpOffset,
    showBadge: Boolean = true,
) {
    // Matching is exact and case-sensitive: "pro" or an empty string falls to else and gets
    // ic_empty, while both partner types share ic_partner.
    val badgeResource = when (type) {
        "PRO_PLUS" -> R.drawable.ic_accademy
        "PARTNER", "OFFICIAL_PARTNER" -> R.drawable.ic_partner
        "CREATOR_PLAT" -> R.drawable.ic_creator
        "PRO" -> R.drawable.ic_pro
        "SUPERSTAR" -> R.drawable.ic_superstar
        else -> R.drawable.ic_empty
    }

    // The painter for a random default avatar is remembered but not used here
    val avatarUrls = AppConfig.avatarUrls
    // Throws IllegalArgumentException if avatarUrls is empty, so the config list must hold at
    // least one URL even though the result is never drawn here.
    val avatarIndex = Random.nextInt(0, avatarUrls.size)
    rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .decoderFactory(SvgDecoder.Factory())
            .data(data = avatarUrls[avatarIndex])
            .size(Size.ORIGINAL).build()
    )

    // Box draws its children in order, so the badge declared second sits above the avatar; both
    // start centered, so badgeOffset is measured from the avatar's center.
    Box(contentAlignment = Alignment.Center) {
        Avatar(avatar, avatarSize)
        if (showBadge) {
            // ContentScale.Fit keeps the badge's aspect ratio inside badgeSize instead of cropping
            // it.
            Image(
                painter = painterResource(id = badgeResource),
                contentDescription = "overlayBadge",
                modifier = Modifier
                    .offset(x = badgeOffset.x, y = badgeOffset.y)
                    .width(badgeSize.width)
                    .height(badgeSize.height),
                contentScale = ContentScale.Fit
            )
        }
    }
}
