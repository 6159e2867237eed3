/*
 * Renders a match history screen in Jetpack Compose from a MatchHistoryState. MatchHistoryScreen
 * branches on that state: it shows a login screen when login is required, and a scrolling list of
 * matches once games are selected. MatchHistory pins a header (MatchesHeader plus GamesDropDown)
 * at the top of a LazyColumn. For each MatchSummary it builds a multi-colored annotated string and
 * passes it, together with the item, to MainContentRow and SubRow. Data only flows downward from
 * the state into these composables, and none of them hold state of their own.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.matches

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.LoginScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.matches.components.GamesDropDown
import com.eldetec.gg.allstar.common.presentation.views.screens.matches.components.OutcomeBadge
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty

/**
 * With no state argument, the screen opens in GamesSelected with two game names; any other fields
 * of that state come from its own defaults.
 */
@Composable
fun MatchHistoryScreen(
    navController: NavController,
    state: MatchHistoryState = MatchHistoryState.GamesSelected(games = listOf("CS2", "League of Legends"))
) {
    // The when has no else branch, so a state that is neither LoginRequired nor GamesSelected
    // composes nothing at all. LoginRequired is matched by equality, while GamesSelected is
    // matched by type.
    when {
        state == MatchHistoryState.LoginRequired -> {
            // remember keeps the same MutableState across recompositions of this branch, but it
            // starts again at false whenever the branch leaves composition and returns. The holder
            // itself is passed on, not its value, so LoginScreen gets the object it can read and
            // write.
            var loggedIn = remember { mutableStateOf(false) }
            LoginScreen(
                navController,
                "matchHistory",
                loggedIn
            )
        }
        // The smart cast from the is-check lets the state go to MatchHistory as GamesSelected.
        state is MatchHistoryState.GamesSelected -> MatchHistory(state)
    }
}

/**
 * The opt-in is needed because stickyHeader below is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MatchHistory(state : MatchHistoryState.GamesSelected){
    // The Surface paints the whole screen in the base color, and the list on top of it uses the
    // surface color's value as its background.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = LocalColors.current.base
    ) {
        LazyColumn(
            modifier = Modifier
                .background(LocalColors.current.surface.value),
        ){

            // Everything in this block stays pinned at the top while match items scroll underneath
            // it.
            stickyHeader {
                MatchesHeader(state) // sticky header (title + dropdown)
                GamesDropDown(state.games)
            }

            // Items are addressed only by index with no key, so an inserted or removed match
            // recomposes the rows by position. An empty matches list leaves only the sticky
            // header.
            items(state.matches.count()) { index ->
                val item = state.matches[index]

               // KDA builder
                val killDeathAssists = buildAnnotatedString {
                    append(
                        AnnotatedString(
                            item.title,
                            SpanStyle(
                                color = LocalColors.current.text,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Bold))
                            )
                        )
                    )
                    append(
                        AnnotatedString(
                            " / ",
                            SpanStyle(
                                color = LocalColors.current.subText,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Bold))
                            )
                        )
                    )
                    append(
                        AnnotatedString(
                            item.result,
                            SpanStyle(
                                color = LocalColors.current.accent.value,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Bold))
                            )
                        )
                    )
                    // The second separator is appended inside the same check as kda, so leaving
                    // out kda also leaves out its trailing " / ".
                    if (item.kda.isNotNullOrEmpty()) {
                        append(
                            AnnotatedString(
                                " / ",
                                SpanStyle(
                                    color = LocalColors.current.subText,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Bold))
                                )
                            )
                        )
                        append(
                            AnnotatedString(
                                item.kda,
                                SpanStyle(
                                    color = LocalColors.current.text,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Bold))
                                )
                            )
                        )
                    }
                }
                // Both rows are emitted inside a single lazy item, and the annotated string built
                // above is handed to SubRow only.
                MainContentRow(item)
                SubRow(killDeathAssists, item)
            }
        }
    }
}

/**
 * Lays out one match card in three parts: the clip image on the left, a flexible middle column
 * with the lane and outcome badge, and the duration column on the right. Padding comes before
 * background in the modifier chain, so the rounded card is inset 16dp from each side instead of
 * spanning the full width.
 */
@Composable
fun MainContentRow(item : MatchSummary){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp)
            .background(LocalColors.current.cardBackground, RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the image URL with a crossfade and shows clip_placeholder if the load fails.
        // The 8dp padding around the 60dp size gives a 76dp footprint, and Crop fills the square
        // without letterboxing.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = "ClipImage",
            modifier = Modifier.padding(8.dp).size(60.dp),
            error = painterResource(R.drawable.clip_placeholder),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives this column all the width left between the image and the duration
        // column, which pushes the duration to the right edge.
        Column(
            modifier = Modifier.padding(12.dp).weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
            ) {
                Text(
                    item.lane,
                    color = LocalColors.current.text,
                    style = LocalTypography.current.labelLarge
                )
            }
            // OutcomeBadge receives the whole MatchSummary rather than a single field.
            OutcomeBadge(item)
        }

        // Match duration with timer icon
        Column(
            modifier = Modifier.wrapContentHeight().wrapContentWidth().padding(8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The timer icon is 30dp wide and tinted with secondaryAccent, the same color used
                // for the elapsed duration below it.
                Icon(
                    imageVector = Icons.Outlined.Timer,
                    contentDescription = stringResource(R.string.profile_title),
                    modifier = Modifier.size(30.dp),
                    tint = LocalColors.current.secondaryAccent,
                )
            }
            Row(
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The two Texts read as one line, with duration in the accent color and the total
                // in the text color. For example, "12:00" and "30:00" show as "12:00 / 30:00".
                Text(
                    item.duration,
                    modifier = Modifier.wrapContentWidth(),
                    color = LocalColors.current.secondaryAccent,
                    style = LocalTypography.current.labelMedium
                )
                Text(
                    " / ${item.totalDuration}",
                    modifier = Modifier.wrapContentWidth(),
                    color = LocalColors.current.text,
                    style = LocalTypography.current.labelMedium
                )
            }
        }
    }
}

@Composable
fun SubRow(killDeathAssists: AnnotatedString, item: MatchSummary) {
    // The 20dp bottom padding is the only gap between one match and the next card, since the
    // LazyColumn sets no item spacing. SpaceBetween keeps the KDA and time on the left and the
    // mode and date on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.wrapContentWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The spans inside killDeathAssists set color, size and font for each segment, and
                // they take precedence over the same attributes in the labelMedium style.
                BasicText(
                    text = killDeathAssists,
                    modifier = Modifier.padding(end = 8.dp),
                    style = LocalTypography.current.labelMedium
                )
                Text(
                    text = item.time,
                    modifier = Modifier.wrapContentWidth(),
                    fontSize = 14.sp,
                    color = LocalColors.current.subText
                )
            }
        }
        Column(modifier = Modifier.wrapContentWidth()) {
            Row {
                Text(
                    text = item.mode,
                    modifier = Modifier.padding(end = 8.dp).wrapContentWidth(),
                    fontSize = 14.sp,
                    color = LocalColors.current.text
                )
                Text(
                    text = item.date,
                    modifier = Modifier.wrapContentWidth(),
                    fontSize = 14.sp,
                    color = LocalColors.current.subText
                )
            }
        }
    }
}
/**
 * Draws the pinned title and the counts. The Column has an opaque base background, so list items
 * that scroll under the sticky header are covered instead of showing through.
 */
@Composable
fun MatchesHeader(state : MatchHistoryState.GamesSelected) {
    Row {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(LocalColors.current.base)
        ) {
            Text(
                text = stringResource(R.string.studio_match_history_title),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp),
                color = LocalColors.current.text,
                textAlign = TextAlign.Start,
                style = LocalTypography.current.titleLarge.copy(fontWeight = FontWeight(700)),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                // Color.Unspecified skips tinting, so the drawable keeps its own colors; the same
                // applies to the moments icon.
                Icon(
                    painter = painterResource(R.drawable.ic_matches),
                    contentDescription = "Matches Icon",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = Color.Unspecified
                )
                // The number is placed in front of a localized word, so a count of 12 shows as
                // "12" followed by the matches string.
                Text(
                    text = "${state.count} ${stringResource(R.string.studio_matches_string)}",
                    modifier = Modifier.wrapContentWidth(),
                    color = LocalColors.current.primaryText,
                    textAlign = TextAlign.Start,
                    style = LocalTypography.current.labelMedium,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_moments),
                    contentDescription = "Moments Icon",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    tint = Color.Unspecified
                )
                // momentsCount is formatted the same way, with the moments string after the
                // number.
                Text(
                    text = "${state.momentsCount} ${stringResource(R.string.studio_moments_string)}",
                    modifier = Modifier.wrapContentWidth(),
                    color = LocalColors.current.primaryText,
                    textAlign = TextAlign.Start,
                    style = LocalTypography.current.labelMedium,
                )
            }
        }
    }
}

/**
 * Two sample summaries built from six positional strings each, so what each string means depends
 * on MatchSummary's parameter order. The second entry passes an empty string in the third
 * position.
 */
val matchHistoryItems = listOf(
    MatchSummary(
        "Aatrox vs Volibear",
        "VICTORY",
        "6 A",
        "Top Lane",
        "Ranked Solo",
        "4d ago" ),
    MatchSummary(
        "Irelia vs Syndra",
        "DEFEAT",
        "",
        "Mid Lane",
        "Draft Pick",
        "9d ago" ),
)
