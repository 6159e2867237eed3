/*
 * Draws one clip's thumbnail tile with a loading background, an optional pin badge, a bottom
 * gradient with the view count, and a partner icon. State shared with the rest of the app flows
 * through the clips pager view model taken from the composition local: a tap on the thumbnail
 * writes the chosen clip or its index there, and a tap on the pin badge records the clip to unpin
 * and opens a bottom sheet. The overlays are drawn in order over the image inside one fixed-size
 * box.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.ComposeUtils
import com.eldetec.gg.allstar.common.utils.formatCount
import com.eldetec.gg.allstar.common.utils.getThumbnailUrl
import app.user.ClipItem

@Composable
fun ClipsImage(dw : ClipItem?, index: Int, pinned : Boolean = false, clipAction: () -> Unit) {
    val model = localClipsPagerViewModel.current
    // This remembered flag goes to the thumbnail URL lookup. The click handler reads it when the
    // tap happens, so the branch follows its current value.
    val isSixteenByNine = remember { mutableStateOf(false) }
    val thumbURL = dw?.clip!!.getThumbnailUrl(isSixteenByNine)
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // `f` is the gap between tiles. For a 360 dp screen, space = 360 - 4 = 356, width ≈ 118.67 dp
    // and height = 16 × 118.67 / 9 ≈ 210.96 dp.
    val f = 2f
    // Three 9:16 thumbnails across the screen width
    val space = screenWidth.toFloat()-2*f
    val width = space/3
    val height = 16*width/9

    // Lowercasing makes the match case-insensitive, so "MH" also sets `isMh`. A null partner or
    // any other value leaves both flags false, and then no partner icon is drawn.
    val partnerType = dw.clip.partner?.useCase?.lowercase()
    var isSh = false
    var isMh = false
    if(partnerType == "mh") {
        isMh = true
    } else if (partnerType == "sh") {
        isSh = true
    }
    Box(modifier = Modifier
        .width(115.dp)
        .height(204.4.dp)){
        // This stays true until the image loads. If the load never succeeds, the shimmer
        // background remains under the image.
        var showShimmer by remember { mutableStateOf(true) }
        // An empty URL shows the placeholder drawable instead of trying to load an address.
        AsyncImage(model = if(thumbURL.isEmpty()) R.drawable.ic_video_placeholder else thumbURL,
            modifier = Modifier
                .clickable {
                    // In the sixteen-by-nine case, the tap only stores the selection (id, link and
                    // title, each defaulting to "", plus the index and thumbnail URL) and does not
                    // call `clipAction`. Otherwise, the index is recorded and `clipAction` runs,
                    // but only when a thumbnail URL exists.
                    if(isSixteenByNine.value) {
                        model.selectedClipId.value = dw.clip.clipId ?: ""
                        model.selectedClipLink.value = dw.clip.clipLink ?: ""
                        model.selectedClipTitle.value = dw.clip.clipTitle ?: ""
                        model.clipIndices[ClipType.USER] = index
                        model.selectedThumbUrl.value = thumbURL
                    } else {
                        if(thumbURL.isNotEmpty()){
                            model.clipIndices[ClipType.USER] = index
                            clipAction()
                        }
                    }
                }
                .background(ComposeUtils.createBrush(showShimmer))
                .width(width.dp)
                .height(height.dp),
            contentDescription = dw.clip.clipTitle,
            onSuccess = {
                showShimmer = false
            },
            contentScale = ContentScale.Crop
        )
        // This box fills the outer box's fixed 115 by 204.4 dp area and hosts the pin badge at the
        // top.
        Box(modifier = Modifier
            .fillMaxSize()) {
            Row(modifier = Modifier
                .padding(bottom = 11.dp)
                .fillMaxWidth()) {
                if(pinned)
                    Box(modifier = Modifier
                        .height(32.dp)
                        .width(54.dp)
                        .align(Alignment.Top)
                        .clickable {
                            // The clip id is converted with `toString` before it is stored.
                            // Setting the bottom sheet afterwards opens the unpin sheet for that
                            // id.
                            model.unpinClipId = dw.clip.clipId.toString()
                            model.bottomSheet.value = BottomSheets.PROFILE_UNPIN_KEBAB
                        }){
                        Row(modifier = Modifier
                            .padding(start = 8.dp, top = 10.7.dp)
                            .fillMaxWidth()) {
                            Image(painter = painterResource(id = R.drawable.ic_pin), contentDescription = null)
                        }
                    }
            }
        }
        // The gradient and stats appear only when there is a real thumbnail. The three evenly
        // spaced colours keep the top half transparent and fade to the overlay colour at the
        // bottom.
        if(thumbURL.isNotEmpty())
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent,
                    LocalColors.current.overlay))),
                contentAlignment = Alignment.BottomStart) {
                Row(modifier = Modifier
                    .padding(bottom = 11.dp)
                    .fillMaxWidth()) {
                    Spacer(Modifier.padding(start = 10.7.dp))
                    Image(painter = painterResource(id = R.drawable.video_ico), contentDescription = null,
                        modifier = Modifier.size(18.dp), contentScale = ContentScale.Crop)
                    Spacer(Modifier.padding(start = 5.dp))
                    // Missing view counts show as 0. The value is widened to Long before
                    // formatting.
                    Text(text = (dw.clip.views ?: 0).toLong().formatCount(), color = Color.White, fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.main_font, FontWeight.Bold)))
                    Spacer(Modifier.padding(start = 10.7.dp))
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 10.dp), horizontalAlignment = Alignment.End) {
                        // At most one flag can be true, so exactly one icon is chosen.
                        // `Color.Unspecified` keeps the drawable's own colours instead of tinting
                        // them.
                        if (isSh || isMh) {
                            Icon(painter = if(isMh) painterResource(id = R.drawable.ic_clip_mh) else painterResource(
                                id = R.drawable.ic_clip_sh),
                                contentDescription = stringResource(id = R.string.rd_partner_icon),
                                modifier = Modifier.width(18.dp).height(18.dp), tint = Color.Unspecified)
                        }
                    }
                }
            }
    }
}
