package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.eldetec.gg.allstar.AllstarApp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.GetClipCommentsQuery
import com.eldetec.gg.allstar.PlaylistsQuery
import com.eldetec.gg.allstar.PromoTabsQuery
import com.eldetec.gg.allstar.TakeoverPromosQuery
import com.eldetec.gg.allstar.common.domain.usecases.comments.CommentUseCases
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons.SortButton
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Optional
import com.rudderstack.android.sdk.core.RudderProperty
import app.core.MultiTypeHolder
import app.graphql.input.ReactionInput
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.EmptyList2
import app.mapper.DetailMapper2
import app.mapper.ItemMapperContract
import app.support.TaggedHolder
import app.user.ClipItem
import app.user.DeviceInfo
import app.user.UserObject

/**
 * Screen-level state and entry points for the clips pager. Each public action starts a coroutine
 * that calls a member defined elsewhere in the class. The public method returns before that work
 * finishes, so callers must read results from the observable state fields, never from a return
 * value.
 */
class ClipsPagerViewModel(
    clipsUseCases: DetailMapper2,
    private val domainUseCases: TaggedHolder,
    private val commentsUseCases: CommentUseCases,
    private val apiClient: MultiTypeHolder
) : ViewModel() {
    /**
     * Re-exposes the constructor argument through the ItemMapperContract type. Code in this class
     * sees only that contract.
     */
    private val clipsUseCases: ItemMapperContract = clipsUseCases
    lateinit var navController: NavController
    var isInitialized = false
    private var pendingClip: UserObject? = null
    /**
     * Insertion-ordered map from each clip list type to a per-type counter, all starting at 0. It
     * is public, so code outside the class can read and reset the counters.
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
     * Per-type paging values, all starting at 1. clearUserClips puts the USER entry back to 1, so
     * 1 is the reset value for a list.
     */
    private val pageSizesByType = linkedMapOf(
        ClipType.CREATED_DATE to 1,
        ClipType.CREATIVE to 1,
        ClipType.FOLLOWING to 1,
        ClipType.POPULAR to 1,
        ClipType.USER to 1,
        ClipType.SINGLE_CLIP to 1
    )
    var searchQuery: String = ""
    /**
     * This backing flow is public, and createdDateClips is the same object rather than a read-only
     * view. Any holder of either reference can replace the list.
     */
    val _createdDateClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val createdDateClips = _createdDateClips
    private val _creativeClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val creativeClips = _creativeClips
    private val _userClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val userClips = _userClips

    private val _followingClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val followingClips = _followingClips
    val _popularClips = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val popularClips = _popularClips

    val _risingStars = MutableStateFlow<List<ClipItem?>>(mutableListOf())
    val risingStars = _risingStars
    private val _carouselPromos = MutableStateFlow<List<ClipItem>>(mutableListOf())
    val carouselPromos = _carouselPromos
    private val takeoverPromos = mutableStateListOf<TakeoverPromosQuery.TakeoverPromo>()
    private val _searchResults = MutableStateFlow<List<ClipItem>>(mutableListOf())
    val searchResults = _searchResults
    /**
     * Created with a mutable list as the starting value. Observers get that empty list straight
     * away instead of no value.
     */
    val clipsLiveData = MutableLiveData<List<UserObject>>(mutableListOf())
    val messageLiveData = MutableLiveData<String>()
    val profileLiveData = MutableLiveData<PlaylistsQuery.UsersPlaylists>()
    var clipType = ClipType.CREATIVE
    var currentClip = UserObject()
    val isMutedState = mutableStateOf(false)
    val isAutoPlayingState = mutableStateOf(true)
    /**
     * Fixed at -1 and never reassigned in this class. Readers can treat it as "no starting page
     * chosen".
     */
    val initialPageIndex: Int = -1
    val currentSearchText = mutableStateOf("")
    val isSwipeEnabled = mutableStateOf(false)
    val isCommentsOpen = mutableStateOf(false)
    val isPaywallVisible = mutableStateOf(false)
    val isTabVisible = mutableStateOf(true)
    val currentUserId = mutableStateOf("")
    var selectedClip = UserObject()
    val pendingClipIds = mutableListOf<String>()
    val isFavoriteLoading = mutableStateOf(false)
    /**
     * Backed by Compose state, so recompositions that read this property track it. Because the
     * value is a view, the ViewModel holds a reference to it until it is set back to null.
     */
    var playerView: PlayerView? by mutableStateOf(null)
    val isFollowLoading = mutableStateOf(false)
    val isLikeProcessing = mutableStateOf(false)
    val isCommentsLoading = mutableStateOf(false)
    val isReactionsOpen = mutableStateOf(false)
    val isShareSheetOpen = mutableStateOf(false)
    val isReportOpen = mutableStateOf(false)
    val isMuteToggled = mutableStateOf(false)
    var updateScrollProgress = 0f
    val currentClipLiveData = MutableLiveData<ClipItem>()
    var lastDeeplinkId = ""
    val sortButton = mutableStateOf(SortButton.LATEST)
    val searchClips = mutableStateOf(SearchClips.createdDate)
    val isCreateDialogOpen = mutableStateOf(false)
    val isDeleteDialogOpen = mutableStateOf(false)
    val isFollowingUser = mutableStateOf(false)
    val isBlockingUser = mutableStateOf(false)
    val isReportingUser = mutableStateOf(false)
    val isCreatingComment = mutableStateOf(false)
    val isLikingComment = mutableStateOf(false)
    val isDeletingComment = mutableStateOf(false)
    val isTogglingComments = mutableStateOf(false)
    val isCreatingFavorite = mutableStateOf(false)
    val isRemovingFavorite = mutableStateOf(false)
    val pageIndexState = mutableIntStateOf(0)
    val isFeedVisible = mutableStateOf(true)
    val activeBottomSheet = mutableStateOf(BottomSheets.NONE)
    var lastTrackedPage = ""
    val isPremiumUserState = mutableStateOf(false)
    val isDialogShown = mutableStateOf(false)
    val isPremiumGated = mutableStateOf(false)
    /**
     * Starts with the three FREE_ENGAGED features mapped to null. addPaywallFeature adds keys in
     * the same null-valued form.
     */
    val paywallFeaturesState = mutableStateOf<Map<PaywallFeatures, Any?>>(
        mapOf(
            PaywallFeatures.FREE_ENGAGED_DOWNLOAD to null,
            PaywallFeatures.FREE_ENGAGED_MOBILE to null,
            PaywallFeatures.FREE_ENGAGED_REMIX to null
        )
    )
    val deepLinkUri = mutableStateOf<Uri?>(null)
    val pendingIntentProfile = mutableStateOf<String?>(null)
    val hasCreatorCards = MutableLiveData<Boolean>()
    val isCommentsEnabled = mutableStateOf(false)
    val commentText = mutableStateOf("")
    val replyToUser = mutableStateOf("")
    val deleteCommentId = mutableStateOf("")
    val selectedReactionCounts = mutableStateListOf<Int>()
    val selectedReaction = mutableStateOf(reaction.FIRE)
    val mutedClipIds = mutableStateMapOf<String, Boolean>()
    val deepLinkClipId = mutableStateOf("")
    val currentClipIdState = mutableStateOf("")
    val shareLinkState = mutableStateOf("")
    val showBottomSheet = mutableStateOf(false)
    /**
     * Starts as the shared EmptyList2 instance and is replaced wholesale. Since it is Compose
     * state, observers only see assigned lists, not changes made inside a list.
     */
    var promoTabs: List<PromoTabsQuery.PromoTab> by mutableStateOf(EmptyList2)
    val activeIndexState = mutableIntStateOf(0)
    val showLikesList = mutableStateOf(false)
    val hasTakeoverPromos = mutableStateOf(true)
    var isPremiumUser by mutableStateOf(false)
    private val isHelpShown = mutableStateOf(false)
    private val _comments = MutableStateFlow<List<GetClipCommentsQuery.Comment?>>(mutableListOf())
    val comments = _comments
    private val pendingDeeplinkState = mutableStateOf<Uri?>(null)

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
     * The lookup runs on IO, but the result is assigned after withContext returns, back on the
     * dispatcher of viewModelScope. That keeps the LiveData write on its launching context.
     */
    fun hasCreatorCards(context: Context) {
        viewModelScope.launch {
            val hasCreatorCardsResult = withContext(Dispatchers.IO) {
                fetchHasCreatorCards(context)
            }
            hasCreatorCards.value = hasCreatorCardsResult
        }
    }

    fun makeClipRequest(clipId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadClipById(clipId)
        }
    }

    fun modifyPlaylist(
        context: Context,
        playlistName: String?,
        enabled: Boolean?,
        largestFavoritePlaylist: Boolean
    ) {
        // GlobalScope is not cancelled when this ViewModel is cleared, so the update can run after
        // the screen is gone. It keeps the Context captured until it finishes. The username and
        // userChoice2 values are fixed here and are not taken from the caller.
        GlobalScope.launch(Dispatchers.Default) {
            updatePlaylist(
                context = context,
                playlistName = playlistName,
                enabled = enabled,
                username =  "DEFAULT_MOBILE",
                userChoice2 = true,
                largestFavoritePlaylist = largestFavoritePlaylist
            )
        }
    }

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

    fun onLikeComment(commentId: String?, i: Int, likes: List<String>, userId: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            likeCommentInternal(likes, userId, commentId, context, i)
        }
    }

    /**
     * The report request is launched asynchronously, while the analytics event is sent right away
     * on the calling thread. The event is therefore sent whether or not the report succeeds.
     */
    fun onReportComment(context: Context, commentId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportCommentInternal(commentId)
        }
        val tracker = AnalyticsTracker.instance(context)
        // Empty strings stand in for a missing clip or user, so the event is still tracked when
        // either is null.
        val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
        val userId = AppConfig.cachedClient?.userId ?: ""
        val deviceInfo = buildDeviceInfo()
        // A failure to send analytics is only logged, so the report request launched above is not
        // affected.
        try {
            val mainClient = AllstarApp.instance.rudderClient
            val eventProperties = RudderProperty()
            eventProperties.put("clipId", clipId)
            eventProperties.put("commentId", commentId)
            eventProperties.put("userId", userId)
            eventProperties.put("deviceInfo", deviceInfo)
            mainClient.track("Android App - Report Comment - Click", eventProperties)
        } catch (error: Exception) {
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${error.message}")
        }
    }

    /**
     * The user list is cleared and its paging reset before the filters change. Any later load for
     * the new filter then starts from an empty list and never mixes results from both filters.
     */
    fun setSearchFilters(search: SearchClips, sortButton: SortButton) {
        clearUserClips()
        this.sortButton.value = sortButton
        searchClips.value = search
    }

    fun onToggleCommentsGlobally(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = commentsUseCases.toggleCommentsUser.execute(
                    selectedClip.commentsToggleId,
                    selectedClip.commentsToggleType
                )
                // The toggle result is copied into the global user object. A null user stays null,
                // and the clip references are then left unchanged.
                AppConfig.cachedClient =
                    AppConfig.cachedClient?.copy(commentsDisabled = result.commentsDisabled)

                if (AppConfig.cachedClient != null) {
                    selectedClip = AppConfig.cachedClient!!
                    currentClip = AppConfig.cachedClient!!
                }

                // The created-date flag is derived from the current filter, so a reload after
                // toggling keeps the sort the user chose.
                val useCreatedDateSorting = searchClips.value == SearchClips.createdDate
                getClipsForUser(
                    this@ClipsPagerViewModel,
                    context,
                    searchClips.value,
                    true,
                    userChoice2 = useCreatedDateSorting,
                    isOtherUser = AppConfig.cachedClient?.userId == null ||
                        AppConfig.cachedClient?.userId != selectedClip.userId
                )

            } catch (e: Exception) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            }
        }
    }


    /**
     * Drops the element at index. An out-of-range index matches no element, so the list is left
     * unchanged rather than an exception being thrown. The list is read and then written as two
     * separate steps, so a concurrent update between them can be overwritten.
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
            // Converts milliseconds to seconds, for example 1500 ms becomes 1.5 seconds.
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
     * Resets the USER page counter to its starting value of 1 as well as emptying the list, so the
     * next fetch begins at the first page.
     */
    fun clearUserClips() {
        pageSizesByType[ClipType.USER] = 1
        _userClips.update { mutableListOf() }
    }

    /**
     * Copies the map before writing to it. Assigning a new map to the Compose state is what makes
     * observers notice; changing the old map in place would not.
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
     * This writes isLikeProcessing, not isMuteToggled; setMuteToggledState is the method that
     * writes isMuteToggled.
     */
    fun setMuteToggled(toggled: Boolean) {
        isLikeProcessing.value = toggled
    }

    fun setTabVisible(visible: Boolean) {
        isTabVisible.value = visible
    }

    fun setMuteToggledState(toggled: Boolean) {
        isMuteToggled.value = toggled
    }

    fun updateReactionCount(
        context: Context,
        data: Optional.Present<reaction>,
    ) {
        // This local variable hides the currentClip property. From here to the end of the method,
        // the name refers to the LiveData snapshot.
        val currentClip = currentClipLiveData.value
        val reactionDataWrapper =
            ReactionInput(currentClip = Optional.Present(currentClip?.clip?.clipId), inputData = data)
        var userChoiceWrapper = false

        // This try block only catches errors thrown while launching the coroutine. Exceptions
        // inside sendReaction are not caught here. userChoiceWrapper is assigned after this method
        // has already returned.
        try {
            viewModelScope.launch(Dispatchers.IO) {
                userChoiceWrapper = sendReaction(
                    context = context,
                    reactionData = reactionDataWrapper,
                    viewModel = this@ClipsPagerViewModel
                )
            }
        } catch (err: Exception) {
            Sentry.captureException(err)
            val errMsg = err.message ?: "Unknown error"
            val threadName = Thread.currentThread().name
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:$threadName}, exception: $errMsg")
        }

        val analyticsTracker = AnalyticsTracker.instance(context)
        // The !! throws if currentClipLiveData has no value. That exception happens outside the
        // analytics try block, so it reaches the caller.
        val clip = currentClip!!.clip
        try {
            // total_reactions adds up the count of every entry in comments, with a null entry or
            // null count counting as 0. For example, counts of 2, null and 5 give 7.
            val totalReactions = clip?.comments?.toMutableList()
                ?.sumOf { it?.count ?: 0 } ?: 0

            val appInstance = AllstarApp.instance
            val clientRef = appInstance.rudderClient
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

            clientRef.track("Android App - React icon Tapped", eventData)
        } catch (error: Exception) {
            val threadName = Thread.currentThread().name
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:$threadName}, exception=${error.message}")
        }
    }


    fun viewUserProfileFromId(context: Context, userId: String) {
        viewModelScope.launch {
            viewUserProfileInternal(context, userId)
        }
    }

    fun blockedFeature(context: Context, feature: PaywallFeatures) {
        GlobalScope.launch(Dispatchers.Default) {
            showBlockedFeatureInternal(context, feature)
        }
    }

    /**
     * The favorite flag and the user are read from currentClipLiveData before the launch. The
     * coroutine therefore works on the clip that was current at the time of the call.
     */
    fun createFavorite(cdl: String?, clipType: ClipType, context: Context) {
        var userChoiceWrapper = false
        val currentClip = currentClipLiveData.value
        val clipIdWrapper = currentClip?.clip?.favorite ?: false
        val userWrapper: UserObject? = currentClipLiveData.value?.user
        viewModelScope.launch(Dispatchers.IO) {
            userChoiceWrapper = createFavoriteInternal(clipIdWrapper, context, cdl, userWrapper, clipType)
        }
    }

    /**
     * isLoading is set to false from the IO thread after the promos arrive. If execute throws, it
     * is never set back to false.
     */
    fun getCarouselPromos(isLoading: MutableState<Boolean>) {
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = domainUseCases.promotions.carouselPromos.execute()
            _carouselPromos.update { result }
            isLoading.value = false
        }
    }

    fun getClipComments() {
        viewModelScope.launch(Dispatchers.IO) {
            // The clip id is read inside the update lambda. The lambda can run again if the flow
            // is contended, which would repeat the network call.
            _comments.update {
                val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
                commentsUseCases.getComments.execute(clipId = clipId)
            }
        }
    }

    @SuppressLint("HardwareIds")
    fun getClipsCreatedDateEX(
        context: Context,
        isLoading: MutableState<Boolean>
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            loadCreatedDateClipsInternal(isLoading, context)
        }
    }

    fun getClipsFollowing(isLoading: MutableState<Boolean>) {
        GlobalScope.launch(Dispatchers.Default) {
            loadFollowingClipsInternal(isLoading)
        }
    }

    @SuppressLint("HardwareIds")
    fun getClipsPopular(context: Context, isLoading: MutableState<Boolean>) {
        GlobalScope.launch(Dispatchers.Default) {
            loadPopularClipsInternal(isLoading, context)
        }
    }

    fun getClipsTransitTimeStatus(
        context: Context,
        type: TransitTimeValidTypeString,
        callerTokenToken: String?
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            loadTransitTimeStatusInternal(context, type, callerTokenToken)
        }
    }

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
     * Promos are appended, never replaced, so calling this twice adds the same entries twice. The
     * visibility flag is derived from the list after the append.
     */
    fun getTakeoverPromos() {
        viewModelScope.launch(Dispatchers.IO) {
            val allTakeoverPromos = domainUseCases.promotions.takeoverPromos
            allTakeoverPromos.execute().let { promos ->
                takeoverPromos.addAll(promos ?: mutableListOf())
            }
            hasTakeoverPromos.value = takeoverPromos.isNotEmpty()
        }
    }

    fun goToUserProfileFromComment(context: Context, userId: String?, clipId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            goToUserProfileInternal(context, userId, clipId)
        }
    }


    /**
     * Only page=clip and page=user are handled. A missing or empty page, or any other value, does
     * nothing.
     */
    fun handleDeeplinkData(context: Context) {
        viewModelScope.launch {
            val uri: Uri? = deepLinkUri.value
            val routeType = uri?.getQueryParameter("page")
            if (routeType.isNotNullOrEmpty()) {
                when (routeType) {
                    "clip" -> {
                        val clipId: String? = uri?.getQueryParameter("clipId")
                        // Removes any stored mute flag for the deep-linked clip, so the clip opens
                        // with the default audio state.
                        mutedClipIds.remove(clipId)
                        deepLinkClipId.value = clipId ?: ""
                        getSingleClip(this@ClipsPagerViewModel, clipId ?: "", context)
                        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, =========> handleDeeplinkData :  clipId=$clipId")
                    }

                    "user" -> {
                        val userId = uri?.getQueryParameter("userId")
                        handleIntentProfile(context, userId ?: "")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Clears the current destination (inclusive) off the back stack before opening profile, so
         * Back does not return to it. Nothing happens when there is no current destination.
         */
        fun navigateToProfile(navController: NavController) {
            navController.currentDestination?.let { destination ->
                navController.navigate(
                    "profile",
                    NavOptions.Builder().setPopUpTo(destination.id, true).build()
                )
            }
        }


        fun onToggleComments(
            viewModel: ClipsPagerViewModel,
            clipId: String?,
            context: Context
        ) {
            // currentClip is assigned inside the coroutine after this function has returned, so
            // its value is never seen here.
            var currentClip: ClipItem? = null
            try {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    currentClip = viewModel.handleToggle(
                        clipId = clipId,
                        context = context
                    )
                }
            } catch (e: Exception) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            }

        }

        /**
         * Replaces every element whose clip id matches with newClip; a null newClip leaves a null
         * in that slot. The list is computed from a snapshot, so a concurrent change made before
         * update runs is lost.
         */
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

        fun getClipsCreative(
            viewModel: ClipsPagerViewModel,
            context: Context,
            isLoading: MutableState<Boolean> = mutableStateOf(false)
        ) {
            GlobalScope.launch(Dispatchers.Default) {
                viewModel.loadCreativeClipsInternal(context, isLoading)
            }
        }


        /**
         * Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared. This
         * differs from the GlobalScope loaders above. The default isLoading and showNoClipsToSee
         * are fresh state objects that no one else sees.
         */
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

        fun buildDeviceInfo(): DeviceInfo {
            val user = Build.USER
            val device = Build.DEVICE
            val model = Build.MODEL
            val board = Build.BOARD
            val display = Build.DISPLAY
            val hardware = Build.HARDWARE
            // os.arch can be null, so an empty string stands in for a missing value.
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


        /**
         * The result lands in a local variable that nothing reads. The loader has to publish the
         * clip through ViewModel state for it to reach the screen.
         */
        fun getSingleClip(viewModel: ClipsPagerViewModel, clipId: String, context: Context) {
            val isLoading = mutableStateOf(false)
            var singleClip: ClipItem? = null
            GlobalScope.launch(Dispatchers.Default) {
                singleClip = viewModel.loadSingleClipInternal(isLoading, context, clipId)
            }
        }
    }
}
