/*
 * Shows a centered claim-a-montage card over a full-screen tap layer, with the cached user's
 * avatar drawn on top of the card. Dismissal goes through the notifications ViewModel: tapping
 * outside the card or pressing the close icon writes false to its claimable state, while the
 * action button calls claimMontage instead. Taps inside the card are swallowed, so they never
 * reach the outer layer. The avatar sits in a sibling Box outside the tap layer, so it draws over
 * the card and is placed by a draw-time offset rather than by layout.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.avatarRow.AvatarWithBadgeUser
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel.NotificationsViewModel

/**
 * Takes no parameters: the username, the avatar's user and the ViewModel all come from
 * AppConfig.cachedClient and the localNotificationsViewModel composition local.
 */
@Composable
fun ClaimMontageModal() {
    val configuration = LocalConfiguration.current
    // Card width is 80% of the screen width in dp. For example, a 400dp-wide screen gives a 320dp
    // card, and the value is recomputed when the configuration changes, such as on rotation.
    val screenWidth = (configuration.screenWidthDp * 0.8f).dp
    // Both dismiss handlers write false to this ViewModel's claimable value, but nothing in this
    // composable reads it, so hiding the modal relies on whoever shows it observing that flag.
    val notificationsViewModel: NotificationsViewModel = localNotificationsViewModel.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Full-screen layer: tapping anywhere dismisses the modal
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // This tap handler sits on the layer that wraps the card. The card consumes
                    // its own taps, so only taps outside it dismiss the modal.
                    detectTapGestures(onTap = {
                        notificationsViewModel.claimable.value = false
                    })
                }
        ) {
            // The border and background use the same surface color and the same 16dp corner shape,
            // so the border blends into the fill. The card's height follows its content.
            Box(
                modifier = Modifier
                    .width(screenWidth)
                    .wrapContentHeight()
                    .align(Alignment.Center)
                    .border(
                        0.5.dp,
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(16.dp)
                    )
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .pointerInput(Unit) { detectTapGestures { } }
            ) {
                // This Row and the Column below are both direct children of the card Box, so both
                // start at the card's top edge. The Row holds only a 60dp close target pushed to
                // the right end.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)
                    ) {
                        // Same effect as tapping outside the card: it only clears claimable.
                        IconButton(onClick = {
                            notificationsViewModel.claimable.value = false
                        }) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(id = R.string.close)
                            )
                        }
                    }
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // If there is no cached client, or it has no profile username, the title falls
                    // back to an empty string instead of failing.
                    val userName =
                        com.eldetec.gg.allstar.AppConfig.cachedClient?.profileUsername ?: ""
                    Text(
                        text = userName,
                        modifier = Modifier.padding(top = 40.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge
                    )

                    Text(
                        text = stringResource(id = R.string.claim_a_montage_to_overcome_with),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Text(
                        text = stringResource(id = R.string.prove_yourself),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Unlike the two close paths, this handler does not set claimable itself, so
                    // any closing after a claim has to come from claimMontage.
                    Button(
                        onClick = {
                            notificationsViewModel.claimMontage()
                        },
                        modifier = Modifier,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onBackground,
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(stringResource(id = R.string.seek_montage))
                    }

                    // Because the card wraps its height to its content, this spacer is the only
                    // margin between the button and the card's lower edge.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

        // Avatar drawn above the card, shifted upwards
        Box(
            modifier = Modifier
                .wrapContentSize()
                .graphicsLayer {
                    transformOrigin = TransformOrigin(0f, 0f)
                    // The 142dp is converted to pixels with the current density, for example 284px
                    // at density 2.0. Because this is a graphics-layer translation, the box is
                    // still measured and placed at the center, and only its drawing moves up.
                    translationY = -142.dp.toPx()
                }
                .padding(vertical = 16.dp)
        ) {
            // Uses the same cached client as the title above, so the avatar and the name come from
            // the same object.
            AvatarWithBadgeUser(
                userObj =
                    com.eldetec.gg.allstar.AppConfig.cachedClient,
                avatarSize = DpSize(80.dp, 80.dp)
            )
        }
    }
}
