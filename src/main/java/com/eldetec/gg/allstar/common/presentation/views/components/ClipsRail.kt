/*
 * Shows a titled horizontal rail of clip thumbnails, or EmptyList when there are no clips and
 * nothing is loading. The caller owns the clip list and the loading flag, and paging is driven
 * from inside the rail: composing the last item calls getMoreClips, and the caller is expected to
 * append to mobileClips, which recomposes the rail. Each thumbnail keeps its own shimmer flag,
 * which is cleared when its image loads, and a tap reports the clip's zero-based index through
 * onShowClips.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.ComposeUtils
import com.eldetec.gg.allstar.common.utils.getPlaybackUrl
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import app.user.ClipItem

/**
 * Thumbnail size in dp. IMAGE_HEIGHT also sets the LazyRow height, so the row fits exactly one
 * thumbnail high.
 */
private const val IMAGE_HEIGHT = 205
private const val IMAGE_WIDTH = 115

/**
 * A null list element still takes a slot and shows the placeholder image, so indexes passed to
 * onShowClips always match positions in mobileClips.
 */
@Composable
fun ClipsRail(
    mobileClips: List<ClipItem?>?,
    title: String,
    isLoading: State<Boolean>,
    onShowClips: (Int) -> Unit,
    getMoreClips: () -> Unit
) {
    val listState = rememberLazyListState()
    val textShadow = Shadow(color = Color.Black, offset = Offset(5f, 5f), blurRadius = 3f)

    // The rail stays visible while loading even if the list is null or empty, so a first page in
    // flight shows an empty row instead of flashing EmptyList.
    val shouldDisplayClips = !mobileClips.isNullOrEmpty() || isLoading.value
    // For example, a null list with isLoading false gives a 160dp box with EmptyList, while one
    // clip, or loading, gives 235dp: the 205dp row plus room for the title above it.
    val boxSize = if (shouldDisplayClips) 235.dp else 160.dp
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .height(boxSize)
    ) {
        Row(
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 16.dp)
                    .align(Alignment.Top),
                color = LocalColors.current.textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296270, FontWeight.SemiBold)),
                style = TextStyle(shadow = textShadow)
            )

        }
        if (shouldDisplayClips) {
            LazyRow(
                modifier = Modifier
                    .height(IMAGE_HEIGHT.dp)
                    .align(Alignment.BottomStart),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The next-page effect is keyed on clips.size, so it fires once per list size
                // while the last item stays composed. If a fetch adds nothing, it does not repeat
                // until that item leaves and re-enters composition. With 10 clips, index 9
                // triggers it, and after growth to 20 only index 19 does.
                mobileClips?.let { clips ->
                    items(clips.size) { index ->
                        Column {
                            // Request the next page once the last clip is composed
                            if (index == clips.lastIndex) LaunchedEffect(clips.size) { getMoreClips() }
                            Box(
                                modifier = Modifier
                                    .width(IMAGE_WIDTH.dp)
                                    .height(IMAGE_HEIGHT.dp),
                                contentAlignment = Alignment.BottomStart
                            ) {
                                // A missing item or clip yields an empty string rather than null,
                                // and the next check turns that into the placeholder drawable.
                                val thumbnailResId = clips[index]?.clip?.getPlaybackUrl() ?: ""
                                // This is remembered per item slot. onSuccess clears it, but it
                                // stays true if the load fails, so createBrush keeps receiving
                                // true for that thumbnail.
                                val showShimmer = remember {
                                    mutableStateOf(true)
                                }
                                // The model is typed Any because it holds either a drawable
                                // resource id or the string from getPlaybackUrl, and AsyncImage
                                // accepts both.
                                val painterResourceId: Any = if (!thumbnailResId.isNotNullOrEmpty()) R.drawable.placeholder_bear else thumbnailResId
                                // The description numbers clips from one: title "Top" at index 0
                                // reads "Top Clip #1".
                                AsyncImage(
                                    model = painterResourceId,
                                    contentDescription = "$title Clip #${index + 1}",
                                    modifier = Modifier
                                        .clickable {
                                            // The index is zero-based and refers to mobileClips,
                                            // including any null entries.
                                            onShowClips(index)
                                        }
                                        .padding(start = 2.dp)
                                        .width(IMAGE_WIDTH.dp)
                                        .height(IMAGE_HEIGHT.dp)
                                        .background(ComposeUtils.createBrush(showShimmer.value)),
                                    onSuccess = { showShimmer.value = false },
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }
        } else {
            EmptyList()
        }
    }
}
