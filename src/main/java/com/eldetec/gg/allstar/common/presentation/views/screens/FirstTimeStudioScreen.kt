/*
 * Shows a full-screen studio promo overlay (logo, header, image and body text) that hides itself
 * when the caller's shared MutableState<Boolean> is set to false. Three paths write false: a tap
 * anywhere on the backdrop, a tap on the close icon, and an 8-second timer started by
 * FirstTimeStudioScreen. Only the timer path also stores in PrefsDataStore that the screen was
 * viewed. The preview calls the content directly with a locally remembered state, so it starts no
 * timer and touches no preferences.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun FirstTimeStudioScreenContent(
    firstTimeStudioScreenVisible: MutableState<Boolean>,
) {
    val scoreboardPainter = painterResource(id = R.drawable.cta_light)

    val colors = LocalColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundColor, RectangleShape)
            .pointerInput(Unit) {
                // Any tap on the backdrop, including over the centered column, hides the overlay
                // but does not save the viewed flag.
                detectTapGestures(onTap = {
                    firstTimeStudioScreenVisible.value = false
                })
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.teach_logo),
                contentDescription = stringResource(id = R.string.teach_logo_desc),
                modifier = Modifier.size(120.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = stringResource(R.string.studio_cta_header),
                color = colors.accentColor,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.studio_header_font, FontWeight.Bold)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // FillWidth scales the image to the 300 dp width, and its height follows the aspect
            // ratio inside the 300 dp square.
            Image(
                painter = scoreboardPainter,
                contentDescription = "Studio CTA Image",
                modifier = Modifier.size(300.dp),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Padding comes before size, so the text gets a fixed 300 by 300 dp area inside 20 dp
            // side padding, making the element 340 dp wide. Text taller than 300 dp is clipped.
            Text(
                text = stringResource(R.string.studio_cta_text),
                modifier = Modifier.padding(horizontal = 20.dp).size(300.dp),
                color = colors.surfaceColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.studio_body_font, FontWeight.Bold)),
                textAlign = TextAlign.Center
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .clickable {
                    // Has the same effect as the backdrop tap and likewise leaves the viewed flag
                    // unset.
                    firstTimeStudioScreenVisible.value = false
                }
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(id = R.string.close_button_desc),
                tint = colors.accentColor
            )
        }
    }
}

@Composable
fun FirstTimeStudioScreen(
    firstTimeStudioScreenVisible: MutableState<Boolean>,
) {
    val context = LocalContext.current

    // The constant key runs this once per entry into composition, and recompositions do not
    // restart it. The posted callback belongs to the main looper, not to this effect. It still
    // runs 8000 ms later even if a tap already dismissed the overlay, and then saves the flag and
    // writes false again.
    LaunchedEffect(true) {
        // Marks the screen as viewed and hides it after 8 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag is saved before the overlay is hidden, so it is recorded even though hiding
            // may remove this composable.
            PrefsDataStore.getInstance(context).setFirstTimeStudioScreenViewed(true)
            firstTimeStudioScreenVisible.value = false
        }, 8000L)
    }

    FirstTimeStudioScreenContent(
        firstTimeStudioScreenVisible = firstTimeStudioScreenVisible
    )
}

@Composable
fun FirstTimeStudioScreenPreview() {
    // remember keeps the state across recompositions. It starts at true so the preview renders the
    // content.
    val firstTimeScreenVisible = remember { mutableStateOf(true) }

    FirstTimeStudioScreenContent(
        firstTimeStudioScreenVisible = firstTimeScreenVisible
    )
}
