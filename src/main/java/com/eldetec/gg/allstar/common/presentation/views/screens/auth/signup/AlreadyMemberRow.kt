/*
 * Draws the centred "already a member" line under the signup form, followed by a login link with a
 * primary-coloured underline. Tapping the link pops the given NavController's back stack. With a
 * null controller, the tap does nothing because of the safe call. All colours come from casting
 * LocalColors to AllstarColorScheme, and both texts share one font setup.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.signup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.AllstarColorScheme
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun AlreadyMemberRow(navController: NavController?) {
    // The cast assumes the provided LocalColors is an AllstarColorScheme and throws otherwise;
    // primary is read once here so the drawBehind lambda can use it.
    val colorEnvy = (LocalColors.current as AllstarColorScheme).primary

    // The row has 30dp bottom padding, takes the full width and centres its children, so the label
    // and link sit together in the middle.
    Row(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // This is the plain label in the scheme's text colour; only the link below uses primary.
        Text(
            text = stringResource(id = R.string.common_layout_already_member),
            color = (LocalColors.current as AllstarColorScheme).text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.roboto_semibold, FontWeight.SemiBold))
        )

        // A fixed 5dp gap separates the label from the link.
        Spacer(modifier = Modifier.width(5.dp))

        // Underline drawn 3px above the bottom edge of the text
        val modifier = Modifier
            .drawBehind {
                // size is the link Text's own drawn size. For a 20px-high text, the 3px stroke is
                // centred on y=17 and spans x=0 to the full width, so it sits just inside the
                // bottom edge.
                drawLine(
                    colorEnvy, start = Offset(0f, size.height - 3), end = Offset(size.width, size.height - 3), strokeWidth = 3f
                )
            }
        // Because drawBehind comes before clickable in the modifier chain, the whole underlined
        // text is the tap target. The Boolean returned by popBackStack is ignored.
        Text(
            modifier = modifier
                .clickable(onClick = {
                    navController?.popBackStack()
                }),
            text = stringResource(id = R.string.common_layout_login_button),
            color = (LocalColors.current as AllstarColorScheme).primary,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.roboto_semibold, FontWeight.SemiBold))
        )
    }
}
