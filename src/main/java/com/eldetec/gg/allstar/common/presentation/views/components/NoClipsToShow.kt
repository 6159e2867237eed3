/*
 * Renders the full-screen state shown when a clip list is empty, with a separate one-line text
 * slot for rows. NoClipsToShow only forwards to NoClipsToShowContent, which decides what to show
 * by comparing the cached signed-in client's userId with the given userId and by checking
 * isFavorites. These two inputs select one of three text combinations and decide whether a
 * navigation button appears. Navigation goes through a nullable NavController, so the preview can
 * render without one.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig

/**
 * A row-scoped slot that shows only the centered no_clips_to_show string, sized and spaced to sit
 * inside a Row.
 */
internal val noClipsToShowContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.no_clips_to_show),
        color = LocalColors.current.textColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
        letterSpacing = 0.1.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Displays a message saying that there are no clips to show.
 * On the user's own profile (the signed-in user's id equals [userId]) and outside the favorites,
 * a button takes the user to the match history.
 * @param navController NavController - for navigation to another screen
 * @param userId String - the userId of clips to load
 * @param isFavorites Boolean - whether the favorites are shown
 */
@Composable
fun NoClipsToShow(
    navController: NavController?,
    userId: String,
    isFavorites: Boolean,
) {
    // Both functions take the same arguments, so callers can use either one without behaving
    // differently.
    NoClipsToShowContent(navController, userId, isFavorites)
}

/**
 * Cases: own profile and not favorites gives the add-icon title, paragraph one and the button. Own
 * profile with favorites gives the generic title and the live-clip paragraph. Any other profile
 * gives the generic title and paragraph two, whatever isFavorites is.
 */
@Composable
fun NoClipsToShowContent(
    navController: NavController?,
    userId: String,
    isFavorites: Boolean,
) {
    // If cachedClient is null, the left side is null while userId is a non-null String, so the
    // result is false and the screen treats the profile as someone else's.
    val isOwnProfile = AppConfig.cachedClient?.userId == userId
    // fillMaxSize with the theme background lets this state take over the whole area the parent
    // gives it.
    Box(
        modifier = Modifier.fillMaxSize().background(
            LocalColors.current.bgColor,
        ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and its description are the same in every case; the description reuses
            // label_tap_the_add_icon even when the title says otherwise.
            Icon(
                painter = painterResource(R.drawable.ic_no_clip_on_create),
                contentDescription = stringResource(R.string.label_tap_the_add_icon),
                modifier = Modifier.size(200.dp).padding(vertical = 12.dp),
                tint = Color.Blue,
            )
            // The title has two variants, and isFavorites only matters on the user's own profile.
            Text(
                text =
                    if (isOwnProfile && !isFavorites) {
                        stringResource(
                            R.string.label_tap_the_add_icon,
                        )
                    } else {
                        stringResource(R.string.label_no_clip_to_show)
                    },
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.blender_pro_bold, FontWeight.Bold)),
                color = LocalColors.current.textWhite,
                textAlign = TextAlign.Center,
            )

            // ================ space
            Spacer(modifier = Modifier.height(6.dp))
            // The second paragraph has three variants; the own-profile-with-favorites branch is
            // the only place label_no_live_clip_message_paragraph_two is used.
            Text(
                text =
                    if (isOwnProfile && !isFavorites) {
                        stringResource(
                            R.string.label_no_clip_message_paragraph_one,
                        )
                    } else if (isOwnProfile && isFavorites) {
                        stringResource(R.string.label_no_live_clip_message_paragraph_two)
                    } else {
                        stringResource(
                            R.string.label_no_clip_message_paragraph_two,
                        )
                    },
                color = LocalColors.current.subTitle,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.blender_pro_heavy, FontWeight.Bold)),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 20.dp),
            )

            // The condition matches the first branch of both texts, so the button appears only
            // alongside the add-icon title and paragraph one.
            if (isOwnProfile && !isFavorites) {
                // ========= button to the match history
                Button(
                    onClick = {
                        navController?.navigate("matchHistory") {
                            // popUpTo(0) with inclusive set pops back-stack entries before
                            // matchHistory is pushed. Because of the safe call, a null
                            // navController makes the click do nothing.
                            popUpTo(0) { inclusive = true }
                        }
                    },
                    modifier =
                        Modifier
                            .wrapContentSize()
                            .padding(end = 16.dp, top = 16.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = LocalColors.current.buttonBackground,
                            contentColor = LocalColors.current.textWhite,
                        ),
                ) {
                    // The label comes from button_create_clip, while the click target is the
                    // matchHistory route.
                    Text(
                        text = stringResource(R.string.button_create_clip),
                        style =
                            TextStyle(
                                fontSize = 16.sp,
                            ),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun NoClipsToShowScreenPreview() {
    // isFavorites is true, so the button branch, the only code that uses navController, is never
    // composed, and the null controller is never called.
    NoClipsToShowContent(navController = null, userId = "id", isFavorites = true)
}
