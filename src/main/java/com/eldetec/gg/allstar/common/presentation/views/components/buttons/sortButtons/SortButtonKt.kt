/*
 * Draws one pill-shaped sort option whose border and background follow isSelected, and passes taps
 * to the caller's onClick. This composable holds no selection state, so the caller must change
 * isSelected for the look to change.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun SortButton(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // A selected button gets a 1.5 dp outline border and the selectedContainer colour. An
    // unselected one has no border and uses unselectedContainer. The padding comes after the
    // width, so it sits inside the 80 dp and leaves a 70 dp by 30 dp button.
    // RoundedCornerShape(50) is a percentage, so at a 30 dp height each corner has a 15 dp radius.
    Button(
        border = if (isSelected) BorderStroke(
            1.5.dp,
            LocalColors.current.outline.value
        ) else null,
        modifier = Modifier
            .height(30.dp)
            .width(80.dp)
            .padding(start = 10.dp),
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isSelected) {
                LocalColors.current.selectedContainer
            } else {
                LocalColors.current.unselectedContainer
            }
        ),
        onClick = onClick
    ) {
        // With contentPadding at zero, the label gets the whole button area. The font is loaded
        // from the bundled zuume_medium resource.
        Text(
            text,
            color = LocalColors.current.primary,
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.zuume_medium, FontWeight.Medium)),
            letterSpacing = 0.25.sp
        )
    }
}
