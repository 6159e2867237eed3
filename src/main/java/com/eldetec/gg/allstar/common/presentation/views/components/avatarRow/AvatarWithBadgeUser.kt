/*
 * Turns a possibly null UserObject into the plain strings AvatarWithBadge needs, resolving one
 * avatar URL from the user's id and avatar fields through getAvatarUrl.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.avatarRow

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.utils.getAvatarUrl
import app.user.UserObject

@Composable
fun AvatarWithBadgeUser(
    userObj: UserObject?,
    avatarSize: DpSize,
    badgeSize: DpSize = DpSize(0.dp, 0.dp),
    badgeOffset: DpOffset = DpOffset(0.dp, 0.dp),
    showBadge: Boolean = true
) {
    // A null user turns every field into an empty string, so the composable still renders.
    val userId = userObj?.userId ?: ""
    val userAvatar = userObj?.userAvatar ?: ""
    val userFaceitAvatar = userObj?.faceitAvatar ?: ""
    val userDiscordAvatar = userObj?.discordAvatar ?: ""
    val userTiktokAvatar = userObj?.tiktokUserAvatar ?: ""
    val avatar = getAvatarUrl(userId, userAvatar, userFaceitAvatar, userDiscordAvatar, userTiktokAvatar)
    val groupType = userObj?.userGroupType ?: ""

    // With the default 0.dp badgeSize, the badge is laid out at zero size even when showBadge is
    // true, so callers must pass a size to see it.
    AvatarWithBadge(avatar, groupType, avatarSize, badgeSize, badgeOffset, showBadge = showBadge)
}
