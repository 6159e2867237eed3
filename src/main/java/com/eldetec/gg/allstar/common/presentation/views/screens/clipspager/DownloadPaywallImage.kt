/*
 * Shows one 90 by 90 dp image, centered horizontally in a full-width box, with the lock-clips
 * string as its accessibility description. The image parameter must be a drawable resource ID that
 * painterResource can load. ContentScale.Crop fills the square and trims any overflow instead of
 * letterboxing.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R

@Composable
internal fun DownloadPaywallImage(
    image: Int
) {
    Box(
        Modifier.fillMaxWidth().padding(
            0.0.dp,
            0.0.dp,
            0.0.dp,
            0.0.dp
        ),
        Alignment.Center
    ) {
        Image(
            painterResource(image),
            stringResource(R.string.lock_clips),
            Modifier.size(
                90.0.dp,
                90.0.dp
            ),
            contentScale = ContentScale.Crop
        )
    }
}
