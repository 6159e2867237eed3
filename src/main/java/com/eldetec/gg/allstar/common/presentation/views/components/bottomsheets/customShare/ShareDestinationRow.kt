/*
 * Lays out the share sheet's destination grid one row at a time. Row turns a row index and a
 * column slot into a position in filteredOrderList, then finds the matching ShareItem by shareName
 * in availableShareApps. Tapping a cell writes that item into destinationToShare and sets shareIt,
 * two states the caller owns and observes. Each cell gets an equal share of screenWidth across
 * cols.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.domain.models.ShareDestination
import com.eldetec.gg.allstar.common.theme.LocalColors
import app.user.ShareItem

/**
 * Emits the contents of one row of share destinations (a LazyRow followed by a spacer)
 * inside a lazy list item.
 */
class ShareDestinationRow(
    private val screenWidth: Float,
    private val cols: Int,
    private val filteredOrderList: List<ShareDestination>,
    private val availableShareApps: Map<String, ShareItem>,
    private val destinationToShare: MutableState<ShareItem?>,
    private val shareIt: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.Row(rowIndex: Int) {
        LazyRow(
            modifier = Modifier.width(screenWidth.dp)
        ) {
            // Example: with cols 4 and rowIndex 2 the indices are 8 to 11; with 10 destinations
            // only 8 and 9 draw, and slots 10 and 11 emit nothing.
            items(cols) { itemIndex ->
                val index = rowIndex * cols + itemIndex
                // The last row may hold fewer destinations than columns
                if (index < filteredOrderList.size) {
                    val item = filteredOrderList[index]
                    // A shareName missing from the map gives null here; the cell still draws, with
                    // an empty label.
                    val shareItem = availableShareApps[item.shareName]
                    // Mutates the shared ShareItem, so the label below and whoever receives
                    // destinationToShare read the destination from the item itself.
                    shareItem?.destination = item

                    // Cell width is screenWidth / cols in dp; 360 over 4 columns gives 90.dp.
                    Column(
                        Modifier
                            .width((screenWidth / cols).dp)
                            .clickable {
                                // Relies on the lookup above having found an item; a null
                                // shareItem makes !! throw when the cell is tapped.
                                destinationToShare.value = shareItem!!
                                shareIt.value = true
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AsyncImage(
                            model = shareItem?.icon,
                            contentDescription = shareItem?.iconDescription,
                            modifier = Modifier.width(42.dp).height(42.dp),
                            alignment = Alignment.Center,
                        )

                        Text(
                            text = shareItem?.destination?.destinationName ?: "",
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                            color = LocalColors.current.textPrimary,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.font, FontWeight.Bold)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // Sits outside the LazyRow, so it follows each row once and adds 30.dp of top padding
        // before the next row.
        Spacer(modifier = Modifier.padding(top = 30.dp))
    }
}
