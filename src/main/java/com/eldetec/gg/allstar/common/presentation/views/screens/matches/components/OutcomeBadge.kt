/*
 * Shows a match outcome as text inside a thin rounded outline. One colour is picked from the theme
 * by the outcome's first letter and used for both the 1dp border and the text, so the two always
 * match.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.matches.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography

import com.eldetec.gg.allstar.common.presentation.views.screens.matches.MatchSummary

/**
 * The outcome must be non-empty, because first() throws NoSuchElementException on an empty string
 * and composition fails.
 */
@Composable
fun OutcomeBadge(item: MatchSummary) {
    // An outcome whose first letter is "v" gets the win colour, anything else the lose colour
    val badgeColor = if (item.outcome.first().lowercase() == "v") {
        // The colour is read from LocalColors, so it follows whatever palette the enclosing theme
        // provides.
        LocalColors.current.winColor
    } else {
        LocalColors.current.loseColor
    }

    // The bottom padding leaves a gap between the badge and whatever follows it in the parent
    // layout.
    Row(modifier = Modifier.padding(bottom = 8.dp)) {
        // Clip and border use the same 4dp shape, so the outline follows the clipped corners, and
        // wrapContentSize keeps the box only as large as its text.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(4.dp))
                .border(
                    width = 1.dp,
                    color = badgeColor,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 2dp padding keeps the text off the border line.
            Text(
                text = item.outcome,
                modifier = Modifier.padding(2.dp),
                color = badgeColor,
                style = LocalTypography.current.seasonTitle,
            )
        }
    }
}
