/*
 * Draws a fixed two-line thank-you note in theme colors.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/** The note [ShowReportThankYou] pops up once a report is sent. */
@Composable
fun ReportThankYouMessage() {
    // Modifier order matters here. The first padding sits outside the background as a 24dp top
    // margin, the background fills the rounded 12dp shape, and the last padding insets the text
    // inside it by 24dp sideways and 16dp vertically.
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .background(LocalColors.current.dialogBackground, RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is 18sp and the body below it 14sp, both in textPrimary.
        Text(stringResource(R.string.thank_you_title), color = LocalColors.current.textPrimary, fontSize = 18.sp)
        Text(stringResource(R.string.report_thank_you_body), color = LocalColors.current.textPrimary, fontSize = 14.sp)
    }
}
