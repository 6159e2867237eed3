/*
 * Configures a navigation deep link that matches the studio https URI when it arrives with the
 * standard view action.
 */
package com.eldetec.gg.allstar

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

// Deep link for Studio
internal object AddWatchScreenDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern =
            "https://clips.example/studio"
        navDeepLink.action =
            Intent.ACTION_VIEW
    }
}
