/*
 * Returns the active mobile takeover promos from the stored promotions. It returns null when the
 * promotions or their promotions field is absent.
 */
package com.eldetec.gg.allstar.common.domain.usecases.promotions

import android.content.Context
import com.eldetec.gg.allstar.PromotionsQuery
import com.eldetec.gg.allstar.common.data.DBManager

class TakeoverPromos(private val context: Context) {
    suspend fun execute(): List<PromotionsQuery.ActiveMobileTakeoverPromo?>? =
        DBManager.getInstance(context).getPromotions()?.promotions?.activeMobileTakeoverPromos
}
