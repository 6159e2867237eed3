package com.eldetec.gg.allstar

import android.content.Intent
import androidx.compose.runtime.Composable

internal class HandleIntentMainContent(
    private val activity: MainActivity,
    private val intent: Intent,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Builds the main screen from the intent the activity was given.
        activity.mainScreen(intent)
    }
}
