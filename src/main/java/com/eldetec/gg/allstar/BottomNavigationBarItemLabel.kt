/*
 * Shows a tab label at 11sp and medium weight, taking the text from the titleRes string resource
 * when there is one and from the plain label otherwise.
 */
package com.eldetec.gg.allstar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun BottomNavigationBarItemLabel(
    item: NavDestination2,
) {
    // Zero is never a valid resource id, so here it stands for having no title resource.
    val text = if (item.titleRes != 0)
        stringResource(item.titleRes)
    else
        item.label
    Text(
        text, fontSize = 11.sp,
        fontWeight = FontWeight.Medium
    )
}
