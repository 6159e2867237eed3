package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.navigation.g_2
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Composable lambdas used by the comment component.
 */
@OptIn(InternalComposeApi::class)
object ComposableSingletonsCommentKt {

    // Comment menu icon
    @JvmField
    val lambda_MoreHoriz = ComposableLambdaImpl(-1882374422, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // With no changed inputs and a skipping composer, the group is skipped and the earlier
            // icon output is kept.
            composer.skipToGroupEnd()
        } else {
            // Reading LocalColors here ties this icon to the local's current value, so the tint
            // follows a theme change when this lambda next recomposes.
            val tint = composer.consume(LocalColors).secondaryContent
            IconKt.b(Icons.Filled.MoreHoriz, "Comment Menu", SizeKt.q(Modifier, 20f), tint, composer, 432, 0)
        }
    }, false)

    // Delete menu item label
    @JvmField
    val lambda_delete_text = ComposableLambdaImpl(589255625, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Same skip rule as the menu icon: unchanged inputs plus a skipping composer keep the
            // earlier label.
            composer.skipToGroupEnd()
        } else {
            // 6 and 131070 are values passed straight through to the text call alongside the
            // literal label.
            TextKt.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                131070)
        }
    }, false)

    // Delete menu item icon
    @JvmField
    val lambda_delete_icon = ComposableLambdaImpl(990016358, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skips the delete icon group when nothing changed and the composer allows skipping.
            composer.skipToGroupEnd()
        } else {
            IconKt.b(Icons.Outlined.Delete, null, null, 0L, composer, 48, 12)
        }
    }, false)

    // Report menu item label
    @JvmField
    val lambda_report_text = ComposableLambdaImpl(-1734145596, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skips the report label group under the same unchanged-and-skipping condition.
            composer.skipToGroupEnd()
        } else {
            // The label comes from R.string.report, read through the composer at composition time.
            TextKt.b(g_2.c0(composer, R.string.report), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070)
        }
    }, false)

    // Report menu item icon
    @JvmField
    val lambda_report_icon = ComposableLambdaImpl(-587294303, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skips the report icon group when nothing changed and the composer allows skipping.
            composer.skipToGroupEnd()
        } else {
            // The tint is read from LocalColors.iconTint at composition, so it follows that
            // local's current value.
            IconKt.b(Icons.Outlined.Flag, null, null, composer.consume(LocalColors).iconTint, composer, 48, 4)
        }
    }, false)
}
