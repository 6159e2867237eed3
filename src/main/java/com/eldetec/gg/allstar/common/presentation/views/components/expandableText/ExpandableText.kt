/*
 * Draws a tappable text that switches between a line-limited view and a full view.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.expandableText

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.eldetec.gg.allstar.common.theme.LocalColors

/** Text cut to [collapsedMaxLine] lines with an ellipsis; a tap shows it all, another tap cuts it again. */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    collapsedMaxLine: Int = 2,
) {
    // Keyed on text, so new text starts collapsed again instead of keeping the previous expanded
    // state.
    var expanded by remember(text) { mutableStateOf(false) }
    // Int.MAX_VALUE lifts the line limit. The ellipsis appears only when the collapsed text runs
    // past collapsedMaxLine, and the whole text area takes the tap.
    Text(
        text = text,
        modifier = modifier.clickable { expanded = !expanded },
        color = LocalColors.current.secondaryText,
        style = style,
        maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLine,
        overflow = TextOverflow.Ellipsis,
    )
}
