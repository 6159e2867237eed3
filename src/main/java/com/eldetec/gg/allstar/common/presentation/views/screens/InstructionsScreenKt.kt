/*
 * Shows a full-screen dialog that teaches the clip gestures with three looping animations, each
 * followed by its caption, and ends with an OK button and a privacy note. InstructionsScreen is
 * the entry point: it logs a screen view, schedules the onboarding flag to be written after a
 * delay, and then draws InstructionsScreenContent. The delayed write and the button both store the
 * same "onboarding_Viewed" boolean through the shared PrefsDataStore.instance, creating it from
 * the application context if it is still null. Apart from that flag, the dialog changes only the
 * caller's showInstructions state and the clips pager view model's isReportingUser flag.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

@Composable
fun InstructionsScreen(showInstructions: MutableState<Boolean>) {
    val context = LocalContext.current
    // The tracker instance is looked up from the context.
    val instance = AnalyticsTracker.getInstance(context)
    // This call sits outside any effect, so it runs on every composition of InstructionsScreen,
    // not only the first.
    instance.trackScreen("Instructions Screen")
    // Keyed on the constant true, so the block starts once when this composable enters composition
    // and recompositions do not restart it; the work itself is posted to a main-looper Handler
    // rather than run in the effect's coroutine.
    LaunchedEffect(key1 = true, block = {
        // Marks the onboarding as viewed once the screen has been shown for 15 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // The shared instance is created lazily from the application context, not from the
            // screen's context.
            if (PrefsDataStore.instance == null) {
                PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
            }
            // Uses the same key and value as the OK button, so whichever write happens first sets
            // the flag and the later one writes true again.
            PrefsDataStore.instance!!.prefs.edit().putBoolean("onboarding_Viewed", true).apply()
        }, 15000)
    })
    InstructionsScreenContent(showInstructions = showInstructions)
}

@Composable
fun InstructionsScreenContent(showInstructions: MutableState<Boolean>) {
    // Used only to read test tag strings from resources and to create PrefsDataStore when it is
    // missing.
    val context = LocalContext.current
    // Read from the composition local here, outside the dialog content, and captured by the
    // button's click handler.
    val clipsPagerViewModel = localClipsPagerViewModel.current
    // onDismissRequest is empty, so back presses and outside taps do not change showInstructions;
    // among this dialog's controls, only the button writes that state.
    Dialog(onDismissRequest = {}, properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = true,
        decorFitsSystemWindows = true
    ), content = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.base),
            contentAlignment = Alignment.TopStart
        ) {
            // All content sits in a single item, so the column scrolls as one block when it is
            // taller than the dialog.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    item(content = {
                        SwipeUpAnimation(
                            modifier = Modifier
                                .size(150.dp)
                                .padding(end = 20.dp)
                                .semantics {
                                    // The animation tags are fixed strings, while the text tags
                                    // below are loaded from string resources.
                                    testTag = "SwipeUpAnimation"
                                }
                        )
                        Text(
                            text = stringResource(id = R.string.swipe_updown_to_change_clip_txt),
                            modifier = Modifier.semantics {
                                // UI tests must look this text up by the resource value, so
                                // renaming that resource string changes the tag.
                                testTag = context.resources.getString(R.string.swipe_updown_to_change_clip_tag)
                            },
                            color = LocalColors.current.text,
                            fontFamily = FontFamily(Font(R.font.montserrat, FontWeight.Bold)), fontSize = 16.sp,
                            letterSpacing = 0.1.em
                        )
                        SwipeRightAnimation(
                            modifier = Modifier
                                .size(150.dp)
                                .semantics {
                                    testTag = "SwipeRightAnimation"
                                }
                        )
                        Text(
                            text = stringResource(id = R.string.swipe_right_to_change_movement_txt),
                            modifier = Modifier.semantics {
                                testTag = context.resources.getString(R.string.swipe_right_to_change_movement_tag)
                            },
                            color = LocalColors.current.text,
                            fontFamily = FontFamily(Font(R.font.montserrat, FontWeight.Bold)), fontSize = 16.sp,
                            letterSpacing = 0.1.em
                        )
                        TapAnimation(modifier = Modifier
                            .size(150.dp)
                            .semantics {
                                testTag = "TapAnimation"
                            })
                        Text(
                            text = stringResource(id = R.string.tap_to_mute_unmute_txt),
                            modifier = Modifier.padding(bottom = 36.dp, top = 0.dp).semantics {
                                testTag = context.resources.getString(R.string.tap_to_mute_unmute_tag)
                            },
                            color = LocalColors.current.text,
                            fontFamily = FontFamily(Font(R.font.montserrat, FontWeight.Bold)),
                            fontSize = 16.sp,
                            letterSpacing = 0.1.em
                        )
                        Button(
                            onClick = {
                                showInstructions.value = true
                                if (PrefsDataStore.instance == null) {
                                    // Same lazy creation as the delayed write in
                                    // InstructionsScreen. Before this step the click has already
                                    // set showInstructions to true; after it, the click stores the
                                    // flag and sets isReportingUser to false.
                                    PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
                                }
                                PrefsDataStore.instance!!.prefs.edit().putBoolean("onboarding_Viewed", true).apply()
                                clipsPagerViewModel.isReportingUser.value = false
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 32.dp, end = 32.dp)
                                .semantics {
                                    // RoundedCornerShape(50) below is a percentage of the smaller
                                    // side, so a 40 dp tall button gets a 20 dp radius and fully
                                    // round ends.
                                    testTag = context.resources.getString(R.string.start_watching_clips_tag)
                                },
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = LocalColors.current.primary,
                                contentColor = LocalColors.current.text
                            )
                        ) {
                            Text(
                                text = stringResource(id = R.string.ok_btn),
                                modifier = Modifier.semantics {
                                    testTag = context.resources.getString(R.string.start_watching_clips_text_tag)
                                },
                                fontFamily = FontFamily(Font(R.font.roboto, FontWeight.Bold)),
                                letterSpacing = 0.1.em,
                                fontSize = 16.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.privacy_items_text),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 46.dp, top = 18.dp, end = 46.dp)
                                .semantics {
                                    // The privacy note is centred and uses secondaryText, with a
                                    // 16 sp line height for its 14 sp font.
                                    testTag = context.resources.getString(R.string.you_will_t_have_to_give_clips_permissions_instructions_text)
                                },
                            color = LocalColors.current.secondaryText,
                            fontFamily = FontFamily(Font(R.font.roboto, FontWeight.Bold)),
                            fontSize = 14.sp,
                            letterSpacing = 0.1.em,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )
                    })
                }
            )
        }
    })
}

/**
 * Loops the swipe-right Lottie file forever, scaled with Crop so it fills its bounds and cuts off
 * any overflow.
 */
@Composable
fun SwipeRightAnimation(
    modifier: Modifier = Modifier
) {
    // The delegated composition stays null until the raw resource has loaded, and LottieAnimation
    // draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.swipe_right))
    // The caller's modifier comes first, so its size wins: with size(150.dp), the inner
    // fillMaxWidth and size(100.dp) are held to the incoming 150 by 150 dp. With the default
    // modifier, fillMaxWidth fixes the width to the parent's and 100 dp sets only the height.
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .fillMaxWidth()
            .size(100.dp),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

/**
 * Same as SwipeRightAnimation but with the swipe-up file. Its caller adds 20 dp of end padding
 * after size(150.dp), so the animation is drawn 130 dp wide and 150 dp tall.
 */
@Composable
fun SwipeUpAnimation(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.swipe_up))
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .fillMaxWidth()
            .size(100.dp),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

/**
 * Same as SwipeRightAnimation but plays the tap file. Its caller gives it 150 dp with no padding.
 */
@Composable
fun TapAnimation(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tap))
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .fillMaxWidth()
            .size(100.dp),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
fun InstructionsScreenPreview() {
    // The preview must provide localClipsPagerViewModel itself, because InstructionsScreenContent
    // reads it and has no default here.
    CompositionLocalProvider(
        localClipsPagerViewModel provides hiltViewModel()
    ) {
        // The state starts as false. InstructionsScreenContent does not read showInstructions, so
        // the dialog is drawn whatever its value, and the state changes only when the button is
        // pressed.
        InstructionsScreen(rememberSaveable {
            mutableStateOf(false)
        })
    }
}
