/*
 * Declares static composition locals for four shared view models. Each default calls error, so
 * reading one outside a provider throws IllegalStateException instead of creating a new instance.
 */
package com.eldetec.gg.allstar

import androidx.compose.runtime.staticCompositionLocalOf
import bottomnav.BottomNavViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.followers.viewmodel.FollowingFollowersViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.viewmodel.NotificationsViewModel

/** The activity's view models, which MainActivity provides and the screens read with .current. */
val localClipsPagerViewModel = staticCompositionLocalOf<ClipsPagerViewModel> { error("no ClipsPagerViewModel provided") }
/**
 * Because these locals are static, replacing a provided value recomposes everything below the
 * provider, not only the composables that read it.
 */
val localBottomNavViewModel = staticCompositionLocalOf<BottomNavViewModel> { error("no BottomNavViewModel provided") }
val localNotificationsViewModel = staticCompositionLocalOf<NotificationsViewModel> { error("no NotificationsViewModel provided") }
val localFollowingFollowersViewModel = staticCompositionLocalOf<FollowingFollowersViewModel> { error("no FollowingFollowersViewModel provided") }
