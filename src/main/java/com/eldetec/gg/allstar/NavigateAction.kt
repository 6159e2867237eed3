/*
 * Runs the navigation to a bottom-bar destination and recovers from routing failures by falling
 * back to the watch screen.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AppLogger
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavigateAction(private val navController: NavController, private val item: NavDestination2, private val cpvm: ClipsPagerViewModel, private val context: Context) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        try {
            // The options builder is created for each tap, so it sees the current destination at
            // navigation time.
            navController.navigate(item.route, NavigateBlock(navController, item, cpvm, context)::invoke)
        }
        catch (e: Exception) {
            // The stack trace of a fresh Throwable supplies this file name and line for the log
            // prefix.
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Routing to-Exception: ${e.message}")
            // fall back to the watch screen
            navController.navigate("watch", EmptyNavigateBlock::invoke)
        }
    } // action
}
