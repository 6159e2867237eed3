/*
 * Renders ProcessedClipListItem with one fixed sample record: a mobile clip of game 730 whose 1000
 * ms estimate falls into the under-a-minute text.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime

import androidx.compose.runtime.Composable
import com.eldetec.gg.allstar.TransitTimeCheckQuery

@Composable
fun ProcessedClipListItemPreview() {
    ProcessedClipListItem(clip = TransitTimeCheckQuery.TransitTimeCheck(false, localKey = "TRANSIT_TIME_UNKNOWN_CLIP", approxTimeToComplete = 1000, isMobile = true, clip = TransitTimeCheckQuery.Clip(game = 730, clipTitle = "Test", trackId = "123", remix = TransitTimeCheckQuery.Remix(false) )));
}
