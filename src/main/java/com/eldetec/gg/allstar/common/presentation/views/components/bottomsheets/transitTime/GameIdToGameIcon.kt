/*
 * Pairs numeric game ids with drawable icons and offers a lookup map keyed by id.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime

import androidx.annotation.DrawableRes
import com.eldetec.gg.allstar.R

enum class GameIdToGameIcon(val gameId: Int, @DrawableRes val icon: Int) {
    CS2(7302, R.drawable.cs_icon_simple),
    CSGO(730, R.drawable.cs_go_icon_simple),
    DOTA2(570, R.drawable.dota_icon_simple),
    FORTNITE(704, R.drawable.fortnite_icon_simple),
    LEAGUE_OF_LEGENDS(101, R.drawable.lol_icon_simple);

    companion object {
        /**
         * Built once from every entry; an unlisted id yields null, and a duplicate id would keep
         * only the later entry.
         */
        val map = GameIdToGameIcon.values().associateBy(GameIdToGameIcon::gameId)
    }

}
