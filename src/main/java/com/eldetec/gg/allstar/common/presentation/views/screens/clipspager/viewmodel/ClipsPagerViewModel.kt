package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.graphql.input.CommentInput
import app.graphql.input.DeleteInput
import app.user.ClipItem
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.PlaylistsQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ClipsPagerViewModel @Inject constructor(
    private val clipsUseCases: ClipsUseCases,
    private val authUseCases: AuthUseCases,
    private val commentsUseCases: CommentsUseCases
    ) : ViewModel() {

    private val _currentClipData = MutableLiveData<Resource<ClipData?>?>()
    val currentClipLiveData: LiveData<Resource<ClipData?>?> = _currentClipData

    private val _playlists = MutableLiveData<Resource<List<PlaylistsQuery.Playlist?>?>?>()
    val playlistsLiveData: LiveData<Resource<List<PlaylistsQuery.Playlist?>?>?> = _playlists

    private val mutableComments = MutableStateFlow<List<CommentsQuery.Comment>>(listOf())
    val commentsFlow = mutableComments

    fun init(clipIndex: Int) {
        val value = currentClipLiveData.value
        // A fresh load happens on first use or whenever a nonzero index is asked for; a return to
        // index 0 with data already present reuses the cache.
        if (value == null || clipIndex != 0) {
            clipsUseCases.getAllClips(viewModelScope, _currentClipData, clipIndex)
            clipsUseCases.getPlaylists(viewModelScope, _playlists)
        } else {
            clipsUseCases.getCachedClips().value?.size?.let {
                // With the cache at index 0, a cache of one clip or none still triggers a reload
                // from the start, e.g. size 1 gives 1 <= 0 + 1.
                if (it <= clipIndex + 1) {
                    clipsUseCases.getAllClips(viewModelScope, _currentClipData, 0)
                }
            }

        }

    }

    fun getCurrentClipData(): Resource<ClipData?>? {
        val value = currentClipLiveData.value
        return value
    }

    fun modifyPlaylist(
        context: Context,
        clipId: String,
        isCreatePlaylist: Boolean?,
        playlistName: String?,
        isMobileReq: Boolean?,
        isAddRemove: Boolean?,
        isAdd: Boolean,
        isChangeOrder: Boolean?,
        orderIndex: Int?,
    ) {
        viewModelScope.launch {
            val manager = DBManager.getInstance(context)
            // isCreatePlaylist is wrapped but not sent with the request
            Optional.present(isCreatePlaylist)
            val modifyPlaylistMessage = manager.modifyPlaylist(
                Optional.present(clipId),
                Optional.present(playlistName),
                Optional.present(isMobileReq),
                Optional.present(isAddRemove),
                Optional.present(isAdd),
                Optional.present(isChangeOrder),
                Optional.present(orderIndex)
            )

            // The playlist is read again after the change, so the pinned list reflects the
            // server's state and not the local arguments; only the playlist named "DEFAULT_MOBILE"
            // is used.
            val playlist = DBManager.getInstance(context).playlists(Optional.present(AppConfig.cachedClient?.userId))
                .first
                ?.playlists?.firstOrNull { it?.name == "DEFAULT_MOBILE" }

            val clips: MutableList<ClipItem> = arrayListOf()
            playlist?.clips?.forEach { playlistClip ->
                val clipId = playlistClip?.clip?.id ?: ""
                val currentClip = DBManager.getInstance(context).getClip(clipId)
                val clipData = clipsUseCases.toClipData(currentClip)
                clips.add(ClipItem(clipData, clipViewState, true))
            }

            // Clips still pinned are dropped before the playlist clips are put in front, so a clip
            // that left the playlist does not stay pinned and one still in it is not listed twice.
            val userClips = mutableUserClips.value.filter { it?.isPinned != true }
            mutableUserClips.update { clips + userClips }

            // The message is matched as exact text; any change in the server's wording stops the
            // too-many-clips event from being tracked, while the message itself is still posted
            // below.
            if (modifyPlaylistMessage == "can't add more than 3 clips to playlist") {

                AnalyticsTracker.getInstance(context).onClickTooManyClips()
            }

            messageLiveData.value = modifyPlaylistMessage
        }
    }

    fun onCreateComment(context: Context, text: String, replyTo: String?) {
        viewModelScope.launch {
            // With no current clip loaded the request goes out with an empty clip id.
            val clipId = _currentClipData.value?.data?.clipId ?: ""
            val commentInput = CommentInput(
                clipId,
                text,
                Optional.present(replyTo)
            )
            // The comment list is replaced with whatever the create call returns, not appended to,
            // so the call's result decides what the screen shows.
            mutableComments.update { (commentsUseCases.createComment.execute(Optional.present(commentInput))) }

            val clipsTracker = AnalyticsTracker.getInstance(context)

            clipsTracker.onClickCreateComment(
                clipId = _currentClipData.value?.data?.clipId ?: "",
                userId = AppConfig.cachedClient?.userId ?: "",
                deviceInfo = buildDeviceInfo()
            )

            // A reply is tracked as an extra event on top of the create event, never in its place.
            if(replyTo.isNotNullOrEmpty()){
                AnalyticsTracker.getInstance(context).onClickReplyToComment(
                    clipId = _currentClipData.value?.data?.clipId ?: "",
                    replyToCommentId = replyTo,
                    userId = AppConfig.cachedClient?.userId ?: "",
                    deviceInfo = buildDeviceInfo()
                )
            }
        }
    }

    fun onDeleteComment(context: Context,commentId: String) {
        viewModelScope.launch {
            val clipId = _currentClipData.value?.data?.clipId ?: ""
            val deleteInput = DeleteInput(
                clipId,
                commentId
            )
            // As with create, the list becomes the delete call's result in full.
            mutableComments.update { (commentsUseCases.deleteComment.execute(Optional.present(deleteInput))) }

            val clipsTracker = AnalyticsTracker.getInstance(context)

            clipsTracker.onClickDeleteComment(
                clipId = _currentClipData.value?.data?.clipId ?: "",
                commentId = commentId,
                userId = AppConfig.cachedClient?.userId ?: "",
                deviceInfo = buildDeviceInfo()
            )
        }
    }
}
