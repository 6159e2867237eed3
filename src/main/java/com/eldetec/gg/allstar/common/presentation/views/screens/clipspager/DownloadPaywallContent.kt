/*
 * Lays out the download paywall body as a column: a centered title in the accent color, a centered
 * message in the background color, and a full-width upgrade button. The button's click opens the
 * upgrade page and then hides the alert through the shared showDownloadPaywallAlert state, so the
 * caller's dialog closes after the click.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
internal fun DownloadPaywallContent(
    context: Context,
    showDownloadPaywallAlert: MutableState<Boolean>
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // Both strings are resolved here, in composable scope, because stringResource is
        // composable and cannot be called inside the buildAnnotatedString builder lambda.
        val title = stringResource(R.string.unlock_free_agent_pro)
        val message = stringResource(R.string.clip_download_paywall)
        Text(
            buildAnnotatedString {
                // pushStyle returns an index, and pop with that index in finally closes the span
                // even if append throws, so the 0.05em letter spacing covers only the title text.
                val titleStyle = pushStyle(SpanStyle(letterSpacing = 0.05.em))
                try {
                    append(title)
                } finally {
                    pop(titleStyle)
                }
            },
            Modifier.padding(
                0.0.dp,
                16.0.dp,
                0.0.dp,
                0.0.dp
            ).fillMaxWidth(),
            LocalColors.current.accentColor,
            fontSize = 20.0.sp,
            fontFamily = FontFamily(Font(2131296258, FontWeight.Bold)),
            textAlign = TextAlign.Center
        )

        // The message follows the title's pattern, with a 10dp top gap, 13sp text and its own
        // scoped letter-spacing span.
        Text(
            buildAnnotatedString {
                val messageStyle = pushStyle(SpanStyle(letterSpacing = 0.05.em))
                try {
                    append(message)
                } finally {
                    pop(messageStyle)
                }
            },
            Modifier.padding(
                0.0.dp,
                10.0.dp,
                0.0.dp,
                0.0.dp
            ).fillMaxWidth(),
            LocalColors.current.backgroundColor,
            fontSize = 13.0.sp,
            fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
            textAlign = TextAlign.Center
        )

        // The click handler captures the current context and alert state; clicking launches the
        // upgrade page and only then closes the alert.
        Button(
            UpgradeDownloadPaywallClick(context, showDownloadPaywallAlert),
            Modifier.padding(
                0.0.dp,
                20.0.dp,
                0.0.dp,
                0.0.dp
            ).fillMaxWidth()
        ) {
            Text(stringResource(R.string.upgrade))
        }
    }
}
