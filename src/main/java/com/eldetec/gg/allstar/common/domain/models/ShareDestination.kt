package com.eldetec.gg.allstar.common.domain.models

/**
 * The apps the share sheet offers, in the order shown. shareName is the app's process name, which
 * the sheet matches against the installed apps that accept a share.
 */
enum class ShareDestination(
    val order: Int,
    val shareName: String,
    val destinationName: String,
    val destinationType: ShareType,
) {
    /**
     * order runs 0 to 10 in declaration order, so a new entry needs the next unused value.
     * VIDEO_9_16 entries get a portrait video, VIDEO_16_9 a landscape one, and WEBLINK a link.
     */
    TIKTOK(0, "com.zhiliaoapp.musically", "TikTok", ShareType.VIDEO_9_16),
    INSTAGRAM_REELS_DIRECT(1, "com.instagram.android", "Reels", ShareType.VIDEO_9_16),
    YOUTUBE(2, "com.google.android.youtube", "YouTube", ShareType.VIDEO_16_9),
    WHATSAPP(3, "com.whatsapp", "WhatsApp", ShareType.WEBLINK),
    MESSAGES(4, "com.google.android.apps.messaging", "Messages", ShareType.WEBLINK),
    FACEBOOK_CHATS(5, "com.facebook.orca", "Messenger", ShareType.WEBLINK),
    FACEBOOK_NEWS_FEED(6, "com.facebook.katana", "Facebook", ShareType.WEBLINK),
    TWEET(7, "com.twitter.android", "X", ShareType.WEBLINK),
    REDDIT_POST(8, "com.reddit.frontpage", "Reddit", ShareType.WEBLINK),
    EMAIL_GMAIL(9, "com.google.android.gm", "Gmail", ShareType.WEBLINK),
    EMAIL(10, "com.android.email", "Email", ShareType.WEBLINK),
}
