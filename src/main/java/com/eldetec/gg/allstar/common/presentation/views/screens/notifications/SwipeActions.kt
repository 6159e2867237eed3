/*
 * Wraps content in a swipe-to-dismiss box whose two sides each take their threshold, colors, icon
 * and callbacks from a SwipeAction. A flow on the box offset keeps willDismissDirection set to
 * whichever side's threshold the drag has passed. That one state drives the dismiss decision, a
 * haptic pulse and the look of the background. The background is rebuilt through AnimatedContent
 * whenever the target side or the past-threshold flag changes, which restarts its reveal and icon
 * bounce. A touch on the item clears the tutorial flag.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import android.view.MotionEvent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Composable that enables swipe actions on list items.
 * Swiping left or right reveals a background with customizable icons and colors.
 *
 * @param modifier Modifier to be applied to the root container
 * @param startActionsConfig Configuration for actions revealed when swiping from start to end (left to right)
 * @param endActionsConfig Configuration for actions revealed when swiping from end to start (right to left)
 * @param showTutorial Whether to show a tutorial animation when composable first appears
 * @param content The content to be wrapped with swipe capabilities
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun SwipeActions(
    modifier: Modifier = Modifier,
    startActionsConfig: SwipeAction,
    endActionsConfig: SwipeAction,
    showTutorial: Boolean = false,
    content: @Composable (SwipeToDismissBoxState) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Thresholds are fractions of this width in pixels: with a 1000 px width and a threshold
        // of 0.4, a side counts as armed once the offset passes 400 px.
        val width = constraints.maxWidth.toFloat()

        // Null while the offset is inside both thresholds. Only the offset collector below writes
        // it; the dismiss check, the haptic effect and the background read it.
        var willDismissDirection by remember { mutableStateOf<SwipeToDismissBoxValue?>(null) }

        // Setup dismiss state; the side swiped past its threshold runs its callback
        val state = rememberSwipeToDismissBoxState(
            confirmValueChange = {
                if (willDismissDirection == SwipeToDismissBoxValue.StartToEnd) {
                    // The proposed value is ignored, and the decision rests on which side is
                    // armed. onDismiss runs before the side's dismiss flag is read, so it is
                    // called even when dismiss is false and the box is kept from moving to that
                    // side.
                    startActionsConfig.onDismiss()
                    startActionsConfig.dismiss
                } else if (willDismissDirection == SwipeToDismissBoxValue.EndToStart) {
                    endActionsConfig.onDismiss()
                    endActionsConfig.dismiss
                } else {
                    // No side is armed, so the proposed change is rejected.
                    false
                }
            }
        )

        // Track if tutorial is showing.
        var showingTutorial by remember { mutableStateOf(showTutorial) }

        // showingTutorial is seeded once from showTutorial and is cleared only by the pointer
        // filter below. A later change to showTutorial does not reach it, because remember has no
        // key.
        if (showingTutorial) {
            // Infinite transition for tutorial animation.
            val tutorialTransition = rememberInfiniteTransition()

            // Tutorial animation progress - moves back and forth.
            val tutorialProgress by tutorialTransition.animateFloat(
                initialValue = 0f,
                targetValue = startActionsConfig.threshold * width / 2f, // Move halfway to threshold
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 500,
                        delayMillis = 1000,
                        easing = FastOutSlowInEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                ), label = ""
            )
        }

        // Track current swipe direction for haptic feedback
        LaunchedEffect(Unit) {
            // Runs once while the composable stays in the tree; snapshotFlow emits each new
            // offset, positive when dragged from start to end and negative the other way.
            snapshotFlow { state.requireOffset() }
                .collect { dx ->
                    // Check if in the dismiss zone and track direction
                    val dismissDirection = when {
                        // Example with width 1000 px, start threshold 0.4 and end threshold 0.3:
                        // dx 450 arms StartToEnd, dx -350 arms EndToStart and dx 200 gives null.
                        // Both tests are strict, so an offset exactly on a threshold does not arm
                        // a side.
                        dx > startActionsConfig.threshold * width -> SwipeToDismissBoxValue.StartToEnd
                        dx < -width * endActionsConfig.threshold -> SwipeToDismissBoxValue.EndToStart
                        else -> null
                    }

                    willDismissDirection = dismissDirection
                }
        }

        // Add haptic feedback when dismiss direction changes
        val haptic = LocalHapticFeedback.current
        // Keyed on the direction, so the pulse fires each time a side becomes armed or the armed
        // side switches, but not when it drops back to null.
        LaunchedEffect(willDismissDirection) {
            if (willDismissDirection != null) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }

        // The background sits in AnimatedContent keyed on the target value and the armed flag.
        // Both fade specs last 0 ms, so any change swaps the content at once. The content slot
        // receives the same state object.
        SwipeToDismissBox(
            state = state,
            modifier = Modifier.pointerInteropFilter {
                // Touching the item stops the tutorial
                if (it.action == MotionEvent.ACTION_DOWN) {
                    showingTutorial = false
                }
                // Returning false leaves the event unconsumed, so the swipe box still receives
                // this touch.
                false
            },
            backgroundContent = {
                AnimatedContent(
                    targetState = Pair(state.targetValue, willDismissDirection != null),
                    transitionSpec = {
                        // Instant fade between background states
                        val visibilityDuration = 0

                        fadeIn(
                            animationSpec = tween(visibilityDuration),
                            initialAlpha = if (targetState.second) 1f else 0f
                        ) togetherWith fadeOut(
                            animationSpec = tween(visibilityDuration),
                            targetAlpha = if (targetState.second) 0.7f else 0f
                        )
                    },
                    label = ""
                ) { (targetSwipeValue, willDismiss) ->
                    // Create independent animation values for each element
                    // These will reset because they're inside AnimatedContent
                    val revealSize = remember { Animatable(if (willDismiss) 0f else 1f) }
                    val iconSize = remember { Animatable(if (willDismiss) 0.8f else 1f) }

                    // Reveal the background and bounce the icon when entering the dismiss zone
                    LaunchedEffect(Unit) {
                        // Only content built in the armed state animates. The reveal runs in a
                        // child coroutine over 400 ms while the icon springs from 0.8 up to 1.45
                        // and back to 1 in sequence. Content that is not armed starts both values
                        // at 1 and keeps them there.
                        if (willDismiss) {
                            revealSize.snapTo(0f)
                            launch {
                                revealSize.animateTo(1f, animationSpec = tween(durationMillis = 400))
                            }
                            iconSize.snapTo(0.8f)
                            // A damping ratio of 0.2 lets the spring overshoot and wobble, and the
                            // second spring at 0.75 settles back to 1 with little overshoot, which
                            // gives the bounce.
                            iconSize.animateTo(1.45f, animationSpec = spring(dampingRatio = 0.2f))
                            iconSize.animateTo(1f, animationSpec = spring(dampingRatio = 0.75f))
                        }
                    }

                    // Before the threshold a side shows its backgroundColor, and once armed it
                    // switches to trailingBackgroundColor.
                    val targetBackgroundColor = when (targetSwipeValue) {
                        SwipeToDismissBoxValue.StartToEnd -> {
                            if (willDismiss) startActionsConfig.trailingBackgroundColor
                            else startActionsConfig.backgroundColor
                        }
                        SwipeToDismissBoxValue.EndToStart -> {
                            if (willDismiss) endActionsConfig.trailingBackgroundColor
                            else endActionsConfig.backgroundColor
                        }
                        else -> Color.Transparent
                    }

                    // The fill is clipped by ScaledOvalShape, which is given the current reveal
                    // progress on each recomposition and a flag for the StartToEnd side.
                    Box(
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(
                                ScaledOvalShape(
                                    revealSize.value,
                                    targetSwipeValue == SwipeToDismissBoxValue.StartToEnd
                                )
                            )
                            .background(targetBackgroundColor)
                    ) {
                        // The icon box is a square as tall as the row, pinned to the start edge
                        // for StartToEnd and to the end edge otherwise, and scaled by the bounce
                        // value. Its vertical offset is (1 - scale) × 10 px: at scale 1.45 that is
                        // -4.5, which roundToInt makes -4, lifting the icon 4 px; at 0.8 it moves
                        // down 2 px.
                        Box(
                            contentAlignment = Alignment.Companion.Center,
                            modifier = Modifier.Companion
                                .align(
                                    when (targetSwipeValue) {
                                        SwipeToDismissBoxValue.StartToEnd -> Alignment.Companion.CenterStart
                                        else -> Alignment.Companion.CenterEnd
                                    }
                                )
                                .fillMaxHeight()
                                .aspectRatio(1f) // Icon container
                                .scale(iconSize.value)
                                .offset { IntOffset(0, ((1f - iconSize.value) * 10).roundToInt()) } // Apply vertical offset animation
                        ) {
                            // Settled draws no icon. An armed side tints its icon with
                            // contentColor; before the threshold the tint is
                            // trailingBackgroundColor, the color the fill changes to once armed.
                            when (targetSwipeValue) {
                                SwipeToDismissBoxValue.StartToEnd -> {
                                    Image(
                                        painter = rememberVectorPainter(startActionsConfig.icon),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(
                                            if (willDismiss) startActionsConfig.contentColor
                                            else startActionsConfig.trailingBackgroundColor
                                        )
                                    )
                                }
                                SwipeToDismissBoxValue.EndToStart -> {
                                    Image(
                                        painter = rememberVectorPainter(endActionsConfig.icon),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(
                                            if (willDismiss) endActionsConfig.contentColor
                                            else endActionsConfig.trailingBackgroundColor
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }
            },
            content = {
                content(state)
            },
        )
    }
}
