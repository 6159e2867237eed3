/*
 * Draws a comment's like control: an icon, the like count when it is positive, and a fixed
 * trailing gap, all taken from a LikeButtonState. Tapping the icon only calls the state's onClick.
 * The icon and count change only when the caller passes in a new state with a different likes
 * value.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography

@Composable
fun LikeButton(state: LikeButtonState){
    // The liked drawable is chosen when likes is at least 1: 3 likes shows liked_icon, while 0 or
    // a negative count shows unliked_icon.
    Icon(
        painter = if (state.likes >= 1)painterResource(id = R.drawable.liked_icon)
        else painterResource(id = R.drawable.unliked_icon),
        contentDescription = stringResource(id = R.string.like_btn_content_description),
        modifier = Modifier
            .padding(end = 4.dp)
            .width(18.dp)
            .height(18.dp)
            .clickable(onClick = { state.onClick() }),
        tint = Color.Unspecified
    )
    // For an Int, > 0 and >= 1 are the same test, so the count text appears exactly when the liked
    // icon does.
    if (state.likes > 0) {
        Text(
            text = "${state.likes}",
            color = LocalColors.current.likeCountColor,
            style = LocalTypography.current.labelSmall
        )
    }
    // Fixed 24dp gap that separates the button from the next element in the parent layout.
    Spacer(modifier = Modifier.width(24.dp))
}
