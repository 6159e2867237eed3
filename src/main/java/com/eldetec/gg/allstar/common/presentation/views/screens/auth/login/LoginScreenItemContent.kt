/*
 * Builds the content lambda for one lazy-list item: a centered row, with 15 dp of bottom padding,
 * that holds a prompt label and a tappable link text separated by a 5 dp gap. The returned lambda
 * has a LazyItemScope receiver, so it is passed as the content of an item in a lazy list. Both
 * texts read their colors from LocalColors when they are composed. colorEnvy feeds the line drawn
 * behind the link, and showSignUpScreen is the state handed to the link's click handler, so the
 * caller owns that state.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

internal fun LoginScreenItemContent(
    colorEnvy: Color,
    showSignUpScreen: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
        Row(
            Modifier
                .padding(bottom = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                stringResource(R.string.all_star_new_here),
                color = LocalColors.current.labelText,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
            )
            Spacer(Modifier.width(5.dp))
            // The behind-drawer and the click handler are each remembered and keyed on their
            // input. Recomposition reuses them, and new ones are built only when colorEnvy or the
            // showSignUpScreen state object changes.
            Text(
                stringResource(R.string.all_star_create_new_account),
                Modifier
                    .drawBehind(remember(colorEnvy) { LoginSignUpEnvyLineDrawer(colorEnvy) })
                    .clickable(onClick = remember(showSignUpScreen) { SetShowSignUpScreenTrue(showSignUpScreen) }),
                color = LocalColors.current.linkText,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
            )
        }
}
