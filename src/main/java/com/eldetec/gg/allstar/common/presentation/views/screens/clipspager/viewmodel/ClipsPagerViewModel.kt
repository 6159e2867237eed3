/*
 * Holds the state behind the clip pager, profile, comments and promo screens, and turns UI events
 * into background work. Public entry points launch coroutines in viewModelScope or GlobalScope
 * that call the loaders, use cases and DBManager. Their results land in MutableStateFlow lists,
 * Compose state and LiveData that the screens observe. Comments, reactions, favorites and reports
 * read the clip id from currentClipLiveData when they run, so the pager must post the current clip
 * before these are used. Many later members are alternate names over the same state objects, so
 * writing through one name changes what the other name reads.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import models.SelectedClipDetails
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.eldetec.gg.allstar.GetClipCommentsQuery
import com.eldetec.gg.allstar.AllstarApp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.PlaylistsQuery
import com.eldetec.gg.allstar.PromotionsQuery
import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.domain.usecases.DomainUseCases
import com.eldetec.gg.allstar.common.domain.usecases.comments.CommentUseCases
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons.SortButton
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Optional
import com.rudderstack.android.sdk.core.RudderProperty
import app.clip.ClipComment
import app.graphql.input.CommentInput
import app.graphql.input.DeleteInput
import app.graphql.input.ReactionInput
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper.DetailMapper2
import app.mapper.ItemMapperContract
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import defaults.ReactionDefaults
import app.user.ClipItem
import app.user.DeviceInfo
import app.user.UserObject

/**
 * Hilt supplies the four constructor dependencies. The first one arrives as DetailMapper2 and is
 * kept under the ItemMapperContract type, which DetailMapper2 must therefore extend or implement.
 */
@HiltViewModel
class ClipsPagerViewModel @Inject constructor(
    clipsUseCases: DetailMapper2,
    internal val domainUseCases: DomainUseCases,
    internal val commentsUseCases: CommentUseCases,
    internal val apiClient: ClipsPagerMappers
) : ViewModel() {
    /**
     * updatePlaylist calls transform through this ItemMapperContract-typed reference.
     */
    internal val clipsUseCases: ItemMapperContract = clipsUseCases
    /**
     * Reading this before the activity assigns it throws UninitializedPropertyAccessException;
     * pagerUiState checks isInitialized and returns null instead.
     */
    lateinit var navController: NavController
    var isInitialized = false
    var pendingClip: UserObject? = null
    /**
     * Each of the six feed types starts at page count 0. linkedMapOf keeps the insertion order
     * shown here when the map is iterated.
     */
    val pageCountsByType = linkedMapOf(
        ClipType.CREATED_DATE to 0,
        ClipType.CREATIVE to 0,
        ClipType.FOLLOWING to 0,
        ClipType.POPULAR to 0,
        ClipType.USER to 0,
        ClipType.SINGLE_CLIP to 0
    )
    /**
     * Page sizes start at 1 per type. clearUserClips puts USER back to 1, and clipPages returns
     * this same map, so writes through either name are shared.
     */
    internal val pageSizesByType = linkedMapOf(
        ClipType.CREATED_DATE to 1,
        ClipType.CREATIVE to 1,
        ClipType.FOLLOWING to 1,
        ClipType.POPULAR to 1,
        ClipType.USER to 1,
        ClipType.SINGLE_CLIP to 1
    )
    var searchQuery: String = ""
    /**
     * Each public name below is the same MutableStateFlow object as its underscored partner, not a
     * read-only view, so screens can also write through it.
     */
    val _createdDateClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val createdDateClips = _createdDateClips
    internal val _creativeClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val creativeClips = _creativeClips
    internal val _userClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val userClips = _userClips

    internal val _followingClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val followingClips = _followingClips
    val _popularClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val popularClips = _popularClips

    /**
     * singleClips returns this same flow, so both names read one list.
     */
    val _risingStars = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val risingStars = _risingStars
    internal val _carouselPromos = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val carouselPromos = _carouselPromos
    /**
     * getTakeoverPromos appends each fetch to what is already held and never clears this list.
     */
    val takeoverPromos = mutableStateListOf<PromotionsQuery.ActiveMobileTakeoverPromo?>()
    internal val _searchResults = MutableStateFlow<List<TransitTimeCheckQuery.TransitTimeCheck>>(mutableListOf())
    val searchResults = _searchResults
    val clipsLiveData = MutableLiveData<List<UserObject>>(mutableListOf())
    val messageLiveData = MutableLiveData<String>()
    val profileLiveData = MutableLiveData<List<PlaylistsQuery.Playlist?>?>()
    /**
     * The feed type the pager is showing; it starts on CREATIVE.
     */
    var clipType = ClipType.CREATIVE
    /**
     * A UserObject, not a clip. onToggleCommentsGlobally replaces it with the cached client, and
     * updatePlaylist passes it into every ClipItem it builds.
     */
    var currentClip = UserObject()
    val isMutedState = mutableStateOf(false)
    val isAutoPlayingState = mutableStateOf(true)
    val initialPageIndex: Int = -1
    val currentSearchText = mutableStateOf("")
    val showReportThankYou = mutableStateOf(false)
    val isCommentsOpen = mutableStateOf(false)
    val isPaywallVisible = mutableStateOf(false)
    val isTabVisible = mutableStateOf(true)
    val currentUserId = mutableStateOf("")
    /**
     * onToggleCommentsGlobally reads the follow counts from this user and compares its userId with
     * the signed-in user's id.
     */
    var selectedUser = UserObject()
    /** The users the profile clips pager opens on (its route shows the last one). */
    val profileUsers = mutableListOf<UserObject>()
    val isFavoriteLoading = mutableStateOf(false)
    /**
     * Backed by Compose state, so assigning a new player view recomposes every reader.
     */
    var playerView: PlayerView? by mutableStateOf(null)
    val isFollowLoading = mutableStateOf(false)
    val isClipsPageShowing = mutableStateOf(false)
    val isSurpriseMeRemixQueued = mutableStateOf(false)
    val isLoadoutRemixQueued = mutableStateOf(false)
    val isMobileClipRequested = mutableStateOf(false)
    val isPinClipRequested = mutableStateOf(false)
    val isMuteToggled = mutableStateOf(false)
    /**
     * A plain field, not Compose state, so changing it triggers no recomposition.
     */
    var updateScrollProgress = 0f
    val currentClipLiveData = MutableLiveData<ClipItem>()
    var lastDeeplinkId = ""
    val sortButton = mutableStateOf(SortButton.LATEST)
    val searchClips = mutableStateOf(SearchClips.createdDate)
    val showReportAlert = mutableStateOf(false)
    val showReportUser = mutableStateOf(false)
    val isFollowingUser = mutableStateOf(false)
    val isBlockingUser = mutableStateOf(false)
    val isReportingUser = mutableStateOf(false)
    val isCreatingComment = mutableStateOf(false)
    val isLikingComment = mutableStateOf(false)
    val isDeletingComment = mutableStateOf(false)
    val isTogglingComments = mutableStateOf(false)
    val isCreatingFavorite = mutableStateOf(false)
    val isRemovingFavorite = mutableStateOf(false)
    /**
     * refreshBottomNav stores the number of processing clips here.
     */
    val pageIndexState = mutableIntStateOf(0)
    val isFeedVisible = mutableStateOf(true)
    val activeBottomSheet = mutableStateOf(BottomSheets.NONE)
    /**
     * unpinClipId and idlPinnedClipId delegate to this property, so all three names read and write
     * one string.
     */
    var lastTrackedPage = ""
    val isPremiumUserState = mutableStateOf(false)
    val isDialogShown = mutableStateOf(false)
    val isPremiumGated = mutableStateOf(false)
    /**
     * Each feature key maps to null. addPaywallFeature copies the map and assigns the copy, so
     * Compose sees a new value.
     */
    val paywallFeaturesState = mutableStateOf<Map<PaywallFeatures, Any?>>(
        mapOf(
            PaywallFeatures.FREE_ENGAGED_DOWNLOAD to null,
            PaywallFeatures.FREE_ENGAGED_MOBILE to null,
            PaywallFeatures.FREE_ENGAGED_REMIX to null
        )
    )
    val deepLinkUri = mutableStateOf<Uri?>(null)
    val pendingIntentProfile = mutableStateOf<UserObject?>(null)
    val hasCreatorCards = MutableLiveData<Boolean>()
    val isCommentsEnabled = mutableStateOf(false)
    val commentText = mutableStateOf("")
    val replyToUser = mutableStateOf("")
    val deleteCommentId = mutableStateOf("")
    val selectedReactionCounts = mutableStateListOf<Int>()
    var selectedReaction by mutableStateOf(reaction.FIRE)
    /**
     * handleDeeplinkData removes the deep-linked clip's id from this map before loading that clip.
     */
    val mutedClipIds = mutableStateMapOf<String, Boolean>()
    val deepLinkClipId = mutableStateOf("")
    val currentClipIdState = mutableStateOf("")
    val shareLinkState = mutableStateOf("")
    val showBottomSheet = mutableStateOf(false)
    var promoTabs: List<GetClipCommentsQuery.Comment?> by mutableStateOf(emptyList())
    val activeIndexState = mutableIntStateOf(0)
    val showLikesList = mutableStateOf(false)
    val hasTakeoverPromos = mutableStateOf(true)
    /**
     * A separate state from isPremiumUserState; neither is updated from the other here.
     */
    var isPremiumUser by mutableStateOf(false)
    private val isHelpShown = mutableStateOf(false)
    /**
     * Each comment use case returns a whole list, and that list replaces this value rather than
     * being merged into it.
     */
    internal val _comments = MutableStateFlow<List<ClipComment>>(mutableListOf())
    val comments = _comments
    internal val pendingDeeplinkState = mutableStateOf<UserObject?>(null)

    /**
     * viewModelScope runs on the main dispatcher. handleDeeplinkData also calls this for page=user
     * links.
     */
    fun handleIntentProfile(context: Context, deeplinkKey: String) {
        viewModelScope.launch {
            loadProfileIntent(context, deeplinkKey)
        }
    }

    fun handlePromoCTA(context: Context, action: String) {
        viewModelScope.launch {
            loadPromoCta(action, context)
        }
    }

    /**
     * The check runs on IO. withContext then resumes on viewModelScope's main dispatcher, so the
     * LiveData value is set on the main thread as LiveData requires.
     */
    fun hasCreatorCards(context: Context) {
        viewModelScope.launch {
            val hasCreatorCardsResult = withContext(Dispatchers.IO) {
                fetchHasCreatorCards(context)
            }
            hasCreatorCards.value = hasCreatorCardsResult
        }
    }

    /**
     * The load runs on the IO dispatcher and is cancelled with the ViewModel.
     */
    fun makeClipRequest(clipId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadClipById(clipId)
        }
    }

    /**
     * isAdd chooses between pinning and unpinning. A null isMobileReq reaches the request as
     * false, because updatePlaylist substitutes false.
     */
    fun modifyPlaylist(
        context: Context,
        clipId: String?,
        isMobileReq: Boolean?,
        isAdd: Boolean
    ) {
        // GlobalScope is not cancelled when this ViewModel is cleared, so the update can run after
        // the screen is gone. It keeps the Context captured until it finishes. The playlist name
        // and isAddRemove values are fixed here and are not taken from the caller.
        GlobalScope.launch(Dispatchers.Default) {
            updatePlaylist(
                context = context,
                clipId = clipId,
                isCreatePlaylist = null,
                playlistName =  "DEFAULT_MOBILE",
                isMobileReq = isMobileReq,
                isAddRemove = true,
                isAdd = isAdd
            )
        }
    }

    /**
     * submitComment reads the clip id when the coroutine runs, so the comment goes to whichever
     * clip is current at that moment.
     */
    fun onCreateComment(context: Context, text: String, replyTo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            submitComment(text, replyTo, context)
        }
    }

    fun onDeleteComment(context: Context, commentId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            removeComment(commentId, context)
        }
    }

    /**
     * A null commentId is passed on as an empty string.
     */
    fun onLikeComment(commentId: String?, i: Int, likes: List<String>, userId: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            likeCommentInternal(context, commentId ?: "", likes, userId, i)
        }
    }

    /**
     * The report request runs in the background, while the analytics event below is tracked at
     * once on the caller's thread without waiting for the report.
     */
    fun onReportComment(context: Context, commentId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportCommentInternal(commentId ?: "")
        }
        // Both ids fall back to an empty string when there is no current clip or no cached client.
        val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
        val userId = AppConfig.cachedClient?.userId ?: ""
        val deviceInfo = buildDeviceInfo()
        // An exception from the analytics client is logged and swallowed, so reporting never fails
        // because of tracking.
        try {
            val mainClient = AllstarApp.RudderClientHolder.getRudderClient()
            val eventProperties = RudderProperty()
            eventProperties.put("clipId", clipId)
            eventProperties.put("commentId", commentId)
            eventProperties.put("userId", userId)
            eventProperties.put("deviceInfo", deviceInfo)
            mainClient.track("Android App - Report Comment - Click", eventProperties)
        } catch (error: Exception) {
            // A new Throwable's first stack frame gives this method's file name and line number;
            // the log line adds the thread name and the error message.
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${error.message}")
        }
    }

    /**
     * This clears the loaded user clips and resets the USER page size before setting the new
     * filter. It starts no load; callers must request the first page again.
     */
    fun setSearchFilters(search: SearchClips, sortButton: SortButton) {
        clearUserClips()
        this.sortButton.value = sortButton
        searchClips.value = search
    }

    /**
     * The signed-in user's comments setting is flipped and copied into the cached client. The
     * visible user then becomes that client, and the user's clips reload from the first page. Any
     * exception, including one from a null result at result!!, is logged and ends the coroutine.
     */
    fun onToggleCommentsGlobally(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = commentsUseCases.toggleCommentsUser.execute(
                    selectedUser.followingCount,
                    selectedUser.followersCount
                )
                // copy keeps every other field of the cached client and replaces only
                // commentsDisabled with the server's value.
                AppConfig.cachedClient =
                    AppConfig.cachedClient?.copy(commentsDisabled = result!!.commentsDisabled)

                if (AppConfig.cachedClient != null) {
                    selectedUser = AppConfig.cachedClient!!
                    currentClip = AppConfig.cachedClient!!
                }

                // The created-date filter sends userChoice2 = true; any other filter sends false.
                val useCreatedDateSorting = searchClips.value == SearchClips.createdDate
                // Because selectedUser was just set to the cached client, isOtherUser is false
                // whenever a cached client with a userId exists. It is true when there is no
                // cached client or its userId is null.
                getClipsForUser(
                    this@ClipsPagerViewModel,
                    context,
                    searchClips.value,
                    true,
                    userChoice2 = useCreatedDateSorting,
                    isOtherUser = AppConfig.cachedClient?.userId == null ||
                        AppConfig.cachedClient?.userId != selectedUser.userId
                )

            } catch (e: Exception) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            }
        }
    }


    /**
     * The element at index is dropped from _userClips, whatever the method's name says. For
     * example, [a, b, c] with index 1 becomes [a, c]. An out-of-range index matches nothing, so
     * the list's content stays the same.
     */
    fun removeClipFromUserCreatedDateListAtIndex(index: Int) {
        GlobalScope.launch(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()
            val oldCreatedDateList = _userClips.value
            val newCreatedDateList = oldCreatedDateList.filterIndexed { i, _ ->
                i != index
            }
            _userClips.update { newCreatedDateList }
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime
            // For example, a removal that takes 1500 ms is logged as 1.5 seconds. The same figures
            // go to the log and to logQueryTime.
            val seconds = timeTaken / 1000.0
            AppLogger.log("⏰ removeClipFromUserCreatedDateListAtIndex took $timeTaken ms / $seconds seconds to complete")
            logQueryTime(
                methodName = "removeClipFromUserCreatedDateListAtIndex",
                fileName = Throwable().stackTrace[0].fileName,
                lineNumber = Throwable().stackTrace[0].lineNumber,
                message = "⏰ removeClipFromUserCreatedDateListAtIndex took $timeTaken ms / $seconds seconds to complete",
                seconds = seconds,
                timeMillis = timeTaken
            )
        }
    }

    /**
     * The next user-clips request therefore starts again from page size 1 with an empty list.
     */
    fun clearUserClips() {
        pageSizesByType[ClipType.USER] = 1
        _userClips.update { mutableListOf() }
    }

    /**
     * put on the copy adds the feature with a null value. A feature that is already present keeps
     * the same content, but the map is still a new instance.
     */
    fun addPaywallFeature(feature: PaywallFeatures) {
        val updatedMap = paywallFeaturesState.value.toMutableMap().apply {
            put(feature, null)
        }
        paywallFeaturesState.value = updatedMap
    }

    fun setMuted(muted: Boolean) {
        isMutedState.value = muted
    }

    /**
     * Whether a clips page (not the profile page) is showing; the remix alert renders only then.
     */
    fun setClipsPageShowing(showing: Boolean) {
        isClipsPageShowing.value = showing
    }

    fun setTabVisible(visible: Boolean) {
        isTabVisible.value = visible
    }

    fun setMuteToggledState(toggled: Boolean) {
        isMuteToggled.value = toggled
    }

    /**
     * The ReactionInput is built from the current clip's id at call time and sent on IO. The
     * analytics event below is tracked at once, without waiting for the send.
     */
    fun updateReactionCount(
        context: Context,
        data: Optional.Present<reaction>,
    ) {
        val currentClip = currentClipLiveData.value
        val reactionDataWrapper =
            ReactionInput(clipId = Optional.Present(currentClip?.clip?.clipId), reaction = data)
        var userChoiceWrapper = false

        try {
            viewModelScope.launch(Dispatchers.IO) {
                userChoiceWrapper = sendReaction(context, reactionDataWrapper)
            }
        } catch (err: Exception) {
            Sentry.captureException(err)
            val errMsg = err.message ?: "Unknown error"
            val threadName = Thread.currentThread().name
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:$threadName}, exception: $errMsg")
        }

        // currentClipLiveData must already hold a clip here. A null value throws outside the try
        // block below, so the exception reaches the caller.
        val clip = currentClip!!.clip
        try {
            // Adds up the count of every entry in the clip's comments list, treating null entries
            // and null counts as 0. For example, counts 3, null and 2 give 5.
            val totalReactions = clip?.comments?.toMutableList()
                ?.sumOf { it?.count ?: 0 } ?: 0

            val clientRef = AllstarApp.RudderClientHolder.getRudderClient()
            val eventData = RudderProperty()
            eventData.put("session_id", "android_app")
            eventData.put("clipId", clip?.clipId)
            eventData.put("shareId", clip?.shareId)
            eventData.put("clipTitle", clip?.clipTitle)
            eventData.put("reaction", data.value.toString())
            eventData.put("game", clip?.game)
            eventData.put("total_length", clip?.clipLength)
            eventData.put("total_reactions", totalReactions)
            eventData.put("total_views", clip?.views)
            eventData.put("clipOwner", clip?.user?.userId)

            // Errors from building or sending this event are only logged below.
            clientRef.track("Android App - React icon Tapped", eventData)
        } catch (error: Exception) {
            val threadName = Thread.currentThread().name
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:$threadName}, exception=${error.message}")
        }
    }


    /**
     * viewModelScope runs this on the main dispatcher.
     */
    fun viewUserProfileFromId(context: Context, userId: String) {
        viewModelScope.launch {
            viewUserProfileInternal(context, userId)
        }
    }

    /**
     * Runs on GlobalScope, so it continues after the ViewModel is cleared.
     */
    fun blockedFeature(context: Context, feature: PaywallFeatures) {
        GlobalScope.launch(Dispatchers.Default) {
            showBlockedFeatureInternal(context, feature)
        }
    }

    /**
     * The clip's current favorite flag (false when unknown) and its owner are read now, before the
     * coroutine starts. A null cdl becomes an empty string. createFavoriteInternal reports through
     * the BooleanRef whether it updated anything.
     */
    fun createFavorite(cdl: String?, clipType: ClipType, context: Context) {
        var userChoiceWrapper = false
        val currentClip = currentClipLiveData.value
        val clipIdWrapper = currentClip?.clip?.favorite ?: false
        val userWrapper: UserObject? = currentClipLiveData.value?.user
        viewModelScope.launch(Dispatchers.IO) {
            val isUpdated = Ref.BooleanRef()
            createFavoriteInternal(isUpdated, clipIdWrapper, context, cdl ?: "", userWrapper, clipType)
            userChoiceWrapper = isUpdated.element
        }
    }

    /**
     * isLoading turns true before the fetch starts and false after the result replaces
     * _carouselPromos.
     */
    fun getCarouselPromos(isLoading: MutableState<Boolean>) {
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = domainUseCases.promotions.getActiveMobileCarouselPromos.execute()
            _carouselPromos.update { result }
            isLoading.value = false
        }
    }

    /**
     * The clip id is read inside the update on IO; with no current clip, an empty id is sent.
     */
    fun getClipComments() {
        viewModelScope.launch(Dispatchers.IO) {
            _comments.update {
                val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
                commentsUseCases.getComments.execute(clipId)
            }
        }
    }

    /**
     * The lint annotation silences the HardwareIds warning for this method. The load runs on
     * GlobalScope's Default dispatcher.
     */
    @SuppressLint("HardwareIds")
    fun getClipsCreatedDateEX(
        context: Context,
        isLoading: MutableState<Boolean>
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            loadCreatedDateClipsInternal(isLoading, context)
        }
    }

    /**
     * Runs on GlobalScope, so it outlives the ViewModel; the caller's isLoading state is handed to
     * the loader.
     */
    fun getClipsFollowing(isLoading: MutableState<Boolean>) {
        GlobalScope.launch(Dispatchers.Default) {
            loadFollowingClipsInternal(isLoading)
        }
    }

    /**
     * The same GlobalScope pattern as the created-date feed, here for the popular feed.
     */
    @SuppressLint("HardwareIds")
    fun getClipsPopular(context: Context, isLoading: MutableState<Boolean>) {
        GlobalScope.launch(Dispatchers.Default) {
            loadPopularClipsInternal(isLoading, context)
        }
    }

    /**
     * A null token becomes an empty string. processingRoom passes the signed-in user's id in this
     * slot.
     */
    fun getClipsTransitTimeStatus(
        context: Context,
        type: TransitTimeValidTypeString,
        callerTokenToken: String?
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            loadTransitTimeStatusInternal(context, type, callerTokenToken ?: "")
        }
    }

    /**
     * The clip is captured before launching, so if the pager moves to another clip meanwhile, this
     * load still uses the earlier one.
     */
    fun getReactionCount(context: Context) {
        val clip = currentClipLiveData.value
        viewModelScope.launch(Dispatchers.IO) {
            loadReactionCountInternal(context, clip)
        }
    }

    fun getRisingStars(context: Context, isLoading: MutableState<Boolean>) {
        GlobalScope.launch(Dispatchers.Default) {
            loadRisingStarsInternal(isLoading, context)
        }
    }

    /**
     * The fetched promos, or none when the result is null, are appended to the list.
     * hasTakeoverPromos is then recomputed from the whole list.
     */
    fun getTakeoverPromos() {
        viewModelScope.launch(Dispatchers.IO) {
            val allTakeoverPromos = domainUseCases.promotions.getActiveMobileTakeoverPromos
            allTakeoverPromos.execute().let { promos ->
                takeoverPromos.addAll(promos ?: mutableListOf())
            }
            hasTakeoverPromos.value = takeoverPromos.isNotEmpty()
        }
    }

    /**
     * Null ids are passed on as empty strings.
     */
    fun goToUserProfileFromComment(context: Context, userId: String?, clipId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            goToUserProfileInternal(context, userId ?: "", clipId ?: "")
        }
    }


    /**
     * The page parameter of deepLinkUri picks the route. "clip" loads that clip, and "user" opens
     * that profile. A missing page or any other page does nothing. For example,
     * ?page=clip&clipId=abc sets deepLinkClipId to "abc" and loads clip "abc".
     */
    fun handleDeeplinkData(context: Context) {
        viewModelScope.launch {
            val uri: Uri? = deepLinkUri.value
            val routeType = uri?.getQueryParameter("page")
            if (routeType.isNotNullOrEmpty()) {
                when (routeType) {
                    "clip" -> {
                        val clipId: String? = uri?.getQueryParameter("clipId")
                        // The linked clip's entry is removed from mutedClipIds before it loads.
                        mutedClipIds.remove(clipId)
                        deepLinkClipId.value = clipId ?: ""
                        getSingleClip(this@ClipsPagerViewModel, clipId ?: "", context)
                        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, =========> handleDeeplinkData :  clipId=$clipId")
                    }

                    "user" -> {
                        val userId = uri?.getQueryParameter("userId")
                        // handleIntentProfile launches a second coroutine, so the profile loads
                        // after this one returns.
                        handleIntentProfile(context, userId ?: "")
                    }
                }
            }
        }
    }


    /**
     * Pins or unpins a clip in a playlist, then reads the playlist again and puts its clips at the
     * front of the user's clips.
     */
    private suspend fun updatePlaylist(
        context: Context,
        clipId: String?,
        isCreatePlaylist: Boolean?,
        playlistName: String?,
        isMobileReq: Boolean?,
        isAddRemove: Boolean?,
        isAdd: Boolean,
        isChangeOrder: Boolean? = null,
        orderIndex: Int? = null,
    ) {
            // modifyPlaylist returns a message string, which is posted to messageLiveData at the
            // end whether it reports success or not.
            val manager = DBManager.getInstance(context)
            // isCreatePlaylist and orderIndex are wrapped but not sent with the request: no
            // playlist is created here and the order is left as it is.
            Optional.present(isCreatePlaylist)
            Optional.present(orderIndex)
            val modifyPlaylistMessage = manager.modifyPlaylist(
                Optional.Present(clipId ?: ""),
                Optional.Present(false),
                Optional.Present(playlistName ?: ""),
                Optional.Present(isMobileReq ?: false),
                Optional.Present(isAddRemove ?: false),
                Optional.Present(isAdd),
                Optional.Present(isChangeOrder)
            )

            // Re-reads the signed-in user's playlists and keeps only the first one named
            // DEFAULT_MOBILE; if there is none, no clips are collected.
            val playlist = DBManager.getInstance(context).playlists(Optional.Present(AppConfig.cachedClient?.userId))
                .first
                ?.firstOrNull { it?.name == "DEFAULT_MOBILE" }

            // Each playlist clip is fetched by id and transformed one at a time, then wrapped with
            // this.currentClip and true as its other two arguments.
            val clips: MutableList<ClipItem> = arrayListOf()
            playlist?.clips?.forEach { playlistClip ->
                val clipId = playlistClip?.id?._id ?: ""
                val currentClip = DBManager.getInstance(context).getClip(clipId)
                val clipData = clipsUseCases.transform(currentClip)
                clips.add(ClipItem(clipData, this.currentClip, true))
            }

            // Entries marked pinned are dropped and the fresh playlist clips go in front. For
            // example, playlist [p1, p2] and user clips [x (pinned), y, z] give [p1, p2, y, z].
            val userClips = _userClips.value.filter { it?.isPinned != true }
            _userClips.update { clips + userClips }

            // Only this exact message string triggers the too-many-clips analytics event.
            if (modifyPlaylistMessage == "can't add more than 3 clips to playlist") {

                AnalyticsTracker.getInstance(context).onClickTooManyClips()
            }

            // postValue is used because this runs off the main thread.
            messageLiveData.postValue(modifyPlaylistMessage)
    }

    /**
     * The created comment comes back inside a full comment list, which replaces _comments. A
     * create event is always tracked; a reply event is tracked only when replyTo is set.
     */
    private suspend fun submitComment(text: String, replyTo: String?, context: Context) {
            val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
            val commentInput = CommentInput(
                clipId,
                text,
                Optional.present(replyTo)
            )
            _comments.update { (commentsUseCases.createComment.execute(Optional.Present(commentInput))) }

            val clipsTracker = AnalyticsTracker.getInstance(context)

            clipsTracker.onClickCreateComment(
                clipId = currentClipLiveData.value?.clip?.clipId ?: "",
                userId = AppConfig.cachedClient?.userId ?: "",
                deviceInfo = buildDeviceInfo()
            )

            // Null or empty replyTo counts as a top-level comment, so no reply event is sent.
            if(replyTo.isNotNullOrEmpty()){
                AnalyticsTracker.getInstance(context).onClickReplyToComment(
                    clipId = currentClipLiveData.value?.clip?.clipId ?: "",
                    replyToCommentId = replyTo,
                    userId = AppConfig.cachedClient?.userId ?: "",
                    deviceInfo = buildDeviceInfo()
                )
            }
    }

    /**
     * The list returned by the delete replaces _comments; a null commentId is sent as an empty
     * string.
     */
    private suspend fun removeComment(commentId: String?, context: Context) {
            val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
            val deleteInput = DeleteInput(
                clipId,
                commentId ?: ""
            )
            _comments.update { (commentsUseCases.deleteComment.execute(Optional.Present(deleteInput))) }

            val clipsTracker = AnalyticsTracker.getInstance(context)

            clipsTracker.onClickDeleteComment(
                clipId = currentClipLiveData.value?.clip?.clipId ?: "",
                commentId = commentId ?: "",
                userId = AppConfig.cachedClient?.userId ?: "",
                deviceInfo = buildDeviceInfo()
            )
    }

    /**
     * These loaders receive viewModelScope even when their callers run them from GlobalScope.
     */
    private suspend fun loadCreativeClipsInternal(context: Context, isLoading: MutableState<Boolean>) =
        ClipsCreativeLoader(isLoading, context, this).invoke(viewModelScope)

    private suspend fun loadFollowingClipsInternal(isLoading: MutableState<Boolean>) =
        ClipsFollowingLoader(isLoading, this).invoke(viewModelScope)

    private suspend fun loadPopularClipsInternal(isLoading: MutableState<Boolean>, context: Context) =
        loadPopularClips(this, context, isLoading)

    /**
     * loadUserClips takes its arguments by position, and userChoice2 and isOtherUser come in the
     * opposite order to this function's own parameters. Keep that order if either signature
     * changes.
     */
    private suspend fun loadUserClipsInternal(
        isLoading: MutableState<Boolean>,
        resetPagination: Boolean,
        context: Context,
        searchType: SearchClips,
        isOtherUser: Boolean,
        userChoice2: Boolean,
        showNoClipsToSee: MutableState<Boolean>,
    ) = loadUserClips(this, context, searchType, resetPagination, isLoading, userChoice2, isOtherUser, showNoClipsToSee)

    /**
     * The four-argument getSingleClip fills the ObjectRef. If it does not, element stays null and
     * null is returned.
     */
    private suspend fun loadSingleClipInternal(isLoading: MutableState<Boolean>, context: Context, clipId: String): ClipItem? {
        val singleClip = Ref.ObjectRef<ClipItem>()
        getSingleClip(isLoading, context, clipId, singleClip)
        return singleClip.element
    }


    // Members the screens and the activity read by these names.

    /** The open bottom sheet, as MainActivity reads it. */
    val bottomSheet = activeBottomSheet
    /**
     * Starts null until a measurement is stored.
     */
    val captionHeight = mutableStateOf<IntSize?>(null)
    /** Heights the sheets and web screens keep free at the bottom, measured by LayoutWidthCapture. */
    var scrollProgress: Dp by mutableStateOf(0.dp)
    /**
     * bottomPadding, screenPadding and bottomSheetAndTabRowHeight all return scrollProgress, so
     * the three are always equal.
     */
    val bottomPadding: Dp get() = scrollProgress
    val screenPadding: Dp get() = scrollProgress
    val bottomSheetAndTabRowHeight: Dp get() = scrollProgress
    /**
     * Takes the token held at construction; refreshSession keeps it up to date afterwards.
     */
    val sessionState = mutableStateOf(AppConfig.cachedToken)
    val refreshCounter = mutableIntStateOf(0)
    /**
     * checkForUpdates sets this; startUpdate acts on the same offer.
     */
    val showUpdatePrompt = MutableStateFlow(false)
    var checkForUpdatesCheck = false
    var clipIdToFind = ""
    val clipIndexByType = linkedMapOf<ClipType, Int>()
    /**
     * clipIndices and clipIndexByType are one map.
     */
    val clipIndices get() = clipIndexByType
    val clipPages get() = pageSizesByType
    /**
     * A plain map, so changes here do not recompose anything.
     */
    val lastViewedPages = mutableMapOf<ClipType, Int>()
    val failedPages = mutableStateListOf<Int>()
    val isPaused = mutableStateOf(false)
    val isSearchActive = mutableStateOf(false)
    val isClipsPagerVisible = mutableStateOf(false)
    val isDownloadMessageVisible = mutableStateOf(false)
    /**
     * These getters return the existing state objects, so each pair of names shares one value.
     */
    val isPaywallOpen get() = isPaywallVisible
    val isShowCommentsDialog get() = isCommentsOpen
    val singleClipId get() = deepLinkClipId
    val singleClips get() = risingStars
    val currentClipId get() = currentClipIdState
    val autoPlayEnabled get() = isAutoPlayingState
    val currentClipHasExtras = mutableStateOf(false)
    /**
     * Reads the LiveData each time, so it is null until a clip has been posted.
     */
    val currentVideo: ClipItem? get() = currentClipLiveData.value
    val downloadInProgress = mutableStateOf(false)
    val showBusy = mutableStateOf(false)
    val localClipUri = mutableStateOf("")
    val loginRequested = mutableStateOf(false)
    /** A tapped 16:9 tile's clip, as the make-mobile-clip modal reads it (open while commentText is set, titled replyToUser). */
    val selectedClipId get() = commentText
    val selectedClipLink = mutableStateOf("")
    val selectedClipTitle get() = replyToUser
    val selectedThumbUrl = mutableStateOf("")
    /** The clip the custom share sheet shares; its opener sets it. */
    val selectedClipDetails = mutableStateOf<SelectedClipDetails?>(null)
    /** The pinned clip to unpin: the pin badge sets it as unpinClipId, the kebab as lastTrackedPage. */
    var unpinClipId by this::lastTrackedPage
    /**
     * A third name for lastTrackedPage, so it always matches unpinClipId.
     */
    var idlPinnedClipId by this::lastTrackedPage
    /** The profile a page=user deep link loaded (pendingIntentProfile); WatchScreen shows its pager. */
    val profileUser get() = pendingIntentProfile
    val risingStarsUser = mutableStateOf<UserObject?>(null)
    /** A loaded profile, as the profile kebab's idol view reads it (the owner's socials). */
    class IdlProfileObj(val userObject: UserObject)
    /** The profile getClipsForUser loaded last. */
    val personalIdlProfileObjDeferred = mutableStateOf<IdlProfileObj?>(null)
    val isUserReport = mutableStateOf(false)
    val reportMessage = mutableStateOf("")
    val selectedReportCategory = mutableStateOf("")
    val showRemixAlert = mutableStateOf(false)
    val isRemixLoading = mutableStateOf(false)
    val showStudioCardsButton = mutableStateOf(false)
    /**
     * A fixed 0; nothing here changes it.
     */
    val clipsCardMode = 0
    val kebabInteractionsTutorialVisible = mutableStateOf(false)
    val kebabNotificationSettingsBottomSheetVisible = mutableStateOf(false)
    val kebabTroubleshootTutorialVisible = mutableStateOf(false)
    val logoutConfirmationDialogVisible = mutableStateOf(false)
    val privacyPolicyBottomSheetVisible = mutableStateOf(false)
    val termsOfUseBottomSheetVisible = mutableStateOf(false)
    val reportIssueBottomSheetVisible = mutableStateOf(false)
    internal val carouselPageState = mutableIntStateOf(0)

    /** WatchScreen reloads its data whenever this changes: it follows the refresh counter. */
    val watchRefreshEvent get() = refreshCounter.intValue
    /** The navigation controller the pager screens hand to their rows, once the activity has set one. */
    val pagerUiState: NavController? get() = if (::navController.isInitialized) navController else null

    /** Opens the watch feed: marks it active and loads its first page when it holds no clips yet. */
    fun loadWatchData(context: Context) {
        // Marks both the tab and the feed active before any loading starts.
        setScreenActive(true)
        setFeedActive(true)
        // Loads only when the creative list is empty, so coming back to the tab keeps the clips
        // already loaded. The default loading state is not observed by any screen.
        if (_creativeClips.value.isEmpty()) getCreativeClips(context)
    }

    /** Before a pager shows its restored page: loads the reaction counts of the current clip. */
    fun prepareClips(context: Context) = getReactionCount(context)

    /** The pager settled on another clip: it becomes the current clip id and its reaction counts load. */
    fun onClipChanged() {
        // A missing clip gives an empty id.
        currentClipIdState.value = currentClipLiveData.value?.clip?.clipId ?: ""
        // The button shows only when the clip has at least one personalization card. A null clip
        // or null cards hide it.
        showStudioCardsButton.value = !currentClipLiveData.value?.clip?.personalizations?.cards.isNullOrEmpty()
        // Uses the application instance as the Context, because this method receives none.
        getReactionCount(AllstarApp.instance)
    }

    /** The favorite button of a clip in a pager: adds or removes the favorite. */
    fun handleClipAction(clipId: String, clipType: ClipType, context: Context) = createFavorite(clipId, clipType, context)

    /** The next page of the selected user's clips; isLoggedInUser is true unless they are the signed-in user's own. */
    fun getClipsForUser(
        context: Context,
        searchType: SearchClips,
        resetPagination: Boolean,
        isLoading: MutableState<Boolean>,
        isLoggedInUser: Boolean
    ) = getClipsForUser(this, context, searchType, resetPagination, isLoading, isOtherUser = isLoggedInUser)

    /**
     * setScreenActive writes the same state as setTabVisible, and setLoading writes
     * isFavoriteLoading.
     */
    fun setPaused(paused: Boolean) { isPaused.value = paused }
    fun setFeedActive(active: Boolean) { isFeedVisible.value = active }
    fun setScreenActive(active: Boolean) { isTabVisible.value = active }
    fun setLoading(loading: Boolean) { isFavoriteLoading.value = loading }
    fun setRemixLoading(loading: Boolean) { isRemixLoading.value = loading }
    /**
     * setRemixVisible and updateRemixState do the same thing.
     */
    fun setRemixVisible(visible: Boolean) { showRemixAlert.value = visible }
    fun updateRemixState(visible: Boolean) { showRemixAlert.value = visible }

    /** The processing tab opens the processing sheet and loads the signed-in user's processing clips into it. */
    fun processingRoom() {
        // The sheet opens at once and its contents arrive when the status load finishes on
        // GlobalScope.
        activeBottomSheet.value = BottomSheets.PROCESSING_BOTTOMSHEET
        getClipsTransitTimeStatus(AllstarApp.instance, TransitTimeValidTypeString.clipsAndMobileClips, AppConfig.cachedClient?.userId)
    }

    /** The processing badge: how many of the user's clips are still being processed. */
    fun refreshBottomNav(context: Context) {
        // Without an auth token the badge keeps its previous count and no request is made.
        if (!hasAuthToken()) return
        viewModelScope.launch {
            pageIndexState.intValue = DBManager.getInstance(context).getMyProcessing()
        }
    }

    /** Loads the signed-in user into AppConfig.cachedClient. */
    fun fetchUserData(context: Context) {
        viewModelScope.launch {
            // A null result leaves both the cached client and currentUserId as they were.
            DBManager.getInstance(context).getMe()?.let {
                AppConfig.cachedClient = it
                currentUserId.value = it.userId
            }
        }
    }

    /** Follows the token: a held token (re)loads its user, no token clears it. */
    fun refreshSession(context: Context) {
        sessionState.value = AppConfig.cachedToken
        // A null or empty token clears currentUserId but leaves AppConfig.cachedClient as it is.
        if (!AppConfig.cachedToken.isNullOrEmpty()) fetchUserData(context) else currentUserId.value = ""
    }

    /** The app store's update offer: an available (flexible) update shows the update prompt. */
    private var updateInfo: AppUpdateInfo? = null
    /**
     * Only the success listener is registered, so a failed query leaves the prompt unchanged. The
     * info is kept for startUpdate.
     */
    fun checkForUpdates(context: Context) {
        AppUpdateManagerFactory.create(context).appUpdateInfo.addOnSuccessListener { info ->
            updateInfo = info
            showUpdatePrompt.value = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        }
    }

    /** The prompt's action: starts the store's flexible update flow for the offered update. */
    fun startUpdate(activity: Activity) {
        // Returns without doing anything until a checkForUpdates call has succeeded.
        val info = updateInfo ?: return
        // Each call creates a new update manager for the given activity.
        AppUpdateManagerFactory.create(activity).startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
    }

    /** Marks the internet as lost while the active network has no internet capability. */
    fun checkInternetHealth(context: Context, isInternetLost: MutableState<Boolean>, activity: Activity?) {
        // A null active network gives null capabilities, and null counts as lost.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        isInternetLost.value = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }

    /**
     * These members only forward to the methods above, so they behave exactly like their targets.
     */
    fun getUserToSeeProfile(context: Context, userId: String) = viewUserProfileFromId(context, userId)
    fun viewUserProfile(context: Context, userId: String?) = viewUserProfileFromId(context, userId ?: "")
    fun handleDeepLink(context: Context) = handleDeeplinkData(context)
    fun handlePromoCta(context: Context, cta: String) = handlePromoCTA(context, cta)
    fun populateCarouselPromos(isLoading: MutableState<Boolean>) = getCarouselPromos(isLoading)
    fun populateTakeoverPromos() = getTakeoverPromos()
    fun requestClip(clipId: String) = makeClipRequest(clipId)
    fun loadSingleClip(id: String, context: Context) = getSingleClip(this, id, context)
    fun loadReactionCount(context: Context) = getReactionCount(context)
    fun showBlockedFeature(context: Context, feature: PaywallFeatures) = blockedFeature(context, feature)
    /**
     * Goes through the companion helper, which runs handleToggle on IO.
     */
    fun toggleComments(clipId: String?, context: Context) = onToggleComments(this, clipId, context)
    fun enableDisableComments(context: Context) = onToggleCommentsGlobally(context)
    fun createComment(context: Context, text: String, replyTo: String) = onCreateComment(context, text, replyTo)
    fun deleteComment(context: Context, commentId: String?) = onDeleteComment(context, commentId)
    fun reportComment(context: Context, commentId: String?) = onReportComment(context, commentId)
    fun likeComment(commentId: String?, index: Int, likes: List<String>, userId: String, context: Context) =
        onLikeComment(commentId, index, likes, userId, context)
    fun getCreatedDateClips(context: Context, isLoading: MutableState<Boolean>) = getClipsCreatedDateEX(context, isLoading)
    /**
     * When no loading state is passed, a new one is created that no screen observes.
     */
    fun getCreativeClips(context: Context, isLoading: MutableState<Boolean> = mutableStateOf(false)) =
        getClipsCreative(this, context, isLoading)
    fun getPopularClips(context: Context, isLoading: MutableState<Boolean>) = getClipsPopular(context, isLoading)
    fun getFollowingClips(isLoading: MutableState<Boolean>) = getClipsFollowing(isLoading)
    /**
     * Uses the companion's default loading state.
     */
    fun loadCreativeClips(context: Context) = getClipsCreative(this, context)
    fun loadPopularClips(context: Context) = getClipsPopular(context, mutableStateOf(false))

    /** Reloads the selected user's clips with the current filter; refresh starts again from the first page. */
    fun loadUserClips(context: Context, refresh: Boolean) = getClipsForUser(
        this, context, searchClips.value, refresh,
        userChoice2 = searchClips.value == SearchClips.createdDate
    )

    companion object {
        // The current destination is popped, inclusive, before "profile" is pushed, so back does
        // not return to it. With no current destination, nothing happens.
        fun navigateToProfile(navController: NavController) {
            navController.currentDestination?.let { destination ->
                navController.navigate(
                    "profile",
                    NavOptions.Builder().setPopUpTo(destination.id, true).build()
                )
            }
        }


        // The try covers only the launch call itself; the toggle runs on IO inside viewModelScope.
        fun onToggleComments(
            viewModel: ClipsPagerViewModel,
            clipId: String?,
            context: Context
        ) {
            var currentClip: ClipItem? = null
            try {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    currentClip = viewModel.handleToggle(
                        clipId = clipId ?: "",
                        context = context
                    )
                }
            } catch (e: Exception) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            }

        }

        // Every element whose clip id matches is replaced, and others keep their place. For
        // example, [a, b, c] with b's id gives [a, new, c]. A null newClip leaves null at that
        // spot. When nothing matches, the new list equals the old one, and StateFlow does not emit
        // an equal value.
        fun replaceClipInFlow(
            viewModel: ClipsPagerViewModel,
            flow: MutableStateFlow<List<ClipItem?>>,
            clipId: String,
            newClip: ClipItem?
        ) {
            val updatedClips = flow.value.map { currentClip ->
                if (currentClip?.clip?.clipId == clipId) newClip else currentClip
            }
            flow.update { updatedClips }
        }

        // Runs on GlobalScope's Default dispatcher, so it continues after the ViewModel is
        // cleared.
        fun getClipsCreative(
            viewModel: ClipsPagerViewModel,
            context: Context,
            isLoading: MutableState<Boolean> = mutableStateOf(false)
        ) {
            GlobalScope.launch(Dispatchers.Default) {
                viewModel.loadCreativeClipsInternal(context, isLoading)
            }
        }


        // Unlike the feed loaders, this launches in viewModelScope on the main dispatcher and is
        // cancelled with the ViewModel. Every default creates fresh state that no screen observes,
        // except searchType, which defaults to the created-date filter.
        fun getClipsForUser(
            viewModel: ClipsPagerViewModel,
            context: Context,
            searchType: SearchClips = SearchClips.createdDate,
            resetPagination: Boolean,
            isLoading: MutableState<Boolean> = mutableStateOf(false),
            userChoice2: Boolean = false,
            showNoClipsToSee: MutableState<Boolean> = mutableStateOf(false),
            isOtherUser: Boolean = true
        ) {
            viewModel.viewModelScope.launch {
                viewModel.loadUserClipsInternal(
                    isLoading = isLoading,
                    resetPagination = resetPagination,
                    context = context,
                    searchType = searchType,
                    isOtherUser = isOtherUser,
                    userChoice2 = userChoice2,
                    showNoClipsToSee = showNoClipsToSee,
                )
            }
        }

        // Read from android.os.Build on every call. A null os.arch property becomes an empty
        // string.
        fun buildDeviceInfo(): DeviceInfo {
            val user = Build.USER
            val device = Build.DEVICE
            val model = Build.MODEL
            val board = Build.BOARD
            val display = Build.DISPLAY
            val hardware = Build.HARDWARE
            val arch = System.getProperty("os.arch") ?: ""
            val sdkInt = Build.VERSION.SDK_INT
            val release = Build.VERSION.RELEASE

            return DeviceInfo(
                user = user,
                device = device,
                model = model,
                board = board,
                display = display,
                hardware = hardware,
                arch = arch,
                sdkInt = sdkInt,
                release = release
            )
        }


        // The loading flag is created here and never handed back, so no screen sees its changes.
        // The load runs on GlobalScope.
        fun getSingleClip(viewModel: ClipsPagerViewModel, clipId: String, context: Context) {
            val isLoading = mutableStateOf(false)
            var singleClip: ClipItem? = null
            GlobalScope.launch(Dispatchers.Default) {
                singleClip = viewModel.loadSingleClipInternal(isLoading, context, clipId)
            }
        }
    }
}
