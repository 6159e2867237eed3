package com.eldetec.gg.allstar

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object EmptyNavigateBlock : Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    /**
     * An empty builder keeps navigation defaults, so the fallback neither pops nor restores state.
     */
    override fun invoke(navigate: NavOptionsBuilder) {
        // navigate without extra options
    } // block
} // EmptyNavigateBlock object
