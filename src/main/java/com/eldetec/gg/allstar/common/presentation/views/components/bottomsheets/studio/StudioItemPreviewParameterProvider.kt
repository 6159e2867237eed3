/*
 * Supplies preview data for the studio sheet.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.eldetec.gg.allstar.ClipsQuery

/** Sample card lists for [ShowStudioCardPreview]. */
class StudioItemPreviewParameterProvider : PreviewParameterProvider<List<ClipsQuery.Card>> {
    /**
     * A sequence holding one list, so the preview is drawn once with two cards, each with an id, a
     * UI label and one facet tag.
     */
    override val values = sequenceOf(
        listOf(
            ClipsQuery.Card("1", ClipsQuery.Ui("Slow Motion"), ClipsQuery.Facet(listOf("effect"))),
            ClipsQuery.Card("2", ClipsQuery.Ui("Intro"), ClipsQuery.Facet(listOf("intro"))),
        )
    )
}
