/*
 * Suspends while DBManager, built from the application context, fetches creator cards and returns
 * that result unchanged.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager

internal suspend fun ClipsPagerViewModel.fetchHasCreatorCards(context: Context) =
    DBManager.getInstance(
        context.applicationContext
    ).myCreatorCards()
