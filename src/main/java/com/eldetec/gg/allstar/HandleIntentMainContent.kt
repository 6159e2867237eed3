/*
 * Composes the activity's MainScreen for the given intent, as the content inside
 * HandleIntentTheme.
 */
package com.eldetec.gg.allstar

import android.content.Intent
import androidx.compose.runtime.Composable

internal class HandleIntentMainContent(
    private val activity: MainActivity,
    private val intent: Intent,
) {
    @Composable
    operator fun invoke() {
        activity.MainScreen(intent)
    }
}
