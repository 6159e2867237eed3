package com.eldetec.gg.allstar.common.presentation.views.screens.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.user.ClipItem
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.CommentsSheet
import com.eldetec.gg.allstar.localClipsPagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The comments of the clip [channelId] as a screen (route `commentsScreen/{channelId}`): the clip
 * becomes the view model's current clip, whose comments the sheet's parts list, post, like,
 * delete and report.
 */
@Composable
fun CommentsScreen(channelId: String?) {
    val cpvm = localClipsPagerViewModel.current
    val context = LocalContext.current
    // Keyed by channelId, so a new id reruns the load and the fetch.
    LaunchedEffect(channelId) {
        // The database is read only for a non-empty id that differs from the current clip. A null
        // or empty id fetches the comments of whatever clip is current.
        if (!channelId.isNullOrEmpty() && cpvm.currentClipLiveData.value?.clip?.clipId != channelId) {
            // The read and transform run on IO. The LiveData value is set back on the effect's
            // main context.
            val clip = withContext(Dispatchers.IO) {
                cpvm.clipsUseCases.transform(DBManager.getInstance(context).getClip(channelId))
            }
            cpvm.currentClipLiveData.value = ClipItem(clip = clip)
        }
        // Comments are fetched after the current clip is set, so they belong to this clip.
        cpvm.getClipComments()
    }
    CommentsSheet(cpvm.navController, cpvm)
}
