package com.eldetec.gg.allstar.common.utils

import androidx.navigation.NavController
import app.user.ClipItem

/** Log tags the app writes its Logcat lines under. */
enum class LogTag(val tag: String) {
    TAG_ERROR("AllstarError"),
}

/** True when the clip has no playable media: neither a clip link, an HLS link nor a mobile version. */
fun ClipItem.isMissingMedia(): Boolean =
    clip?.clipLink.isNullOrEmpty() && clip?.clipLinkHls.isNullOrEmpty() && clip?.mobile.isNullOrEmpty()

/** Opens the route when there is a navigation controller. */
fun navigateToPage(navController: NavController?, route: String) {
    navController?.navigate(route)
}

/** The picture a user shows: their own avatar, else their FACEIT, Discord or TikTok one; "" when none. */
fun getAvatarUrl(userId: String, avatar: String, faceitAvatar: String, discordAvatar: String, tiktokAvatar: String): String =
    listOf(avatar, faceitAvatar, discordAvatar, tiktokAvatar).firstOrNull { it.isNotEmpty() } ?: ""
