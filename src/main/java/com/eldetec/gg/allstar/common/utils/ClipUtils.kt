package com.eldetec.gg.allstar.common.utils

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.user.ClipItem
import com.eldetec.gg.allstar.ClipsQuery

/** Log tags the app writes its Logcat lines under. */
enum class LogTag(val tag: String) {
    /**
     * The only tag defined.
     */
    TAG_ERROR("AllstarError"),
}

/** True when the clip has no playable media: neither a clip link, an HLS link nor a mobile version. */
fun ClipItem.isMissingMedia(): Boolean =
    clip?.clipLink.isNullOrEmpty() && clip?.clipLinkHls.isNullOrEmpty() && clip?.mobile.isNullOrEmpty()

/** The clip's video file to download: its mobile version's file when it has one, else the clip's own; "" when neither. */
fun ClipItem?.getClipSourceUrl(): String =
    this?.clip?.mobile?.firstOrNull()?.clipLink ?: this?.clip?.clipLink ?: ""

/** The clip's still image: its own thumbnail, else its mobile version's; "" when it has none. */
fun getClipThumbnailUrl(clip: ClipItem?): String =
    clip?.clip?.clipImageThumb ?: clip?.clip?.mobile?.firstOrNull()?.clipImageThumb ?: ""

/**
 * The tile image of a clip: the 9:16 mobile version's thumbnail, else the clip's own 16:9 one, in
 * which case isSixteenByNine is set; "" when it has neither.
 */
fun ClipsQuery.ClipData.getThumbnailUrl(isSixteenByNine: MutableState<Boolean>): String {
    // Only a 9:16 mobile entry counts here, unlike getPlaybackUrl, which takes the first mobile
    // entry whatever its ratio.
    val mobileThumb = mobile?.firstOrNull { it?.aspectRatio == "9:16" }?.clipImageThumb
    // True only when the tile falls back to the clip's own thumbnail. For example, with no 9:16
    // thumbnail and clipImageThumb "a.jpg", this is true and "a.jpg" is returned. With neither, it
    // is false.
    isSixteenByNine.value = mobileThumb.isNullOrEmpty() && !clipImageThumb.isNullOrEmpty()
    // An empty 9:16 thumbnail falls through to the clip's own.
    return if (!mobileThumb.isNullOrEmpty()) mobileThumb else clipImageThumb ?: ""
}

/** The image a clips rail shows for the clip while it is not playing: the mobile version's still, else the clip's. */
fun ClipsQuery.ClipData.getPlaybackUrl(): String =
    mobile?.firstOrNull()?.cf?.thumbnail ?: mobile?.firstOrNull()?.clipImageThumb ?: clipImageThumb ?: ""

/** Opens the route when there is a navigation controller. */
fun navigateToPage(navController: NavController?, route: String) {
    // Does nothing when there is no controller.
    navController?.navigate(route)
}

