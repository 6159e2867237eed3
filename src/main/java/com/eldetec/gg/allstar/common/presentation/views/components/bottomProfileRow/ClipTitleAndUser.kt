/*
 * Shows two stacked text lines for the pager's current clip: a bold display name and, below it,
 * the clip title trimmed to one line. Both values come from the clips pager view model's
 * currentClipLiveData, observed as state, so the text updates when the current clip changes.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomProfileRow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The modifier is applied to the outer Column, which always fills the available width.
 */
@Composable
fun ClipTitleAndUser(
    modifier: Modifier = Modifier,
) {
    val currentClip = (localClipsPagerViewModel.current).currentClipLiveData.observeAsState()
    // The first non-empty name wins: the clip's, the user's, then the owner's linked profiles
    val clipItem = currentClip.value
    val clip = clipItem?.clip
    val clipUsername = clip?.username
    val ownerProfileName = clip?.user?.discord?.username
    val ownerAccountName = clip?.user?.faceit?.nickname
    val ownerConnectionName = clip?.user?.tiktok?.displayName
    // The branches are checked in order; for example, an empty clip username with a user username
    // of "ace" shows "ace", while a null clip item, or one with every name empty, shows "Allstar
    // User".
    val profileName = when {
        clipItem == null -> "Allstar User"
        !clipUsername.isNullOrEmpty() -> clipUsername
        // The !! cannot throw here, because isNullOrEmpty returning false means the user is
        // non-null.
        !clipItem.user?.username.isNullOrEmpty() -> clipItem.user!!.username
        !ownerProfileName.isNullOrEmpty() -> ownerProfileName
        !ownerAccountName.isNullOrEmpty() -> ownerAccountName
        !ownerConnectionName.isNullOrEmpty() -> ownerConnectionName
        else -> "Allstar User"
    }
    // Despite its name, userName holds the clip title, and it falls back to an empty string, so
    // the second line renders blank.
    val userName = currentClip.value?.clip?.clipTitle?: ""

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            color = LocalColors.current.OnPrimary,
            text = profileName,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.open_sans_regular, FontWeight.Bold)),
        )

        Spacer(Modifier.height(2.dp))

        // Only the title line is capped at one line with an ellipsis and keeps 32dp clear at the
        // end; the name line above has no line limit.
        Text(
            modifier = Modifier.fillMaxWidth().padding(0.dp, 0.dp, 32.dp, 0.dp),
            color = LocalColors.current.OnPrimary,
            text =  userName,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.open_sans_regular, FontWeight.Black)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
