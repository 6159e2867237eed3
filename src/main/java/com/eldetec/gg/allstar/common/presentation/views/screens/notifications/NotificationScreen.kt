/*
 * Shows the user's notifications as a paged list of swipeable cards, fed by the messages LiveData
 * of the NotificationsViewModel taken from a composition local. A loaded list flows through
 * updateAnimatedItemsState into animatedItemsIndexed. Reaching the last row sets scrolledToBottom.
 * A LaunchedEffect then requests the next page and waits for the list size to change before
 * clearing the flag again. The bottom bar is hidden while the screen is shown, and leaving the
 * screen restores it and resets the list. View-model flags open the delete, mark-all-read and
 * delete-all dialogs, the clip player and the loading indicator, and toggling refreshKey rebuilds
 * the whole list.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import bottomnav.BottomNavViewModel

import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.ShowLoadingProgress
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ConfirmationDialog
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.OkToDeleteDialog
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel.NotificationsViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchSingleClipScreen
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.timeAgo

import java.time.LocalDateTime

import kotlinx.coroutines.flow.first

import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationItem

/**
 * Both view models come from composition locals, so they must be provided by an ancestor before
 * this screen is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationScreen(
    navController:NavController
)
{
    val viewModel: NotificationsViewModel = localNotificationsViewModel.current
    val notifications by viewModel.messages.observeAsState()
    val listState: LazyListState = rememberLazyListState()
    // Starting at true makes the first composition run the load effect straight away for page 0,
    // before any layout exists.
    var scrolledToBottom by remember { mutableStateOf(true) }
    // Page numbers go 0, 1, 2 and so on, one per request. The counter survives recompositions but
    // not leaving the screen.
    val pageIndex = remember { mutableIntStateOf(0) }
    val navViewModel: BottomNavViewModel = localBottomNavViewModel.current
    // Before the LiveData first emits, the null value becomes an empty list, so the animated state
    // always receives a list.
    val items:List<NotificationItem?> = notifications ?: arrayListOf()
    val myList by updateAnimatedItemsState(newList = items)

    // A non-null value is the item waiting for delete confirmation. The whole state object is
    // handed to OkToDeleteDialog, not just its value.
    var showDeleteAlertWithMessage = remember { mutableStateOf<NotificationItem?>(null) }
    val context = LocalContext.current
    // Runs on every recomposition, not inside an effect. The onDispose block below makes the
    // matching showBottomBar call.
    navViewModel.hideBottomBar()
    // The last visible index is compared with the last index of the loaded list, so with 20
    // notifications the flag turns true once row 19 is laid out. An empty or null list never
    // matches, because null is never equal to a visible index. The layout is read through
    // derivedStateOf, so this screen recomposes when that answer changes, not on each layout pass.
    val atEndOfList by remember {
        derivedStateOf {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleIndex?.index == notifications?.size?.minus(1)
        }
    }
    // The flag only moves from false to true here. Only the load effect sets it back to false, and
    // only after new rows arrive, so it cannot flip while a page is loading.
    if (!scrolledToBottom) {
        scrolledToBottom = atEndOfList
    }
    // Loads the next page once the end of the list has been reached
    LaunchedEffect(scrolledToBottom) {
        // hasMore is read once when the effect starts. If it is false, the flag stays true and no
        // further page is requested.
        if(scrolledToBottom && viewModel.hasMore.value){
            // If the size is 20 before the request, the effect suspends until the size differs,
            // for example at 40. It then clears the flag so that reaching the new end can load
            // again. If the size never changes, the effect stays suspended and no more pages load.
            val loadedSize = notifications?.size
            viewModel.subscriberNotificationsFeed(context, pageIndex.intValue)
            // The counter advances after the request call whatever that call's outcome.
            pageIndex.intValue++
            snapshotFlow { notifications?.size }.first { it != loadedSize }
            scrolledToBottom = false
        }
    }

    // The constant key makes the effect start once when the screen enters composition, and its
    // onDispose runs when the screen leaves.
    DisposableEffect(true) {
        onDispose{
            navViewModel.showBottomBar()
            viewModel.resetNotificationList()
            scrolledToBottom = true
        }
    }
    if(showDeleteAlertWithMessage.value!=null){
        OkToDeleteDialog(showDeleteAlertWithMessage)
    }

    // Flipping refreshKey discards and rebuilds everything in this block, including per-row swipe
    // state. The confirm handlers below use this after changing items.
    key(viewModel.refreshKey.value) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalColors.current.base)
        ) {
            NotificationTopAppBar(navController = navController)
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxHeight(),
                state = listState,
            ) {
                // A null list renders no rows.
                notifications?.apply {
                    // The key force-unwraps each item, so every row must be non-null and carry an
                    // id unique within the list. Duplicate keys make LazyColumn throw.
                    animatedItemsIndexed(
                        state = myList, key = { it!!.id }
                    ){_,item->
                        val backgroundColor =
                            if(item!=null && item.isRead)
                                LocalColors.current.readCardBackground
                            else LocalColors.current.cardBackground
                        SwipeActions(
                            Modifier.padding(bottom = 16.dp),
                            SwipeAction(
                                Icons.Filled.MarkEmailRead,
                                LocalColors.current.iconColor,
                                LocalColors.current.labelColor,
                                LocalColors.current.accent.value
                            ) {
                                // Hands the item to the view model, then flips its isRead flag on
                                // the same object the row renders.
                                if (item != null) {
                                    viewModel.subscriberMarkMessageAs(item)
                                    item.isRead = !item.isRead
                                }
                            },
                            SwipeAction(
                                Icons.Filled.Delete,
                                LocalColors.current.iconColor,
                                LocalColors.current.labelColor,
                                LocalColors.current.danger
                            ) {
                                // Only records the item. The deletion itself waits for
                                // OkToDeleteDialog.
                                if (item != null) {
                                    showDeleteAlertWithMessage.value = item
                                }
                            },
                            false
                        ) { state ->
                            val animateCorners by remember {
                                // requireOffset throws while the swipe offset is not yet set, and
                                // runCatching turns that into 0f. The flag becomes true once the
                                // drag passes 30 pixels.
                                derivedStateOf { runCatching { state.requireOffset() }.getOrDefault(0f) > 30f }
                            }
                            val startCorners by animateDpAsState(
                                targetValue = if (state.dismissDirection == SwipeToDismissBoxValue.StartToEnd && animateCorners) 8.dp else 8.dp,
                                label = ""
                            )
                            val endCorners by animateDpAsState(
                                targetValue = if (state.dismissDirection == SwipeToDismissBoxValue.EndToStart && animateCorners) 8.dp else 8.dp,
                                label = ""
                            )
                            // Raises the card from 2 dp to 6 dp while the drag is past the
                            // threshold.
                            val elevation by animateDpAsState(
                                targetValue = if (animateCorners) 6.dp else 2.dp,
                                label = ""
                            )
                            Card(
                                modifier = Modifier,
                                shape = RoundedCornerShape(
                                    topStart = startCorners,
                                    bottomStart = startCorners,
                                    topEnd = endCorners,
                                    bottomEnd = endCorners
                                ),
                                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                                colors = CardDefaults.cardColors(containerColor = backgroundColor),
                            ) {
                                NotificationItemRow(
                                    item = item,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // The clip player is composed whenever selectedClipId holds a non-blank id.
    if(viewModel.selectedClipId.value.isNotBlank()){
        WatchSingleClipScreen(navController = navController, isNotificationClip = true)
    }
    if(viewModel.isLoading.value){
        ShowLoadingProgress()
    }
    // On confirm, each loaded item is set to read and passed to subscriberMarkMessageAs. The items
    // are then copied into a new ArrayList, which is assigned to messages so the LiveData holds a
    // new list instance, and refreshKey is toggled to rebuild the rows.
    if(viewModel.showMarkAllAsReadDialog.value){
        ConfirmationDialog(
            title = stringResource(id = R.string.str_mark_all_as_read),
            description = stringResource(id = R.string.str_are_you_sure_you_wnat_to_mark_all_notifications_as_read),
            onConfirm = {

                val updatedList = arrayListOf<NotificationItem>()
                viewModel.messages.value?.apply {
                    // An empty list skips marking but still gets the copy and refresh below. A
                    // null element makes the force-unwrap throw.
                    if(this.size>0){
                        this.forEach{item->
                            item?.isRead = true
                            viewModel.subscriberMarkMessageAs(item!!)
                        }
                    }
                }.run {
                    // The copy holds the same item objects, now marked read, not new ones.
                    viewModel.messages.value?.apply {
                        updatedList.addAll(this)
                    }
                }
                viewModel.messages.value = updatedList

                viewModel.refreshKey.value = !viewModel.refreshKey.value
                viewModel.showMarkAllAsReadDialog.value = false
            },
            onDismiss = {
                viewModel.showMarkAllAsReadDialog.value = false
            },
            onDismissText = stringResource(id = R.string.str_cancel_and_close)
        )
    }
    // Only the items currently loaded are passed to deleteMessage. The list is then reset and
    // refreshKey toggled.
    if(viewModel.showDeleteAllDialog.value){
        ConfirmationDialog(
            title = stringResource(id = R.string.str_delete_all),
            description = stringResource(id = R.string.str_are_you_sure_you_want_to_permanently_delete_all_the_notifications),
            onConfirm = {
                viewModel.messages.value?.apply {
                    // An empty list makes no delete calls. A null element makes the force-unwrap
                    // throw.
                    if(this.size>0){
                        this.forEach{item->
                           viewModel.deleteMessage(item!!)
                        }
                    }
                }

                viewModel.resetNotificationList()

                viewModel.refreshKey.value = !viewModel.refreshKey.value
                viewModel.showDeleteAllDialog.value = false
            },
            onDismiss = {
                viewModel.showDeleteAllDialog.value = false
            },
            onConfirmText = stringResource(id = R.string.str_delete_and_close),
            onDismissText = stringResource(id = R.string.str_cancel_and_close),
            confirmButtonColor = LocalColors.current.danger
        )
    }
}

/**
 * Formats a date as relative text through the timeAgo extension. With no style given it uses
 * TextStyle.Default, not a theme style.
 */
@Composable
fun TimeAgoText(
    date: LocalDateTime,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default
)
{
    Text(
        text = date.timeAgo(),
        modifier = modifier,
        style = style
    )
}
