package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.eldetec.gg.allstar.BottomSheets.*
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.ClipsKebabMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime.TransitTime
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.CommentsSheet
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare.CustomShareSheet
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu.ProfileKebabMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu.ProfileKebabUnpinMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio.ShowWatchStudioCards
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class BottomSheetHost(private val cpvm: ClipsPagerViewModel, private val navController: NavHostController, private val context: Context) :
    Lambda(3), Function3<ColumnScope?, Composer?, Int?, Unit?> {
    override fun invoke(modalBottomSheet: ColumnScope?, composer: Composer?, it: Int?) {
        // Mask 0x51 with result 16 means no input changed, so a skipping composer jumps to the
        // group end and draws nothing.
        if ((it!! and 0x00000051) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Show the content of the currently active bottom sheet
        when(cpvm.activeBottomSheet.value!!) {
            // Each branch opens and closes its own replaceable group with a fixed key, so
            // switching sheets swaps group identity and does not reuse slots from another sheet.
            NONE -> { composer!!.startReplaceableGroup(-758355217)
                composer.endReplaceableGroup()
            }
            CLIPS_KEBAB -> { composer!!.startReplaceableGroup(-1548482492)
                ClipsKebabMenu(navController, context, composer, 72)
                composer.endReplaceableGroup()
            }
            PROCESSING_BOTTOMSHEET -> { composer!!.startReplaceableGroup(-1548478466)
                TransitTime(composer, 0)
                composer.endReplaceableGroup()
            }
            PROFILE_KEBAB -> { composer!!.startReplaceableGroup(-1548476864)
                ProfileKebabMenu(navController, composer, 8)
                composer.endReplaceableGroup()
            }
            PROFILE_UNPIN_KEBAB -> { composer!!.startReplaceableGroup(-1548474040)
                ProfileKebabUnpinMenu(composer, 0)
                composer.endReplaceableGroup()
            }
            CUSTOM_SHARE_BOTTOMSHEET -> { composer!!.startReplaceableGroup(-1548471805)
                CustomShareSheet(composer, 0)
                composer.endReplaceableGroup()
            }
            STUDIO_CARDS_BOTTOMSHEET -> { composer!!.startReplaceableGroup(-1548469721)
                ShowWatchStudioCards(composer, 0)
                composer.endReplaceableGroup()
            }
            CLIP_COMMENTS -> { composer!!.startReplaceableGroup(-1548467843)
                // The null argument and the trailing 2 leave the sheet's second parameter at its
                // default.
                CommentsSheet(navController, null, composer, 8, 2)
                composer.endReplaceableGroup()
            }
            else -> { composer!!.startReplaceableGroup(-757814639)
                composer.endReplaceableGroup()
            }
        }
    } // fun

}
