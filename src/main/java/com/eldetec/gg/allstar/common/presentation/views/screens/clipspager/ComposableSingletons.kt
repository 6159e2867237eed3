/*
 * Holds ready-made composable lambdas for the clips pager screen and its top app bar, grouped in
 * one nested object per screen. Each lambda is a val, so it is built once and the same instance is
 * reused. The top bar set covers a fixed-size image icon, back and account icons, and an empty
 * title. The screen set covers a themed text-button label and an empty content block.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import actionicon.ActionIcon
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.q
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.unit.dp
import androidx.navigation.g_2
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import navigationicon.NavigationIcon
import painters.PainterLoader

/**
 * Each val is initialized once, when its enclosing object is first loaded, so every access returns
 * the same lambda instance.
 */
internal object ComposableSingletons {
    internal object TopAppBarClipsKt {
        /**
         * Unlike the back and account icons, this tint is a fixed color rather than a LocalColors
         * value, so it stays the same across themes.
         */
        internal val topAppBarPainterIconContent: @Composable () -> Unit = {
            Icon(
                painter = PainterLoader.load(currentComposer, R.drawable.twitter_icon),
                contentDescription = g_2.c0(currentComposer, 2131886224),
                modifier = Modifier
                    .q(28.dp)
                    .d(28.dp),
                tint = Color(u_2.h.toULong())
            )
        }
        /**
         * Back and account icons take their tint from LocalColors, so they follow the current
         * app theme.
         */
        internal val topAppBarNavigationIconContent: @Composable () -> Unit = {
            Icon(
                imageVector = NavigationIcon.imageVector(),
                contentDescription = g_2.c0(currentComposer, R.string.back),
                tint = LocalColors.current.topBarIconTint
            )
        }
        /**
         * An empty Text fills the title slot, which then shows nothing.
         */
        internal val topAppBarEmptyTitleContent: @Composable () -> Unit = {
            Text("")
        }
        internal val topAppBarActionIconContent: @Composable () -> Unit = {
            Icon(
                imageVector = ActionIcon.imageVector(),
                contentDescription = g_2.c0(currentComposer, R.string.account),
                tint = LocalColors.current.topBarIconTint
            )
        }
    }

    internal object ClipsPagerScreenKt {
        /**
         * The RowScope receiver lets this lambda serve as a Row-based button's content; the label
         * color comes from LocalColors.
         */
        internal val clipsPagerTextButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = g_2.c0(currentComposer, R.string.search_clips),
                color = LocalColors.current.textButtonColor
            )
        }
        /**
         * The body is empty, so this renders nothing.
         */
        internal val clipsPagerScreenContent: @Composable () -> Unit = {}
    }
}
