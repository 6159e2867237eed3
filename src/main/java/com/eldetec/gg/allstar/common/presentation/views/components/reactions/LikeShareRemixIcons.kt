package com.eldetec.gg.allstar.common.presentation.views.components.reactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.user.ClipItem
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.type.reaction
import models.SelectedClipDetails

/**
 * The action column at the right of a clip in a pager, top to bottom: react (opens the reaction
 * picker through isLiked), favorite, comments (the comments sheet), share (the custom share sheet)
 * and, when the clip can be remixed, remix (the remix alert).
 */
@Composable
fun LikeShareRemixIcons(
    isLiked: MutableState<Boolean>,
    remixEnabled: Boolean,
    showMenu: MutableState<Boolean>,
    isFavorite: MutableState<Boolean>,
    onClickFavorite: () -> Unit,
    currentVideo: ClipItem?
) {
    val cpvm = localClipsPagerViewModel.current
    val context = LocalContext.current
    // The view model's current clip is the fresher copy of this page's clip (a comments toggle posts it there).
    val current = cpvm.currentClipLiveData.observeAsState().value?.takeIf { it.clip?.clipId == currentVideo?.clip?.clipId }
    // A clip with no commentsDisabled value, or no clip at all, counts as comments enabled.
    val commentsDisabled = (current ?: currentVideo)?.clip?.commentsDisabled == true
    // The react button shows the clip's leading reaction and the total count of its reactions.
    val reactionIcon = when (cpvm.selectedReaction) {
        reaction.HYPE -> R.drawable.hype
        reaction.SPICY -> R.drawable.spicy
        reaction.EXPLODE -> R.drawable.explode
        else -> R.drawable.fire
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text under the react icon is carouselPageState's value, not the label string; the
        // label still serves as the icon's content description.
        ActionIcon(reactionIcon, R.string.label_react, cpvm.carouselPageState.intValue.toString()) {
            // The picker reads the clip's four reaction counts, so it opens once they are loaded.
            if (cpvm.promoTabs.size >= 4) isLiked.value = true
        }
        ActionIcon(
            if (isFavorite.value) R.drawable.liked_icon else R.drawable.unliked_icon,
            R.string.like_btn_content_description
        ) {
            // Taps while a favorite request is loading are ignored. Otherwise the state could flip
            // again before the first request's result is known.
            if (!cpvm.isFavoriteLoading.value) {
                // The icon flips before onClickFavorite runs, so the new state shows at once.
                isFavorite.value = !isFavorite.value
                onClickFavorite()
            }
        }
        ActionIcon(
            if (commentsDisabled) R.drawable.ic_off_comments else R.drawable.ic_comments,
            if (commentsDisabled) R.string.off_comments_vil else R.string.comments_vil
        ) {
            // The sheet opens even when comments are disabled; only the icon and label differ.
            cpvm.getClipComments()
            cpvm.activeBottomSheet.value = BottomSheets.CLIP_COMMENTS
        }
        ActionIcon(R.drawable.ic_share, R.string.share_vil) {
            // the custom share sheet shares the clip its opener hands it
            cpvm.selectedClipDetails.value = SelectedClipDetails((current ?: currentVideo)?.clip)
            cpvm.activeBottomSheet.value = BottomSheets.CUSTOM_SHARE_BOTTOMSHEET
        }
        // With remixEnabled false the column ends at share.
        if (remixEnabled) {
            ActionIcon(R.drawable.ic_studio_default, R.string.remix) {
                // "Use my loadout" is enabled by the creator cards this loads
                cpvm.hasCreatorCards(context)
                cpvm.setRemixVisible(true)
            }
        }
    }
}

@Composable
private fun ActionIcon(icon: Int, label: Int, text: String = stringResource(label), onClick: () -> Unit) {
    // The clickable is on the whole column, so the icon and its text are one tap target.
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(label),
            modifier = Modifier.size(32.dp)
        )
        Text(
            text = text,
            color = LocalColors.current.textColor,
            fontSize = 11.sp,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}
