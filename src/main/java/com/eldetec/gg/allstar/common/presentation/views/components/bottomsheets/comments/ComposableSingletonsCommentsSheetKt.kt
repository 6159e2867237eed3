package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import O.f_2
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.navigation.g_2
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Composable lambdas used by the comments bottom sheet.
 */
@OptIn(InternalComposeApi::class)
object ComposableSingletonsCommentsSheetKt {

    // Lambda for the spacer item in the comments list
    @JvmField
    val lambda_spacer = ComposableLambdaImpl(-92164019, { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // This lambda also takes a LazyItemScope, so it tests the mask 0x51 against 16 rather
            // than the 0xb and 2 pair used elsewhere.
            composer.skipToGroupEnd()
        } else {
            // Fixed 30f spacer item in the comments list.
            IntrinsicKt.a(composer, SizeKt.d(Modifier, 30f))
        }
    }, false)

    // Lambda for the comments icon
    @JvmField
    val lambda_emoji_comments_outlined = ComposableLambdaImpl(481188303, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skips the comments icon group when nothing changed and the composer allows skipping.
            composer.skipToGroupEnd()
        } else {
            // The content description comes from R.string.comments, and the tint is taken from
            // LocalColors.iconTint.
            IconKt.b(f_2.a(), g_2.c0(composer, R.string.comments), null,
                composer.consume(LocalColors).iconTint, composer, 0, 4)
        }
    }, false)
}
