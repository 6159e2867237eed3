/*
 * Builds a scrollable list of cards that show the transit-time status of processed clips.
 * TransitTime reads the clip pager view model from the composition and collects its searchResults
 * as state. It passes each non-null entry to ProcessedClipListItem, so the list recomposes
 * whenever a new list is emitted. Each card takes its game icon from GameIdToGameIcon and its
 * status icon, title and body from the TransitTimeEnum constant named by localKey. It also turns
 * the millisecond estimate into localized text in minutes, hours or days. Missing fields fall back
 * to empty text, zero or a hidden image.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The header row shows the game icon, a divider and the title, with the time estimate beneath. The
 * card below shows "Mobile" or "HD" followed by the status title, then the status body.
 */
@Composable
fun ProcessedClipListItem(clip: TransitTimeCheckQuery.TransitTimeCheck){
    // A null localKey becomes an empty string, so the lookup below goes straight to null.
    val localKey:String = clip.localKey ?: ""
    // A localKey that matches no TransitTimeEnum constant, or an empty or null key, gives null.
    val value = if (localKey.isNotEmpty()) TransitTimeEnum.values().firstOrNull { it.name == localKey } else null
    val clipBody = clip.clip
    // A missing clip or game id falls back to 0. That is then used as a map key like any other,
    // and a game with no map entry gets no icon.
    val game = clipBody?.game ?: 0
    val icon = GameIdToGameIcon.map[game]
    // 0 stands for no drawable; the game Image further down is composed only when this is above 0.
    val gameIcon = icon?.icon ?: 0
    var  sub = "";
    val currentContext = LocalContext.current
    // The estimate is in milliseconds; null counts as 0, which lands in the under-a-minute branch.
    val transcodeTime = clip.approxTimeToComplete ?: 0
    // Fractional minutes, e.g. 300000 ms gives 5.0 minutes, about 0.083 hours and 0 days.
    val minutes = transcodeTime / (1000f * 60)
    val hours = minutes / 60
    // toInt truncates, so 36 hours gives 1 day and 71 hours gives 2 days.
    val days = (hours / 24).toInt()
    // Approximate remaining time shown as minutes, hours or days
    if (minutes < 1) {
        sub = currentContext.getString(R.string.nativeAddStringLessThanAMinute)
    } else if (minutes.toDouble() in 1.0..60.0) {
        sub = currentContext.getString(R.string.nativeAddStringMinutes,
            (minutes - 1).toInt(),
            (minutes + 1).toInt(),
            "min")
    } else if (minutes.toDouble() in 60.0..1440.0) {
        // Covers 60 up to just under 120 minutes, where hours truncates to 1.
        if (hours.toInt() == 1) {
            sub = currentContext.getString(R.string.nativeAddStringHours, 1, "hr")
        } else if ((hours - 1).toInt() == hours.toInt() ) {
            sub = currentContext.getString(R.string.nativeAddStringHours, hours.toInt(), "hrs")
        } else {
            sub = currentContext.getString(R.string.nativeAddStringMinutes,
                (hours - 1).toInt(),
                (hours + 1).toInt(),
                "hrs")
        }
    } else {
        // Because days is truncated, every estimate from just over 24 hours up to under 48 hours
        // reads as one day. It reuses the hours string with a "day" unit.
        if (days == 1) {
            sub = currentContext.getString(R.string.nativeAddStringHours, 1, "day")
        } else {
            sub = currentContext.getString(R.string.nativeAddStringDays, days)
        }
    }
    val clipTitle = clipBody?.clipTitle
    val columnModifier = Modifier
        .fillMaxWidth()
        .padding(8.dp)

    val colors = LocalColors.current;
    Box( modifier = Modifier.fillMaxWidth().padding(8.dp, 8.dp, 8.dp, 8.dp)) {
            Column(modifier = columnModifier) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =  Alignment.Start
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (gameIcon.toInt() > 0) {
                                Image(
                                    painter = painterResource(id = gameIcon),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                )
                            }
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.grey_divider),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(14.dp),
                                alignment = Alignment.Center
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = clipTitle ?: "",
                                color = colors.textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.1.em,
                                lineHeight = 16.sp
                            )
                        }
                        // This line is hidden only if the chosen resource string is itself empty,
                        // since every branch above assigns sub.
                        if (sub.isNotEmpty()) {
                            Text(
                                text = sub,
                                modifier =  Modifier.padding(start = 28.dp),
                                color = colors.secondaryTextColor,
                                fontSize = 10.sp,
                                letterSpacing = 0.1.em,
                                lineHeight = 12.sp
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp));
                    }
                }
                // The status card is drawn on the theme's cardBackground with 8 dp rounded corners
                // and 8 dp inner padding.
                Box(
                    modifier = Modifier
                        .background(
                            colors.cardBackground,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp)
                ) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The status icon appears only when localKey matched an enum constant,
                            // and its tint comes from that same constant.
                            if(value != null){
                                Icon(
                                    painter = painterResource(id = value.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(10.dp),
                                    tint = value.iconTintColor
                                )
                            }
                            Spacer(modifier = Modifier.width(6.dp));
                            Column {
                                Row {
                                    // A null or false isMobile both read as "HD". The trailing
                                    // space separates this label from the status title next to it.
                                    Text(
                                        text = if (clip.isMobile == true) "Mobile " else "HD ",
                                        color = colors.textColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 0.1.em,
                                        lineHeight = 14.sp
                                    )
                                    // An unmatched key leaves the title and body empty, but the
                                    // card and the Mobile or HD label are still shown.
                                    Text(
                                        text = value?.title ?: "",
                                        color = colors.textColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 0.1.em,
                                        lineHeight = 14.sp
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(6.dp));
                        Text(
                            text = value?.body ?: "",
                            color = colors.secondaryTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.1.em,
                            lineHeight = 16.sp
                        )
                    }
                }

            }
    }
}

/**
 * Hosts the list of clip cards. It must be composed where localClipsPagerViewModel provides a view
 * model.
 */
@Composable
fun TransitTime(){
    val clipsPgrVM = localClipsPagerViewModel.current;
    val scrollState = rememberScrollState()

    // collectAsState subscribes to searchResults and triggers recomposition of this column on each
    // new value.
    val clipsState = clipsPgrVM.searchResults.collectAsState()
    Column(modifier = Modifier
        .verticalScroll(scrollState)
        .padding(bottom = clipsPgrVM.scrollProgress)
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start

    ){
            // All entries are composed at once inside a scrolling Column rather than a lazy list.
            // They keep their order, and null entries are skipped.
            clipsState.value.forEach {
                it?.let { it1 ->
                    ProcessedClipListItem(it1)
                }
            };

    }

}
