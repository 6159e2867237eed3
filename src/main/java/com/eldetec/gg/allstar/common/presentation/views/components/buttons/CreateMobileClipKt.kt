/*
 * Shows a centred "Create Mobile Clip" button which, on tap, asks the shared ClipsPagerViewModel
 * to request the given clip, mutes the view model's deep-linked clip and logs the tap through
 * AnalyticsTracker. The view model comes from a composition local instead of a parameter, so every
 * caller uses whatever instance is provided above it.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.localClipsPagerViewModel

@Composable
fun CreateMobileClip(
    clipId: String,
    modifier: Modifier = Modifier,
) {
    // The click lambda captures both values, so a tap uses the view model and context from the
    // latest composition.
    val model: ClipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The 140 dp top padding is part of the Row's measured size, so after the Box centres the
        // Row, the button sits 70 dp below the centre.
        Row(
            modifier = Modifier
                .padding(top = 140.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Button(
                modifier = Modifier
                    .padding(end = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = LocalColors.current.primary,
                    containerColor = LocalColors.current.outline.value
                ),
                onClick = {
                    model.requestClip(clipId)
                    model.mutedClipIds.put(model.deepLinkClipId.value, true) // Mark the deep-linked clip as muted
                    val tracker = AnalyticsTracker.getInstance(context)
                    tracker.trackCreateMobileClipTapped(clipId)

                },
            ) {

                // The explicit Color.Black takes precedence over the button's contentColor, so
                // LocalColors.current.primary does not change this label.
                Text(
                    text = "Create Mobile Clip",
                    fontWeight = FontWeight.W600,
                    fontSize = 18.sp,
                    color = Color.Black
                )


            }
        }
    }
}
