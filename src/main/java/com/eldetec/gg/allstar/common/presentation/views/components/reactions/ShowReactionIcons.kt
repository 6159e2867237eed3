/*
 * Shows a full-screen dimmed popup with a centered row of reaction icons, one column per entry in
 * the view model's promoTabs, each with a counter under it. ShowReactions seeds four saveable
 * counters from the first four promoTabs slots and picks each column's icon by that entry's
 * reaction name. ReactionIcon draws an icon with a springy scale-in when it first appears and
 * forwards taps to a callback. That callback is sendReaction, which reports the reaction to the
 * view model and then raises the matching local counter, so the number under the icon changes at
 * once. Tapping the dimmed backdrop clears the caller's showReactions flag.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.reactions

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Optional

@SuppressLint("UnusedMutableStateInComposition")

@Composable
fun ReactionIcon(icon: Int, clickable: () -> Unit) {
    // Starts false so the first frame draws the icon at scale 0; the effect below flips it to
    // true, which starts the animation.
    val isShowReaction = remember { mutableStateOf(false) }
    // A damping ratio of 0.35 is below 1, so the spring overshoots past scale 1 and settles back,
    // which gives the bounce; the stiffness of 270 sets how fast it moves.
    val scaleEffect: Float by animateFloatAsState(
        targetValue = if (isShowReaction.value) 1f else 0f,
        label = "scaleEffect", animationSpec = spring(
            dampingRatio = .35f, stiffness = 270f
        )
    )
    val alphaAnim = remember { Animatable(1f) }

    // Keyed on the constant true, so the block runs once when the icon enters composition and not
    // on each recomposition; only a newly created icon replays the pop-in.
    LaunchedEffect(true, block = {
        // toggling state scales the icon up from 0 to 1

        isShowReaction.value = !isShowReaction.value
    })

    // The size is set to 36 by 36 dp before scaling, and graphicsLayer scales only the drawing, so
    // the layout keeps the full 36 dp slot even while the scale is 0.
    Image(
        painter = painterResource(id = icon),
        contentDescription = stringResource(R.string.app_name),
        modifier = Modifier
            .alpha(alphaAnim.value)
            .width(36.dp)
            .height(36.dp)
            .graphicsLayer(
                scaleX = scaleEffect,
                scaleY = scaleEffect
            )
            .clickable {
                // This clickable takes the tap, so a tap on an icon does not reach the backdrop's
                // close handler and the popup stays open.
                clickable()
            }
    )
}

@Composable
fun ShowReactions(showReactions: MutableState<Boolean>) {
    // The view model comes from a composition local; its promoTabs list sets both the number of
    // columns and the starting counts.
    val cpvm = localClipsPagerViewModel.current
    val context = LocalContext.current
    val reactionIconSize = 36.dp

    // Each counter is seeded once from its promoTabs slot, or 0 when the slot is null, and
    // rememberSaveable keeps it across recreation, so later changes to promoTabs do not reset it.
    // The slot order is fire, hype, spicy, explode.
    var fireCount = rememberSaveable { mutableIntStateOf(cpvm.promoTabs[0]?.count ?: 0) }
    var hypeCount = rememberSaveable { mutableIntStateOf(cpvm.promoTabs[1]?.count ?: 0) }
    var spicyCount = rememberSaveable { mutableIntStateOf(cpvm.promoTabs[2]?.count ?: 0) }
    var explodeCount = rememberSaveable { mutableIntStateOf(cpvm.promoTabs[3]?.count ?: 0) }

    // The position provider always returns IntOffset.Zero, so the popup is placed at the window's
    // top-left corner and the full-size box below starts from there.
    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                return IntOffset.Zero
            }
        }
    ) {
        val alignState = Alignment.Center
        Box(
            contentAlignment = alignState,
            modifier = Modifier
                .clickable {
                    // Only clears the flag that the caller owns; the popup goes away only if the
                    // caller reads this flag and stops showing it.
                    showReactions.value = false
                }
                .background(Color.Black.copy(alpha = 0.6f))
                .fillMaxSize()
        ) {
            LazyRow(

             modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                ,
             state = rememberLazyListState(),
             horizontalArrangement = Arrangement.Center
            ) {
                // Each column is 36 dp wide with 15 dp of padding on both sides, so four entries
                // take 4 × 66 = 264 dp of the row.
                items(cpvm.promoTabs.size) { index ->
                    Column(
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp)
                            .fillMaxHeight()
                            .width(reactionIconSize),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        var like = cpvm.promoTabs[index]
                        // Matches on the reaction's string form; if the entry is null this is
                        // "null", no branch matches, and the column shows only the count text.
                        when (like?.reaction.toString()) {
                            "FIRE" -> {
                                ReactionIcon(R.drawable.fire) {
                                    // Every branch passes its own reaction plus all four counters;
                                    // sendReaction chooses which counter to raise.
                                    sendReaction(context, reaction.FIRE, cpvm, fireCount, hypeCount, explodeCount, spicyCount)
                                }

                            }
                            "HYPE" -> {
                                ReactionIcon(R.drawable.hype) {
                                    sendReaction(context, reaction.HYPE, cpvm, fireCount, hypeCount, explodeCount, spicyCount)
                                }

                            }
                            "EXPLODE" -> {
                                ReactionIcon(R.drawable.explode) {
                                    sendReaction(context, reaction.EXPLODE, cpvm, fireCount, hypeCount, explodeCount, spicyCount)
                                }

                            }
                            "SPICY" -> {
                                ReactionIcon(R.drawable.spicy) {
                                    sendReaction(context, reaction.SPICY, cpvm, fireCount, hypeCount, explodeCount, spicyCount)
                                }

                            }
                        }

                        Text(
                            fontSize = 11.sp,
                            color = LocalColors.current.textColor,
                            // 2131296267 is the font resource of the counter text
                            fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
                            text = when (index) {
                                0 -> fireCount.intValue.toString()
                                1 -> hypeCount.intValue.toString()
                                2 -> spicyCount.intValue.toString()
                                else -> {
                                    explodeCount.intValue.toString()
                                }
                            },
                            modifier = Modifier
                                .padding(
                                    top = 8.dp
                                )
                                .height(16.dp)
                        )
                        Spacer(modifier = Modifier.width(28.dp))
                    }
                }
            }

        }
    }
}

/**
 * Reports the reaction, then raises the matching local counter by one; for example, a HYPE tap
 * with hypeCount at 4 shows 5 right after the view-model call returns. The counter is not read
 * back from the view model here.
 */
fun sendReaction(context: Context, selectedReaction: reaction, viewModel: ClipsPagerViewModel, fireCount: MutableIntState, hypeCount: MutableIntState, explordeCount: MutableIntState, spicyCount: MutableIntState) {
    // The reaction is wrapped in Optional.Present, Apollo's marker for a value that is set rather
    // than absent.
    viewModel.updateReactionCount(context, Optional.Present(selectedReaction))
    when (selectedReaction) {
        reaction.FIRE -> fireCount.intValue +=1
        reaction.HYPE -> hypeCount.intValue +=1
        reaction.EXPLODE -> explordeCount.intValue +=1
        reaction.SPICY -> spicyCount.intValue +=1
        reaction.UNKNOWN__ -> TODO()
    }
}
