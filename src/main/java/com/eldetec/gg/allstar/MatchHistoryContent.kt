package com.eldetec.gg.allstar

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.screens.matches.MatchHistoryScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewMatchHistoryScreen

class MatchHistoryContent(
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) {
      @Composable
      operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
      ) {
        val p3: Composer = currentComposer
        // Native match history unless the preference turns it off
        val context = LocalContext.current
        // Lazily creates the shared preferences holder on first use, built from the application
        // context so it does not hold the activity.
        if (PrefsDataStore.instance == null) {
            PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
        }
        val prefs = PrefsDataStore.instance!!
        // With no stored value, the native screen is the default.
        val useNative = prefs.prefs.getBoolean("native_match_history_enabled", true)
        
        if (useNative) {
            // Each branch gets its own replaceable group with a distinct key, so switching the
            // preference replaces one screen's composition state instead of reusing the other's.
            p3.startReplaceableGroup(2127322583)
            MatchHistoryScreen(navController = navController)
            p3.endReplaceableGroup()
        } else {
            p3.startReplaceableGroup(2127388923)
            // The web view variant alone needs the launcher (it asks for the push permission).
            WebViewMatchHistoryScreen(
                navController = navController,
                launcher = launcher
            )
            p3.endReplaceableGroup()
        }
      }
    }
