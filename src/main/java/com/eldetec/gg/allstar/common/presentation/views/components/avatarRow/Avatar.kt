/*
 * Draws a user avatar as a circle clipped to the given size. Avatars whose string contains the
 * app's asset folder resource text are loaded through Coil with an SVG decoder at original size
 * and drawn with Image. Any other value goes to AsyncImage, which falls back to a random
 * configured default avatar if loading fails.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.avatarRow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import kotlin.random.Random

@Composable
fun Avatar(
    avatar: String,
    avatarSize: DpSize,
) {
    val context = LocalContext.current

    // A random default avatar, shown when loading the real one fails
    val avatarUrls = AppConfig.avatarUrls
    // A fresh index is picked on every composition because it is not remembered; nextInt(0, size)
    // needs a non-empty list and throws IllegalArgumentException when avatarUrls is empty.
    val avatarIndex = Random.nextInt(0, avatarUrls.size)

    // Size.ORIGINAL makes Coil decode the SVG at its own size, not the layout size; this painter
    // is only used as the error image in the else branch.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .decoderFactory(SvgDecoder.Factory())
            .data(data = avatarUrls[avatarIndex])
            .size(Size.ORIGINAL).build()
    )

    val assetFolder = stringResource(R.string.asset_folder)

    // This is a substring match, so any avatar string that contains the asset folder text anywhere
    // takes this path.
    if (avatar.contains(assetFolder)) {
        // Shadows the fallback painter, so this path sets no error image.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .decoderFactory(SvgDecoder.Factory())
                .data(data = avatar)
                .size(Size.ORIGINAL).build()
        )
        Image(
            painter = painter,
            contentDescription = stringResource(R.string.avatar_content_description),
            modifier = Modifier
                .width(avatarSize.width)
                .height(avatarSize.height)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // Coil's default decoders handle the URL here; the width, height and circle clip match the
        // asset branch so both paths look the same.
        AsyncImage(
            model = avatar,
            contentDescription = stringResource(R.string.avatar_content_description),
            modifier = Modifier
                .width(avatarSize.width)
                .height(avatarSize.height)
                .clip(CircleShape),
            error = painter,
            contentScale = ContentScale.Crop,
        )
    }
}
