/*
 * Shows a clip's icon that fades in once, when the composable first enters the composition.
 * isVisible starts false and the effect sets it to true after the first frame. AnimatedVisibility
 * therefore sees a change from false to true and plays the 2000 ms fade-in, where an initial true
 * would show the icon at once.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.eldetec.gg.allstar.R

import app.user.ClipItem

@Composable
/**
 * ClipLogo
 *  - clip 의 상태에 따라 하트 또는 북마크 아이콘을 Fade In 으로 노출
 */
fun ShowClipLogo(clip : ClipItem){
    // remember keeps the flag across recompositions, so later recompositions do not restart the
    // fade.
    var isVisible by remember { mutableStateOf(false) }
    // The Unit key runs this once per entry into the composition, not again when a new clip is
    // passed.
    LaunchedEffect(Unit) {
        isVisible = true
    }
    // Only an exact true picks the heart, so a null inner clip or a null favorite gets the
    // bookmark.
    val iconId = if (clip.clip?.favorite == true) R.drawable.ic_heart_b_32 else R.drawable.ic_bookmark_b_32
    // Uses the same test as iconId, so the description always matches the icon shown.
    val iconDescription = if (clip.clip?.favorite == true) R.string.ico_heart_desc else R.string.ico_bookmark_desc

    /** Logo 를 Fade In / Fade Out 으로 노출 */
    AnimatedVisibility(
        visible = isVisible,
        enter =
        fadeIn(tween(durationMillis = 2000)),
        exit = fadeOut(tween(durationMillis = 2000)),
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = stringResource(iconDescription),
            modifier = Modifier
                .padding(top = 56.dp)
                .size(66.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
