/*
 * Builds three icon buttons from string and drawable resources and wires each click to the view
 * model. The first two launch a coroutine on the given scope that hands a remix type and the model
 * to NetworkUtils.handleRemix. The third runs at once: it clears the loading flag, stores the
 * current clip's share id and navigates to the studio route.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.model

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.navOptions
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.RemixType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Strings are resolved from context when the list is built. If scope is cancelled, the remix
 * clicks start nothing.
 */
fun getButtonInfoList(model: ClipsPagerViewModel, context: Context, customizeInStudio: MutableState<Boolean>, scope: CoroutineScope): List<IconButtonInfo> {

    // Each handler ignores the Boolean it receives.
    return listOf(
        IconButtonInfo(
            header = context.getString(R.string.surprise_me_text),
            subHeader = context.getString(R.string.surprise_me_desc),
            iconId = R.drawable.surprise_me_icon,
            onClick = { scope.launch {  NetworkUtils.handleRemix(RemixType.SURPRISE_ME, model) } }
        ),
        IconButtonInfo(
            header = context.getString(R.string.use_my_loadout),
            subHeader =  context.getString(R.string.use_my_loadout_desc),
            iconId = R.drawable.use_loadout_icon,
            onClick = { scope.launch {  NetworkUtils.handleRemix(RemixType.USE_MY_LOADOUT, model) } }
        ),
        IconButtonInfo(
            header = context.getString(R.string.customize_in_text),
            subHeader =  context.getString(R.string.customize_in_text_desc),
            iconId = R.drawable.customize_in_studio_icon,
            onClick = {
                model.setLoading(false)
                model.lastDeeplinkId = model.currentClipLiveData.value?.clip?.shareId ?: ""
                // Open the studio, popping the current destination off the back stack
                model.navController?.currentDestination?.id?.let {
                    // Runs only when a nav controller and current destination exist.
                    model.navController?.navigate(
                        "studio",
                        navOptions {
                            // Both false, so a fresh studio entry is created without restored
                            // state.
                            this.launchSingleTop = false
                            this.restoreState = false
                            // Inclusive pops the captured destination itself, so back from the
                            // studio skips this screen.
                            popUpTo(it) {
                                this.inclusive = true
                            }
                        }
                    )
                }
            },
        ),
    )
}
