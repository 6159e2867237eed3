/*
 * Wraps the main screen in the app theme, passing the same activity and intent through to
 * HandleIntentMainContent.
 */
package com.eldetec.gg.allstar

import android.content.Intent
import androidx.compose.runtime.Composable
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme

internal class HandleIntentTheme(
    private val activity: MainActivity,
    private val intent: Intent,
) {
    @Composable
    operator fun invoke() {
        AllstarAppTheme(content = { HandleIntentMainContent(activity, intent)() })
    }
}
