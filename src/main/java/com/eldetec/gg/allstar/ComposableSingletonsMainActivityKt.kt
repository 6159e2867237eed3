package com.eldetec.gg.allstar

import androidx.compose.animation.b_2
import androidx.compose.material3.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.eldetec.gg.allstar.common.presentation.views.screens.comments.CommentsScreen
import com.eldetec.gg.allstar.common.theme.AllstarColorScheme
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

object ComposableSingletonsMainActivityKt {
    val composableLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(-2127150850, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The colour is read from LocalColors on each composition, so a theme change
                // recomposes this with the new accent.
                r_2.a(
                    0f, 0f, 196608, 15,
                    (composer.consume(LocalColors) as AllstarColorScheme).accentColor, composer, null, null
                )
            }
        }, false)

    val composableLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(1550870532, { _: b_2, backStackEntry: NavBackStackEntry, composer: Composer, _: Int ->
            // Only show the comments screen when a channel id was passed
            if (!backStackEntry.arguments?.getString("channelId").isNullOrEmpty()) {
                CommentsScreen(composer, 0)
                // Tracking runs on every composition of this entry, not once per visit.
                AnalyticsTracker.getInstance(composer.consume(LocalContext)).trackScreen("comments Screen")
            }
        }, false)
}
