/*
 * Builds the navigation options for a tab switch: pop back to the graph's start destination while
 * saving state, keep a single copy on top, and restore any saved state.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NavigateBlock(private val navController: NavController, private val item: NavDestination2, private val cpvm: ClipsPagerViewModel, private val context: Context) :
    Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        // When the graph has no start route, nothing is popped, so PopUpToBlock and its analytics
        // do not run, but the two flags below still apply.
        navController.graph.startDestinationRoute?.let {
            navigate.popUpTo(it, PopUpToBlock(navController, item, cpvm, context)::invoke)
        }
        // Re-selecting the current tab therefore reuses the top entry instead of stacking a
        // duplicate.
        navigate.launchSingleTop = true
        // This pairs with saveState in PopUpToBlock, so a tab comes back with the state it had
        // when it was left.
        navigate.restoreState = true
    }
} // block
