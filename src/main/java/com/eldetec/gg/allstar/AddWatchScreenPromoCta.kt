/*
 * Adapts the modal's string button callback to the view model's promo handler, passing along the
 * context captured at creation.
 */
package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

internal class AddWatchScreenPromoCta(
    private val model: ClipsPagerViewModel,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(cta: String) {
        model.handlePromoCta(context = context, cta = cta)
    }
}
