/*
 * Holds one shared composable lambda that draws the create-comment row's label: the localized
 * create_comment string, colored with the current LocalColors secondaryContent.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.g_2
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Composable lambdas used by [CreateCommentRow].
 */
@OptIn(InternalComposeApi::class)
object ComposableSingletonsCreateCommentRowKt {

    // Label shown in the create-comment row
    @JvmField
    val lambda_create_comment_label = ComposableLambdaImpl(1281071354, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // When the changed flags masked with 0xb equal 2 and the composer may skip, the label
            // is left as last drawn.
            composer.skipToGroupEnd()
        } else {
            // Reading LocalColors in the body makes the text color follow that local's current
            // value on recomposition.
            TextKt.b(g_2.c0(composer, R.string.create_comment), null,
                composer.consume(LocalColors).secondaryContent, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        }
    }, false)
}
