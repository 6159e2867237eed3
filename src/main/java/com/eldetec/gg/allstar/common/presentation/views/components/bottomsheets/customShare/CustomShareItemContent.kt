/*
 * Renders a horizontal row of share options and turns a tap on one into a change to the caller's
 * MutableState flags. Each option is a pair of a drawable id and a label. The label is shown as
 * text, used as the content description, and matched against string resources to choose the
 * action. For the two share labels, the matching ShareItem in customShareMap gets a title, text
 * and url built from the view model's current clip. That item is then stored in
 * destinationToShare, and shareIt is set to true. The class keeps no state of its own and only
 * writes to the states and map entries passed in.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import app.user.ShareItem
import kotlin.Pair

/**
 * For the share labels, each label in customShareIcons must also be a key in customShareMap.
 * Without a matching entry the apply block is skipped and the later !! throws.
 */
class CustomShareItemContent (
    private val screenWidth: Float,
    private val customShareIcons: List<Pair<Int, String>>,
    private val context: Context,
    private val customShareMap:  Map<String, ShareItem>,
    private val cpvm: ClipsPagerViewModel,
    private val destinationToShare        : MutableState<ShareItem>,
    private val shareIt                   : MutableState<Boolean>,
    private val downloadClip              : MutableState<Boolean>,
    private val copyUrl                   : MutableState<Boolean>

 ){

    @Composable
    fun Content(){
        // screenWidth is taken as a dp value, so the row spans that width and SpaceEvenly spreads
        // the options across it.
        LazyRow(
            modifier = Modifier.width(screenWidth.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // The item index is used both to read the icon pair and to pick the action when that
            // item is tapped.
            items(customShareIcons.size) {
                Column(
                    modifier = Modifier
                        .clickable(onClick = {
                            onItemClick(it)
                        })
                        .width(62.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Color.Unspecified draws the icon in its own colours instead of tinting it.
                    Icon(
                        modifier = Modifier.width(42.dp).height(42.dp),
                        painter = painterResource(customShareIcons[it].first),
                        contentDescription = customShareIcons[it].second,
                        tint = Color.Unspecified
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        color = LocalColors.current.textPrimary,
                        fontSize = 12.sp,
                        text = customShareIcons[it].second,
                        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    // Dispatches the tapped option by its label
    private fun onItemClick(it : Int){
        // Labels are compared with resource strings when the tap happens, so they must come from
        // the same resources and locale. A label that matches none of the branches does nothing.
        when (customShareIcons[it].second) {
            context.resources.getString(R.string.shareIt) -> {
                customShareMap[customShareIcons[it].second]?.apply {
                    val clip = cpvm.currentClipLiveData.value?.clip
                    // Title and text receive the same formatted string. A null clip or title is
                    // passed in as the text "null".
                    title = context.resources.getString(R.string.share_clip_text, clip?.clipTitle.toString())
                    text = context.resources.getString(R.string.share_clip_text, clip?.clipTitle.toString())
                    // A null clip takes the else branch, so only a montage-of-the-week clip selects
                    // the montage link.
                    url = when (cpvm.currentClipLiveData.value?.isMotw) {
                        // plus on a null shareId appends the text "null" rather than failing.
                        true  -> AppConfig.montageShareUrl.plus(
                            cpvm.currentClipLiveData.value?.clip?.shareId
                        )
                        else -> AppConfig.clipShareUrl.plus(
                            cpvm.currentClipLiveData.value?.clip?.shareId
                        )
                    }

                }
                // The item is published only after its fields are set, so anything observing
                // destinationToShare sees the finished values.
                destinationToShare.value = customShareMap[customShareIcons[it].second]!!
                // This flag is raised last, after the item it refers to is in place.
                shareIt.value = true
            }
            // Download and copy only raise flags, and the code that observes them carries out the
            // work.
            context.resources.getString(R.string.download) -> { downloadClip.value = true }
            context.resources.getString(R.string.copyUrl) -> { copyUrl.value = true }
            // This branch builds the item the same way as the shareIt branch, but for the share
            // label's own map entry.
            context.resources.getString(R.string.share) -> {
                customShareMap[customShareIcons[it].second]?.apply {
                    val clip = cpvm.currentClipLiveData.value?.clip
                    title = context.resources.getString(R.string.share_clip_text, clip?.clipTitle.toString())
                    text = context.resources.getString(R.string.share_clip_text, clip?.clipTitle.toString())
                    url = when (cpvm.currentClipLiveData.value?.isMotw) {
                        true  -> AppConfig.montageShareUrl.plus(
                            cpvm.currentClipLiveData.value?.clip?.shareId
                        )
                        else -> AppConfig.clipShareUrl.plus(
                            cpvm.currentClipLiveData.value?.clip?.shareId
                        )
                    }
                }
                destinationToShare.value = customShareMap[customShareIcons[it].second]!!
                shareIt.value = true
            }
        }
    }

}
