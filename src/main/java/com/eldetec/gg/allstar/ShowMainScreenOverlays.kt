/*
 * Schedules side effects for the main screen without drawing anything. On each pass that is not
 * skipped it checks cpvm's isSurpriseMeRemixQueued, isLoadoutRemixQueued and isMobileClipRequested
 * flags. For each flag that is true, it records the matching effect built from scope, cpvm and
 * context, which the composer runs once the composition is applied.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(InternalComposeApi::class)
class ShowMainScreenOverlays(
    private val cpvm: ClipsPagerViewModel,
    private val scope: CoroutineScope,
    private val context: Context
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // Bits under mask 14 are filled in only when the caller left them zero: for example,
        // changed 0 becomes 4 if composer.changed(padding) is true, else 2.
        if (changed and 14 == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }
        // Nothing changed and the composer may skip: leave the group as it is
        if (changed and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(-1120110785)
        // While a flag stays true, each pass that is not skipped records another effect for it.
        if (cpvm.isSurpriseMeRemixQueued.value) {
            composer.recordSideEffect(SurpriseMeRemixQueuedEffect(
                scope = scope,
                cpvm = cpvm,
                context = context
            ))
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1120100733)
        if (cpvm.isLoadoutRemixQueued.value) {
            composer.recordSideEffect(LoadoutRemixQueuedEffect(
                scope = scope,
                cpvm = cpvm,
                context = context
            ))
        }
        composer.endReplaceGroup()
        // Unlike the two checks above, this one has no replace group around it.
        if (cpvm.isMobileClipRequested.value) {
            composer.recordSideEffect(MobileClipRequestedEffect(
                scope = scope,
                cpvm = cpvm,
                context = context
            ))
        }
    }
}
