/*
 * Holds the studio destination card's header content as a stored composable lambda with a
 * LazyItemScope receiver, so it can be passed straight to a lazy list's header slot. It stacks a
 * bold, centered title above a divider, and both take their colors from the theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Sticky header content: centered title followed by a divider.
 */
val showStudioCardHeader: @Composable LazyItemScope.() -> Unit = {
    Column {
        // TextAlign.Center applies within the Text's own width, which wraps the title because no
        // width modifier is set.
        Text(
            text = stringResource(R.string.txt_enter_studio_dest),
            color = LocalColors.current.colorPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // The 12dp top and bottom padding spaces the 1dp divider away from the title and from the
        // content below.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp),
            thickness = 1.dp,
            color = LocalColors.current.colorDivider
        )
    }
}
