/*
 * Hosts the app's Compose activity. It runs initStatsig off the main thread, closes on a second
 * back press, and on launch or a new intent creates the notification channels and sets content
 * that provides the shared view models through composition locals. ShowMainScreen wraps everything
 * in a scaffold that tracks connectivity, shows snackbars and an update prompt, and shows an alert
 * dialog once the connection returns. MainScreenContent shows the instructions until onboarding is
 * viewed, then AppScreens builds the nav controller, bottom bar and route graph. The
 * ClipsPagerViewModel is shared: the activity keeps it in cpvm so onNewIntent can navigate, and
 * composables read it from localClipsPagerViewModel.
 */
package com.eldetec.gg.allstar

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import bottomnav.BottomNavViewModel
import com.eldetec.gg.allstar.common.FileManager
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.screens.InstructionsScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.discover.DiscoverScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.matches.MatchHistoryScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewStudioScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchSingleClipScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewLoginScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.followers.FollowersFollowingScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileUserScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.EditProfileScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PreviewScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.signup.SignUpScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.comments.CommentsScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.NotificationScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.NotificationSettingsScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.followers.viewmodel.FollowingFollowersViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel.NotificationsViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoCaptureHandler
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.decodeUserJwt
import com.eldetec.gg.allstar.common.utils.isValidUUID
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Single entry activity; Hilt injects it, and every screen it builds reads the same view models
 * through composition locals.
 */
@ExperimentalMaterial3Api
@AndroidEntryPoint
class MainActivity : InjectableActivity() {

    /**
     * Assigned inside setContent on every composition, so it is only initialised after the first
     * content pass; onNewIntent reads it to set the clip to find and to reach the view model's nav
     * controller.
     */
    internal lateinit var cpvm: ClipsPagerViewModel
    /**
     * Time in milliseconds of the last back press; it starts at 0, so the first press always falls
     * outside the two-second window.
     */
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context outlives this activity, so the background coroutine holds it
        // rather than the activity.
        val holdRef = applicationContext
        // The try covers starting the coroutine; initStatsig itself runs later on a
        // Default-dispatcher thread.
        try {
            CoroutineScope(Dispatchers.Default).launch {
                initStatsig(holdRef)
            }
        } catch (e: Exception) {
            // A Throwable created here records this catch block as its first stack frame, so the
            // log names this file and line.
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            AppLogger.log("$fileName:$lineNumber:${Thread.currentThread().name}}, exception=${e.message}")
        }
        // A second back press within two seconds closes the app
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at 10,000 ms followed by one at 11,500 ms gives 12,000 >
                // 11,500, so the activity finishes; a second press at 12,500 ms only shows the
                // toast again.
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    finish()
                } else {
                    Toast.makeText(baseContext, getString(R.string.exit_app), Toast.LENGTH_SHORT).show()
                }
                // Updated on every press, including the one that shows the toast, so the window
                // always counts from the latest press.
                lastBackPressTime = System.currentTimeMillis()
            }
        })
        setIntent(intent)
        val currentIntent = intent
        handleIntent(currentIntent)
    }

    // Handles a notification tap or deep link while the activity is already running.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val holdRef1 = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        // Missing extras become empty strings; "_id" is only used for follow notifications,
        // "shareId" for clip routes.
        val holdRef = intent.getStringExtra("_id") ?: ""
        val clipId = intent.getStringExtra("shareId") ?: ""
        val triggerId = intent.getStringExtra("triggerId")
        // A missing or non-numeric "notificationId" gives -1; the parsed id is used to cancel the
        // tapped notification before any navigation.
        val notificationId = intent.getStringExtra("notificationId")?.toIntOrNull() ?: -1
        val context = applicationContext
        holdRef1.cancel(notificationId)
        try {
            // Any trigger other than a new follow opens the single-clip route, but only when the
            // shared id parses as a UUID.
            if (triggerId != "new-follow") {
                if (clipId.isValidUUID()) {
                    with(cpvm) {
                        // The clip to find is stored on the view model before navigating, so the
                        // single-clip screen can load it from there.
                        this.clipIdToFind = clipId
                        this.navController?.let { navController ->
                            navController.navigate("watchSingleClipScreen/$clipId")
                        }
                    }
                }
            }
            if (triggerId == "new-comment") {
                if (clipId.isValidUUID()) {
                    with(cpvm) {
                        this.clipIdToFind = clipId
                        this.navController?.let { navController ->
                            navController.navigate("watchSingleClipScreen/$clipId")
                        }
                    }
                }
            }
            // For a new follow, the "_id" extra must be a UUID; the view model then loads that
            // user's profile.
            if (triggerId == "new-follow" && holdRef.isValidUUID()) {
                cpvm.getUserToSeeProfile(context, holdRef)
            }
        } catch (e: Exception) {
            // The debug-only message is logged from a background coroutine, while the file and
            // line log below is written on this thread in every build.
            GlobalScope.launch(Dispatchers.Default) {
                if (BuildConfig.DEBUG) {
                    AppLogger.log("exception=${e.message}")
                }
            }
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            AppLogger.log("$fileName:$lineNumber:${Thread.currentThread().name}}, exception=${e.message}")
        }
        // Runs after the navigation above, so the channels are created again and the content is
        // set with the new intent.
        handleIntent(intent)
    }

    // Called from onCreate and onNewIntent. It creates the notification channels and sets the content.
    private fun handleIntent(intent: Intent) {
        // Local helper: builds one high-importance channel with lights, vibration, public
        // lock-screen visibility and a badge, then registers it with the system notification
        // manager.
        fun createNotificationChannel(
            activity: MainActivity,
            channelId: String,
            channelName: String,
            channelDescription: String
        ) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelDescription
            channel.enableLights(true)
            // The Compose colour is converted to an ARGB int because the platform channel API
            // takes an int.
            channel.lightColor = Color(0xFFF12858).toArgb()
            channel.enableVibration(true)
            // In an Android vibration pattern the first value is a delay, then the values
            // alternate between vibrating and pausing, in milliseconds.
            channel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(true)
            activity.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        // All four channels share one description string; the channel IDs are what notifications
        // are posted against.
        try {
            val description = getString(R.string.channel_description)
            createNotificationChannel(
                this,
                "Clip_Ready_01",
                "Clip Ready",
                description
            )

            createNotificationChannel(
                this,
                "Mobile_Clip_Ready_01",
                "Mobile Clip Ready",
                description
            )
            createNotificationChannel(
                this,
                "NEW_FOLLOW_01",
                "New Follower",
                description
            )

            createNotificationChannel(
                this,
                "NEW_COMMENT_01",
                "New Comment",
                description
            )
            // Each call replaces the activity's content, and it is called from both onCreate and
            // onNewIntent.
            setContent {
                // The view models are scoped to the activity, so a later setContent from
                // onNewIntent gets the same instances.
                cpvm = hiltViewModel()
                val botNavVM: BottomNavViewModel = hiltViewModel()
                val notificationVM: NotificationsViewModel = hiltViewModel()
                val followingFollowersVM: FollowingFollowersViewModel = hiltViewModel()
                // Two nested providers: the clips pager view model is provided first, so anything
                // composed inside, including the other locals' consumers, can read it.
                CompositionLocalProvider(localClipsPagerViewModel provides cpvm) {
                    CompositionLocalProvider(
                        localBottomNavViewModel provides botNavVM,
                        localNotificationsViewModel provides notificationVM,
                        localFollowingFollowersViewModel provides followingFollowersVM
                    ) {
                        // HandleIntentTheme returns a composable function, which is invoked right
                        // away with the current intent.
                        HandleIntentTheme(this@MainActivity, intent)()
                    }
                }
            }
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            AppLogger.log("$fileName:$lineNumber:${Thread.currentThread().name}}, exception=${e.message}")
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Composable
    fun ShowMainScreen() {
        val cpvm = localClipsPagerViewModel.current
        val screenCoroutineScope = rememberCoroutineScope()
        val screenContext = LocalContext.current
        // Collected as state, so a new value from the view model's update-prompt flow recomposes
        // the screen and the card below.
        val scaffoldState = cpvm.showUpdatePrompt.collectAsState()
        val screenError = remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        // Remembered, so a pass after the network comes back sees that it was offline.
        var wasOffline by remember { mutableStateOf(false) }
        // Set once the content pass sees the network come back after being offline; nothing in
        // this function sets it back to false.
        var connectionRestored by remember { mutableStateOf(false) }
        var isLoading = remember { mutableStateOf(false) }
        val showDialog = remember { mutableStateOf(false) }
        // The connectivity service lets the content check the active network and lets the effect
        // below register a default-network callback.
        val cd = LocalContext.current.getSystemService("connectivity") as ConnectivityManager

        val activity = screenContext as? Activity
        // Portrait, except while the comments dialog is open.
        lockScreenOrientation(cpvm, screenContext)
        val isInternetLost = remember { mutableStateOf(false) }
        // The network callback shows the "no network" snackbar on loss and dismisses it on return;
        // its flag changing runs the content again, which sees the network go and come back.
        val isNetworkLostSnackbarShowing = remember { mutableStateOf(false) }
        val isConnectedToInternet = remember { mutableStateOf(true) }
        // Keyed on the connectivity manager, so the callback is registered once while this screen
        // is composed and unregistered when it leaves composition.
        DisposableEffect(cd) {
            val callback = NetworkStateCallback(Ref.BooleanRef(), Ref.BooleanRef(), screenCoroutineScope,
                isNetworkLostSnackbarShowing, snackbarHostState, screenContext)
            cd.registerDefaultNetworkCallback(callback)
            onDispose { cd.unregisterNetworkCallback(callback) }
        }
        val haveAnAuthKey = remember { mutableStateOf(false) }
        val isLoadingPromos = remember { mutableStateOf(false) }
        // Keyed on a constant, so these steps run once when the screen enters composition, in
        // order: auth check, screen setup, then the internet health check that fills
        // isInternetLost.
        LaunchedEffect(true) {
            showMainScreenAuthCheck(screenContext, haveAnAuthKey)
            showMainScreenEffect(screenContext, activity, cpvm, isLoadingPromos)
            cpvm.checkInternetHealth(
                context = screenContext,
                isInternetLost = isInternetLost,
                activity = activity
            )
            // Offline at start: the snackbar shows, and connectivity is checked again.
            if (isInternetLost.value) {
                // Marked as disconnected before the launcher runs, so the launcher starts from the
                // offline state.
                isConnectedToInternet.value = false
                ConnectivityCheckLauncher(screenCoroutineScope, snackbarHostState, screenContext, isConnectedToInternet, cd).invoke()
            }
        }

        // Main app content
        Scaffold(
            Modifier.background(
                color = Color.Black,
                shape = RectangleShape
            ),
            snackbarHost = { ShowMainScreenSnackbarHost(snackbarHostState)() },
            containerColor = Color.Black,
            content = { paddingValues ->
                if (isNetworkLostSnackbarShowing.value || cd.activeNetwork == null) {
                    // Reading the snackbar flag here makes the content run again when it changes;
                    // the active network is read on the same pass.
                    wasOffline = true
                } else if (wasOffline) {
                    wasOffline = false
                    connectionRestored = true
                }
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    // Runs before the main content so the user data fetch starts on the first pass
                    // that has a token.
                    CheckForAuthKey()
                    MainScreenContent()
                    UpdatePromptCard(
                        scaffoldState = scaffoldState,
                        cpvm = cpvm,
                        scope = screenCoroutineScope,
                        snackbarHostState = snackbarHostState,
                        isLoading = isLoading
                    )
                    // Shows the error view driven by screenError, which nothing in this function
                    // sets.
                    Error(isError = screenError, context = screenContext)
                    // the remix and mobile-clip toasts, while their flags are set
                    ShowMainScreenOverlays(cpvm, screenCoroutineScope, screenContext).invoke(paddingValues, currentComposer, 0)
                    if (connectionRestored) {
                        // Composed only after a restored connection; the dialog's visibility is
                        // then driven by showDialog.
                        AppAlertDialog(show = showDialog)
                    }
                }
            }
        )
    }

    @Composable
    fun MainScreen(intent: Intent) {
        // Sets a nav controller on the view model before the main screen composes, so code that
        // reads it during the first pass finds one.
        localClipsPagerViewModel.current.navController = rememberNavController()
        ShowMainScreen()
        // Runs after the main screen in the same pass, with the intent passed in from setContent.
        handleDeeplink(intent)
    }

    @Composable
    fun Navigation(
        navController: NavHostController,
        paddingValues: PaddingValues
    ) {
        val context = LocalContext.current
        val cpvm = localClipsPagerViewModel.current
        // Holds the latest permission result; it starts as granted until the request says
        // otherwise.
        val isPermissionGranted = remember { mutableStateOf(true) }
        val firstTimeDecline = remember { mutableStateOf(true) }
        // One permission launcher is shared with the match history, studio and profile routes;
        // each result first goes to NotificationPermissionLauncher with firstTimeDecline, then is
        // stored, and a denial shows a toast.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                NotificationPermissionLauncher(context, firstTimeDecline)(isGranted)
                isPermissionGranted.value = isGranted
                if (!isGranted) {
                    Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show()
                }
            }
        )
        Box {
            val fileManager = FileManager(LocalContext.current)
            // The graph starts at "watch"; routes with braces take path arguments that the listed
            // navArgument builders describe.
            NavHost(
                navController = navController,
                startDestination = "watch",
                modifier = Modifier.padding(
                    PaddingValues(
                        0.dp,
                        0.dp,
                        0.dp,
                        0.dp
                    )
                ),
                builder = {
                    composable(
                        "watch",
                        deepLinks = listOf(navDeepLink { action = Intent.ACTION_VIEW }),
                        enterTransition = AddWatchScreenEnterTransition,
                        exitTransition = AddWatchScreenExitTransition
                    ) {
                        AddWatchScreenContent(navController)(this, it)
                    }

                    composable(
                        "discover",
                        enterTransition = DiscoverEnterTransition(),
                        exitTransition = DiscoverExitTransition()
                    ) {
                        DiscoverScreenContent(navController)(this, it)
                    }

                    composable(
                        "matchHistory",
                        enterTransition = MatchHistoryEnter,
                        exitTransition = MatchHistoryExit
                    ) {
                        MatchHistoryContent(navController, launcher)(this, it)
                    }

                    composable(
                        "studio",
                        deepLinks = listOf(navDeepLink(AddWatchScreenDeepLink)),
                        enterTransition = StudioEnterTransition,
                        exitTransition = StudioExitTransition
                    ) {
                        StudioContent(navController, launcher)(this, it)
                    }

                    composable(
                        "profile",
                        enterTransition = ProfileEnter,
                        exitTransition = ProfileExit
                    ) {
                        ProfileContent(navController, launcher)(this, it)
                    }

                    composable(
                        "watchSingleClipScreen/{clipId}",
                        arguments = listOf(navArgument("clipId", DeepLinkClipIdArgument())),
                        enterTransition = DeepLinkEnterTransition(),
                        exitTransition = DeepLinkExitTransition()
                    ) { backStackEntry ->
                        // The route's clip is loaded into the view model's single clips, which the
                        // screen shows.
                        DeepLinkContent(this@MainActivity, navController)(this, backStackEntry)
                    }

                    composable(
                        "webViewScreen/{urlToShow}",
                        arguments = listOf(navArgument("urlToShow", WebViewScreenUrlArgument)),
                        enterTransition = WebViewScreenEnterTransition,
                        exitTransition = WebViewScreenExitTransition
                    ) { backStackEntry ->
                        WebViewScreenContent(navController)(this, backStackEntry)
                    }

                    composable(
                        "webViewLoginScreen/{urlToShow}/{loginOrSignup}",
                        arguments = listOf(
                            navArgument("urlToShow", WebViewLoginUrlArgument),
                            navArgument("loginOrSignup", WebViewLoginOrSignupArgument)
                        ),
                        enterTransition = WebViewLoginEnterTransition,
                        exitTransition = WebViewLoginExitTransition
                    ) { backStackEntry ->
                        WebViewLoginContent(navController)(this, backStackEntry)
                    }

                    composable(
                        "followersFollowingScreen/{tab}/{userId}/{username}",
                        arguments = listOf(
                            navArgument("tab", FollowersTabArgument),
                            navArgument("userId", FollowersUserIdArgument),
                            navArgument("username", FollowersUsernameArgument)
                        ),
                        enterTransition = FollowersFollowingEnter,
                        exitTransition = FollowersFollowingExit
                    ) { backStackEntry ->
                        FollowersFollowingContent(navController)(this, backStackEntry)
                    }

                    composable(
                        "profileUserScreen/{type}",
                        arguments = listOf(navArgument("type", ProfileUserArgument)),
                        enterTransition = ProfileUserEnter,
                        exitTransition = ProfileUserExit
                    ) { backStackEntry ->
                        ProfileUserScreen(
                            myNewClipsPagerViewModel = cpvm,
                            navController = navController,
                            type = backStackEntry.arguments?.getString("type")
                        )
                    }

                    composable(
                        "editProfileScreen",
                        enterTransition = EditProfileTestEnter,
                        exitTransition = EditProfileTestExit
                    ) {
                        EditProfileTestContent(navController)(this, it)
                    }

                    val photoCaptureHandler = PhotoCaptureHandler(fileManager)
                    composable(
                        "photoScreen",
                        enterTransition = CameraEnterTransition(),
                        exitTransition = CameraExitTransition()
                    ) {
                        PhotoScreen(navController = navController, photoCaptureHandler = photoCaptureHandler)
                    }

                    composable(
                        "previewScreen/{filePath}",
                        arguments = listOf(navArgument("filePath", CameraPreviewArgument())),
                        enterTransition = CameraPreviewEnterTransition(),
                        exitTransition = CameraPreviewExitTransition()
                    ) { backStackEntry ->
                        CameraPreviewContent(navController)(this, backStackEntry)
                    }

                    composable(
                        "signUpScreen",
                        enterTransition = SignUpEnterTransition,
                        exitTransition = SignUpExitTransition
                    ) {
                        SignUpContent(navController)(this, it)
                    }

                    composable(
                        "profileClipsPager",
                        enterTransition = ShowProfileClipsPagerEnterTransition,
                        exitTransition = ShowProfileClipsPagerExitTransition
                    ) { backStackEntry ->
                        ShowProfileClipsPagerContent(clipsPagerViewModel = cpvm, navController = navController)(this, backStackEntry)
                    }

                    composable(
                        "commentsScreen/{channelId}",
                        arguments = listOf(navArgument("channelId", ShowCommentArgumentBuilder)),
                        enterTransition = ShowCommentEnterTransition,
                        exitTransition = ShowCommentExitTransition
                    ) { backStackEntry ->
                        ComposableSingletonsMainActivityKt.composableLambda2(this, backStackEntry)
                    }

                    composable(
                        "showNotificationScreen",
                        enterTransition = ShowNotificationEnterTransition,
                        exitTransition = ShowNotificationExitTransition
                    ) {
                        ShowNotificationContent(navController, context)(this, it)
                    }
                }
            )
        }
    }

    //Composition for the Bottom navigation
    @Composable
    fun BottomNavigationBar(navController: NavController) {

        val context = LocalContext.current
        val cpvm = localClipsPagerViewModel.current
        // Tab order on the bar follows this list: Watch, Studio, Match History, Discover, Profile.
        val items = listOf(
            NavDestination2.Watch,
            NavDestination2.Studio,
            NavDestination2.MatchHistory,
            NavDestination2.Discover,
            NavDestination2.Profile
        )
        val botNavVM: BottomNavViewModel = localBottomNavViewModel.current
        // Observed as state, so the bar appears and disappears when the view model's visibility
        // value changes; a null value hides it.
        val isVisible = botNavVM.isVisible.observeAsState()
        val density = LocalDensity.current

        // Runs once on entry and again each time the view model's refresh counter changes.
        LaunchedEffect(cpvm.refreshCounter.intValue) {
            cpvm.refreshBottomNav(context)
        }
        // The processing badge polls the signed-in user's processing count while they stay signed in.
        LaunchedEffect(cpvm.currentUserId.value) {
            // Keyed on the current user id, so a sign-in, sign-out or user change cancels the
            // running poll and starts a new one.
            pollProcessingCount(cpvm, context)
        }

        if (isVisible.value == true) {
            NavigationBar(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The bar's height is the caption height plus 56 dp in pixels; at density
                        // 2.0 with a caption height of 40, that is 40 + 112 = 152 px, and with no
                        // caption value it is only 56 dp.
                        val totalSpace = with(density) {
                            val formatter = cpvm.captionHeight
                            val calculation = (formatter?.value?.height ?: 0)
                            calculation.plus(56.dp.toPx())
                        }
                        layout(placeable.width, totalSpace.roundToInt()) {
                            // The measured content sits at the top-left, so any extra height from
                            // the caption lies below the bar items.
                            placeable.placeRelative(0, 0)
                        }
                    }
                    // Its height is the bottom padding the sheets keep above the bar.
                    .onGloballyPositioned(LayoutWidthCapture(density, cpvm)),
                containerColor = LocalColors.current.overlay0,
                contentColor = Color(0xFF00111A),
                tonalElevation = 0.dp,
                content = {
                    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
                    items.forEach { item ->
                        NavigationBarItem(
                            selected = currentRoute == item.route,
                            onClick = {
                                NavigateAction(navController, item, cpvm, context).invoke()
                                if (item is NavDestination2.Studio) {
                                    // Opening the studio also calls processingRoom on the view
                                    // model.
                                    cpvm.processingRoom()
                                }
                                // The Watch tab is the "for you" feed, whichever feed Discover opened last.
                                if (item is NavDestination2.Watch) {
                                    cpvm.clipType = ClipType.CREATIVE
                                }
                                // The update check runs once per view model, on the first tap on Home (the watch tab).
                                if (!cpvm.checkForUpdatesCheck && item is NavDestination2.Watch) {
                                    // The flag is set before the check starts, so taps made while
                                    // it runs do not start another one.
                                    cpvm.checkForUpdatesCheck = true
                                    cpvm.checkForUpdates(context)
                                }
                            },
                            icon = {
                                BottomNavigationBarItemIcon(item = item, cpvm = cpvm)
                            },
                            label = {
                                BottomNavigationBarItemLabel(item = item)
                            }
                        )
                    }
                }
            )
        }

    }

    // Fetches the user data once when an auth token is available
    @Composable
    fun CheckForAuthKey() {
        val cpvm = localClipsPagerViewModel.current
        val context = LocalContext.current
        val isChecked = remember { mutableStateOf(false) }
        // Read on each composition; a token that appears later is only seen when this function
        // composes again.
        val token = AppConfig.cachedToken
        if (token != null && !isChecked.value) {
            // A token that fails to decode gives an empty email.
            val decodedUser = decodeUserJwt(token)
            val email = if (decodedUser != null) decodedUser.email else ""
            if (email.contains("REMOVE-user@mail.example")) {
                cpvm.fetchUserData(context)
                // The remembered flag keeps the fetch to once while this composable stays in
                // composition.
                isChecked.value = true
            } else {
                cpvm.fetchUserData(context)
                isChecked.value = true
            }
        }
    }

    // Handles deep links opened with the VIEW action
    @Composable
    private fun handleDeeplink(intent: Intent) {
        val cpvm: ClipsPagerViewModel = localClipsPagerViewModel.current
        cpvm.navController = rememberNavController()
        // Only a VIEW action counts as a deep link; other intents leave the view model's deep-link
        // state unchanged.
        val action: String? = intent.action
        val data: Uri? = intent.data
        val deepLinkIntentFilters = action == Intent.ACTION_VIEW
        val context = LocalContext.current

        if (deepLinkIntentFilters) {

            // The intent's data, possibly null, is stored on the view model before handleDeepLink
            // reads it.
            cpvm.deepLinkUri.value = data
            cpvm.deepLinkUri.value
            cpvm.handleDeepLink(context)
        }
    }

    // Screens shown once the onboarding has been viewed
    @Composable
    fun AppScreens() {
        val context = LocalContext.current
        val userHasOpenedApp = remember { mutableStateOf(true) }
        // The flag is always true here, so the sheet skips its half-open state and opens fully
        // expanded.
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = userHasOpenedApp.value)
        val cpvm = localClipsPagerViewModel.current
        val navController = rememberNavController()
        // This controller drives the NavHost below, and the view model is given it so code outside
        // this function can navigate.
        cpvm.navController = navController
        // A commenter's profile (goToUserProfileFromComment) opens in the profile clips pager.
        val commenter = cpvm.pendingDeeplinkState.value
        // Keyed on the pending commenter; clearing it to null re-runs the effect with nothing to
        // do, so each commenter is handled once.
        LaunchedEffect(commenter) {
            if (commenter != null) {
                cpvm.profileUsers.add(commenter)
                cpvm.pendingDeeplinkState.value = null
                navController.navigate("profileClipsPager")
            }
        }

        // The bottom bar content gets the activity and nav controller, while the body is the route
        // graph.
        Scaffold(
            bottomBar = { AppScreensContent(cpvm = cpvm, activity = this, navController = navController)() },
            containerColor = LocalColors.current.base,
            content = { paddingValues ->
                Navigation(
                    navController = navController,
                    paddingValues = paddingValues
                )
            }
        )

        // A sheet is composed only while the view model names one; dismissing it goes through
        // ResetBottomSheetAction.
        if (cpvm.bottomSheet.value != BottomSheets.NONE) {
            ModalBottomSheet(

                onDismissRequest = { ResetBottomSheetAction(cpvm).invoke() },
                sheetState = state,
                containerColor = LocalColors.current.sand1,
                dragHandle = { BottomSheetDefaults.DragHandle() },
                content = {

                    BottomSheetHost(cpvm = cpvm, navController = navController, context = context)(this)
                },

                )
        }
        // The profile kebab's "Notification settings" sets this flag; the screen clears it on close.
        if (cpvm.kebabNotificationSettingsBottomSheetVisible.value) {
            NotificationSettingsScreen(cpvm.kebabNotificationSettingsBottomSheetVisible)
        }
        // The kebab's interactions tutorial shows the instructions again; their OK closes them.
        val tutorialSeen = remember { mutableStateOf(false) }
        if (cpvm.kebabInteractionsTutorialVisible.value) {
            // Full-width dialog, since the platform's default width is turned off.
            androidx.compose.ui.window.Dialog(
                onDismissRequest = { cpvm.kebabInteractionsTutorialVisible.value = false },
                properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
            ) { InstructionsScreen(showInstructions = tutorialSeen) }
        }
        // When the instructions mark themselves seen, the dialog is hidden and the flag is reset,
        // so the next opening starts unseen.
        LaunchedEffect(tutorialSeen.value) {
            if (tutorialSeen.value) { cpvm.kebabInteractionsTutorialVisible.value = false; tutorialSeen.value = false }
        }
        // The kebab's troubleshoot, privacy policy and terms rows open their page in the web view.
        LaunchedEffect(cpvm.kebabTroubleshootTutorialVisible.value, cpvm.privacyPolicyBottomSheetVisible.value, cpvm.termsOfUseBottomSheetVisible.value) {
            // Checked in order, so if several flags are set the troubleshoot page wins, then
            // privacy policy, then terms.
            val page = when {
                cpvm.kebabTroubleshootTutorialVisible.value -> "faq"
                cpvm.privacyPolicyBottomSheetVisible.value -> "privacy-policy"
                cpvm.termsOfUseBottomSheetVisible.value -> "terms-of-use"
                else -> null
            }
            if (page != null) {
                // All three flags are cleared, not only the chosen one, so the effect's next run
                // finds none set and does not navigate again.
                cpvm.kebabTroubleshootTutorialVisible.value = false
                cpvm.privacyPolicyBottomSheetVisible.value = false
                cpvm.termsOfUseBottomSheetVisible.value = false
                navController.navigate("webViewScreen/$page")
            }
        }
        // The kebab's "Report an issue" asks for the text and sends it; the thank-you note follows.
        val reportIssueText = remember { mutableStateOf("") }
        val reportSent = remember { mutableStateOf(false) }
        if (cpvm.reportIssueBottomSheetVisible.value) {
            com.eldetec.gg.allstar.common.presentation.views.components.alerts.ReportIssueAlert(
                reportIssueText = reportIssueText,
                showReportIssue = cpvm.reportIssueBottomSheetVisible,
                showSubmitFeedbackDone = reportSent
            )
        }
        // Always composed; it uses reportSent, which the report alert is given too, to decide
        // whether to show.
        com.eldetec.gg.allstar.common.presentation.views.components.alerts.ShowReportThankYou(reportSent)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Composable
    fun MainScreenContent() {

        val context = LocalContext.current
        // The onboarding flag is read from preferences once when first composed; later changes
        // arrive through this state, not by reading preferences again.
        val showLoginScreen = remember {
            mutableStateOf(
                PrefsDataStore.getInstance(context).sharedPreferences.getBoolean("onboarding_Viewed", false)
            )
        }

        val vm = localClipsPagerViewModel.current
        // Refreshes the session on first composition and again whenever the session state or the
        // refresh counter changes.
        LaunchedEffect(vm.sessionState.value, vm.refreshCounter.intValue) {
            vm.refreshSession(context)
        }

        // The instructions are shown until the onboarding has been viewed
        when (showLoginScreen.value) {

            // The instructions get the same state, so when it becomes true the app screens replace
            // them in the same composition.
            false -> InstructionsScreen(showInstructions = showLoginScreen)
            else -> {
                AppScreens()
            }
        }
    }
}
