/*
 * Shows a rounded trigger row with a games icon and a dropdown arrow, and opens a Material 3 menu
 * that lists the given game names. Remembered state drives it: whether the menu is open, the index
 * of the highlighted entry, and a game value taken from the list. Tapping the trigger opens the
 * menu. Choosing an entry stores its index and closes the menu, and the next recomposition
 * recolours the entries and moves the check mark to that index.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.matches.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * No callback reports the choice to the caller, so the chosen index lives only in this
 * composable's remembered state.
 */
@Composable
fun GamesDropDown(games: List<String>) {

    // Set to true only by the trigger's click, and back to false when the menu is dismissed or an
    // entry is picked.
    var isDropDownExpanded by remember {
        mutableStateOf(false)
    }
    // Index into games of the highlighted entry. It starts at 0, so the first game shows as
    // selected before the user picks anything.
    var itemPosition by remember {
        mutableStateOf(0)
    }
    // The list must not be empty, because this reads element zero on first composition and would
    // throw on an empty list.
    var selectedGame by remember {
        mutableStateOf(games[0])
    }

    // Padding comes before width, so the outer 16 dp adds to the fixed 200 dp content, giving 232
    // dp overall.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .width(200.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // The Box anchors the DropdownMenu to the trigger row, so the popup is positioned
            // against that row.
            Box {
                // The background is applied before the padding, so the 16 dp rounded fill covers
                // the 8 dp inset. The clickable comes after the padding, so it covers only the
                // inner area.
                Row(
                    modifier = Modifier
                        .background(
                            LocalColors.current.surfaceColor,
                            RoundedCornerShape(16.dp)
                        )
                        .fillMaxWidth()
                        .padding(8.dp)
                        .clickable {
                            isDropDownExpanded = true
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_games),
                        contentDescription = "Games Icon",
                    )
                    // A 12 dp gap separates the two icons, and the centred arrangement keeps the
                    // pair in the middle of the row.
                    Spacer(
                        modifier = Modifier
                            .width(12.dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_dropdown),
                        contentDescription = "DropDown Icon"
                    )
                }

                // The Material 3 menu takes its container shape from the theme's extraSmall slot.
                // Overriding that slot here rounds the popup to 8 dp only inside this subtree.
                val smallRoundCornerShape = RoundedCornerShape(8.dp)

                MaterialTheme(
                    shapes = MaterialTheme.shapes.copy(extraSmall = smallRoundCornerShape)
                ) {
                    // The background uses the same 8 dp rounding as the theme shape, so the fill
                    // matches the popup's rounded corners.
                    DropdownMenu(
                        expanded = isDropDownExpanded,
                        onDismissRequest = {
                            isDropDownExpanded = false
                        },
                        modifier = Modifier
                            .background(
                                LocalColors.current.backgroundColor,
                                RoundedCornerShape(8.dp)
                            )
                    ) {
                        // Colour is chosen per index. For example, with itemPosition 2 the third
                        // game gets the accent colour and a check mark, and every other entry uses
                        // the outline colour.
                        games.forEachIndexed { index, game ->
                            val fontColor = if (itemPosition == index) {
                                LocalColors.current.accentColor
                            } else {
                                LocalColors.current.outlineColor
                            }
                            // Both writes in onClick are state changes, so one recomposition hides
                            // the menu and moves the highlight together.
                            DropdownMenuItem(
                                text = {
                                    Text(text = game)
                                },
                                onClick = {
                                    isDropDownExpanded = false
                                    itemPosition = index
                                },
                                modifier = Modifier
                                    .background(LocalColors.current.backgroundColor, RectangleShape),
                                trailingIcon = { // to show check mark if selected
                                    if (itemPosition == index) {
                                        // The explicit accent tint overrides the outline
                                        // trailingIconColor set in the item colours below.
                                        Icon(
                                            imageVector = Icons.Default.Check,
                                            contentDescription = "Selected Item",
                                            tint = LocalColors.current.accentColor
                                        )

                                    }
                                },
                                colors = MenuDefaults.itemColors(
                                    textColor = fontColor,
                                    leadingIconColor = LocalColors.current.outlineColor,
                                    trailingIconColor = LocalColors.current.outlineColor,
                                    disabledTextColor = LocalColors.current.transparentColor,
                                    disabledLeadingIconColor = LocalColors.current.transparentColor,
                                    disabledTrailingIconColor = LocalColors.current.transparentColor
                                ))
                        }
                    }
                }
            }
        }
    }
}
