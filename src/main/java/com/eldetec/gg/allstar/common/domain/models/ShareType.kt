/*
 * Five constants: two video aspect ratios, deep link, weblink, plain text.
 */
package com.eldetec.gg.allstar.common.domain.models

enum class ShareType {
    VIDEO_9_16,
    VIDEO_16_9,
    DEEPLINK,
    WEBLINK,
    PLAIN_TEXT,
}
