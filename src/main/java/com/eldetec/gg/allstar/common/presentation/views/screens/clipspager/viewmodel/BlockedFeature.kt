/*
 * Asks DBManager whether the given paywall feature is accessible and stores the answer in
 * paywallFeaturesState under that feature.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.apollographql.apollo3.api.Optional

internal suspend fun ClipsPagerViewModel.showBlockedFeatureInternal(
    context: Context,
    feature: PaywallFeatures
) {
    val dbManager = DBManager.getInstance(context)
    val hasAccess = dbManager.checkFeatureAccess(
        feature = Optional.Present(feature.name)
    )
    // The map is copied before writing, so a new map is assigned and the previous value is left
    // unchanged.
    val currentFeatures = paywallFeaturesState.value.toMutableMap()
    currentFeatures[feature] = hasAccess
    paywallFeaturesState.value = currentFeatures
}
