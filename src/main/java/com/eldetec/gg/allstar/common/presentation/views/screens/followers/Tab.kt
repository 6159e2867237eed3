package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R

/** What a followers/following page needs: the controller to open a profile and whose lists to show. */
data class TabData(
    val navController: NavController?,
    val userId: String,
)

/** The two pages of the followers/following screen, in pager order. */
sealed class Tab(
    val titleRes: Int,
    val content: @Composable (TabData) -> Unit,
) {
    /**
     * Both pages get the same TabData, so both show the lists of one userId. titleRes is each
     * page's tab label.
     */
    object FollowersTab : Tab(R.string.label_followers_action, { FollowersScreen(it) })
    object FollowingTab : Tab(R.string.following, { FollowingScreen(it) })
}
