/*
 * Shows a list of studio cards as rows, each with an icon looked up by name among the app's
 * drawables and a bold title, inside a rounded box. ShowStudioCard takes the card list and a
 * bottom padding value. ShowWatchStudioCards reads the current clip from the clips pager view
 * model and passes its personalization cards and scroll progress to ShowStudioCard. It then sends
 * an analytics event for that clip and logs any exception the tracker throws instead of passing it
 * on.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.orhanobut.logger.Logger

import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("DiscouragedApi")
@Composable
fun ShowStudioCard(state: List<ClipsQuery.Card?>?, navBarHeight: Float) {
    val context = LocalContext.current
    val colors = LocalColors.current

    // Clip comes before the bottom padding, so the whole box is rounded, while the background only
    // fills the area inside that padding.
    Box(modifier = Modifier
        .clip(RoundedCornerShape(12))
        .padding(bottom = navBarHeight.dp)
        .background(colors.backgroundColor, RectangleShape)) {
        LazyColumn(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .background(Color.Transparent, RectangleShape)
        ) {
            stickyHeader {
            }
            // A null list gives zero rows rather than an error.
            items(state?.size ?: 0) {
                // A null card still gets a row, with an empty title and an icon name of just
                // ic_studio_.
                val stat = state?.get(it)
                Row(modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The name is built from element 0 of the facet type, with spaces turned into
                    // underscores and lowercased with the root locale. This makes it match
                    // drawable file names whatever the device locale is.
                    val imageName = "ic_studio_${stat?.facet?.type?.get(0) ?: ""}"
                        .replace(' ', '_')
                        .lowercase(Locale.ROOT)
                    // Keyed on imageName, so the lookup by name runs again only when the name
                    // changes, not on every recomposition.
                    val resourceId = remember(imageName) {
                        context.resources.getIdentifier(imageName, "drawable", context.packageName)
                    }
                    // Falls back to the default studio icon when no drawable matches the facet type
                    val finalResourceId = if (resourceId > 0) resourceId else R.drawable.ic_studio_default

                    // Tint Unspecified keeps the drawable's own colors rather than tinting it with
                    // the content color.
                    Icon(
                        painter =  painterResource(finalResourceId),
                        contentDescription = stringResource(R.string.studio_icon_content_desc),
                        modifier = Modifier
                            .width(22.dp)
                            .height(22.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.padding(end = 12.dp))
                    Text(
                        text = stat?.ui?.title ?: "",
                        color = colors.textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.oswald_bold, FontWeight.Bold)),
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }
}

@Composable
fun ShowWatchStudioCards() {
    val clipPlayerViewModel = localClipsPagerViewModel.current

    // The scroll progress float is used as the navBarHeight argument, so ShowStudioCard reads it
    // as dp of bottom padding.
    ShowStudioCard(clipPlayerViewModel.currentClipLiveData.value?.clip?.personalizations?.cards, clipPlayerViewModel.scrollProgress.value)
    val mTracker = AnalyticsTracker.getInstance(LocalContext.current)
    val currentClip = clipPlayerViewModel.currentClipLiveData.value!!

    try {
        // The shareId and clipId may be null. The username becomes an empty string when no client
        // is cached.
        mTracker.trackEvent(
            "Android App - Created Cards Icon Tapped", mapOf(
                "shareId" to currentClip.clip?.shareId,
                "clipId" to currentClip.clip?.clipId,
                "username" to (AppConfig.cachedClient?.username ?: "")
            )
        )

    } catch (e: Exception) {
        // The message combines the file name and line number from element 0 of the thread's stack
        // trace, the thread name and the exception message.
        Logger.e(
            "${Thread.currentThread().stackTrace[0].fileName}:${
                Thread.currentThread().stackTrace[0].lineNumber
            }:${
                Thread.currentThread().name
            }}, exception=${e.message}"
        )
    }

}
