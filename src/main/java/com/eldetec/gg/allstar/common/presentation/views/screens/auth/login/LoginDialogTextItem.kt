/*
 * Builds a lazy-list item that shows the login dialog prompt as tappable text, underlined by
 * LoginEnvyLineDrawer in colorEnvy. A tap sets showDialog to true through SetShowDialogTrue, and
 * whatever observes that state opens the dialog.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * drawBehind and clickable wrap the 10dp top padding, so the underline spans the padded bounds and
 * the padding is clickable too. The drawer is keyed on colorEnvy and rebuilds when the colour
 * changes, while the click handler is built only once.
 */
internal fun LoginDialogTextItem(colorEnvy: Color, showDialog: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(id = R.string.login_dialog_text),
        modifier = Modifier.drawBehind(
            remember(colorEnvy) { LoginEnvyLineDrawer(colorEnvy) }
        ).clickable(
            onClick = remember { SetShowDialogTrue(showDialog) }
        ).padding(top = 10.dp),
        color = LocalColors.current.textColor, fontSize = 14.sp,
        fontFamily = FontFamily(Font(
            R.font.arpona_bold,
            FontWeight.Normal
        )))
}
