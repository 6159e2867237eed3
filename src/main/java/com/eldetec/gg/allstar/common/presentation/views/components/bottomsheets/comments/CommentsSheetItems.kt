/*
 * Holds two small stateless composables for the comments sheet, sized from fixed values and tinted
 * from LocalColors.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/** The 30dp space after the last comment. */
@Composable
fun spacerItem() {
    Spacer(modifier = Modifier.height(30.dp))
}

/** The reply header's icon: its button cancels the reply. */
@Composable
fun headerIcon() {
    // The content description is the comments string, which accessibility services read, and the
    // tint comes from the theme's iconTint.
    Icon(Icons.Filled.Close, stringResource(R.string.comments), tint = LocalColors.current.iconTint)
}
