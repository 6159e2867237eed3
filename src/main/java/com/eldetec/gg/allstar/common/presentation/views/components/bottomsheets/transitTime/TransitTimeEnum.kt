/*
 * Defines a fixed set of clip transit states, each carrying the icon, tint color, title and body
 * text to show for that state. Tints come from three private color constants, so entries sharing a
 * constant share a color. Some bodies embed link tags in the raw text, which whatever renders them
 * must turn into links or strip.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime

import androidx.annotation.DrawableRes
import com.eldetec.gg.allstar.R
import androidx.compose.ui.graphics.Color

/**
 * These hex literals exceed Int range, so they are Long values, and Color(...) reads them as
 * packed 0xAARRGGBB numbers.
 */
private const val TRANSIT_COLOR = 0xFF46A986
private const val TRANSIT_ERROR_COLOR = 0xFFFFA87D
private const val TRANSIT_NOT_FOUND_COLOR = 0xFFF12858

enum class TransitTimeEnum(@DrawableRes val icon: Int,
                           val iconTintColor: Color,
                           val title: String,
                           val body: String) {

    TRANSIT_TIME_GOOD(R.drawable.transit_time, Color(TRANSIT_COLOR), "Clip On Its Way",
        "Your clip is on the way! Please check the estimated time of arrival for delivery."),

    /**
     * Only this entry uses the no_wifi icon and the not-found color; every other entry uses the
     * transit_time icon.
     */
    TRANSIT_TIME_UNKNOWN_CLIP(R.drawable.no_wifi, Color(TRANSIT_NOT_FOUND_COLOR),
        "Clip Not Found",
        "We\u0027re sorry. It seems this clip is MIA. Please contact <supportlink>support</supportlink> if you think there\u0027s been an error."),

    /**
     * Shares icon and color with TRANSIT_TIME_GOOD, so only the title and body tell the two apart.
     */
    TRANSIT_TIME_COMPLETED(R.drawable.transit_time, Color(TRANSIT_COLOR), "Clip Processed",
        "You\u0027re All Set! Your clip is processed and ready to go."),

    TRANSIT_TIME_ERROR(R.drawable.transit_time, Color(TRANSIT_ERROR_COLOR), "Wait Time Unknown",
        "Hmm\u2026 It looks like we\u0027re having some trouble checking the status of your clip and will need a bit more time. Please check back soon for more info."),

    TRANSIT_TIME_BEHIND_PREDICTION(R.drawable.transit_time, Color(TRANSIT_ERROR_COLOR),
        "Clip Delayed",
        "Hmm… It looks like your clip is taking longer than expected. Please check back soon for an update on <statuslink>status.<statuslink>"),

    TRANSIT_TIME_FREE_LP_Q(R.drawable.transit_time, Color(TRANSIT_ERROR_COLOR),
        "There's a bit of a Line...",
        "Nicely Done! It looks like you've been making a lot of clips! This clip is in queue and will take some time to process. Check back here to stay updated on timing."),

    TRANSIT_TIME_CLIP_ERROR(R.drawable.transit_time, Color(TRANSIT_ERROR_COLOR),
            "Clip Processing Error",
            "We apologize. There was an error while processing your clip. Please try again or contact <supportlink>support</supportlink> for further assistance.")

}
