package com.eldetec.gg.allstar

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AppScreensContent(private val cpvm: ClipsPagerViewModel, private val activity: MainActivity, private val navController: NavHostController) :
    Lambda(2), Function2<Composer?, Int?, Unit?> {
    override fun invoke(composer: Composer?, it: Int?) {
        // Compose passes change bits in the Int; when they show nothing changed and the composer
        // is skipping, the whole body is skipped.
        if ( !((it!! and 0x0000000b) == 2 && composer!!.skipping) ) {
            if (!cpvm.hasTakeoverPromos.value) {
                // The bottom bar is left out while takeover promos are showing.
                activity.BottomNavigationBar(navController, composer!!, 72)
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
