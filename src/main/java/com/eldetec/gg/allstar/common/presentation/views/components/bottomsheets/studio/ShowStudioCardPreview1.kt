/*
 * Preview entry that renders ShowStudioCard with cards supplied by
 * StudioItemPreviewParameterProvider and a fixed 60 dp bottom padding.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.eldetec.gg.allstar.ClipsQuery

@Preview(showBackground = false, showSystemUi = false)
@Composable
fun ShowStudioCardPreview(@PreviewParameter(StudioItemPreviewParameterProvider::class) state: List<ClipsQuery.Card>) {
    ShowStudioCard(state, 60f)
}
