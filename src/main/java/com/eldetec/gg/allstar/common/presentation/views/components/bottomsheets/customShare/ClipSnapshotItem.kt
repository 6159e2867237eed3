/*
 * Draws a clip's preview image as a lazy list item. Content loads the URL with Coil's AsyncImage,
 * falling back to the bundled unfound drawable when isNotNullOrEmpty rejects the URL. It passes a
 * remembered flag to ComposeUtils.createBrush to paint the background, and the first successful
 * load turns that flag off. The content description reads the current clip's title from the view
 * model's live data at composition time.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.ComposeUtils
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

class ClipSnapshotItem(private val url:String,private val cpvm:ClipsPagerViewModel) {
    @Composable
    fun LazyItemScope.Content() {
        // Remembered so the flag survives recomposition; only onSuccess clears it, so after a
        // failed load the brush keeps receiving true.
        val shouldShowShimmer = remember { mutableStateOf(true) }
        AsyncImage(
            model = if (url.isNotNullOrEmpty()) url else R.drawable.unfound,
            contentDescription = "Clip Snapshot: ${cpvm.currentClipLiveData.value?.clip?.clipTitle}",
            modifier = Modifier
                .clickable {}
                .padding(start = 24.dp, end = 24.dp)
                .background(ComposeUtils.createBrush(shouldShowShimmer.value))
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            onSuccess = { shouldShowShimmer.value = false }
        )
    }
}
