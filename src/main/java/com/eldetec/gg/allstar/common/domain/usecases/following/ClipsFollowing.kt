/*
 * Fetches one page of following clips for the cached client's user from DBManager, maps the result
 * to clip data and pairs each clip with its mapped user. The caller's page map is changed in
 * place, so repeated calls with the same map move forward page by page.
 */
package com.eldetec.gg.allstar.common.domain.usecases.following

import android.content.Context
import app.allstar.mapping.UserMapper
import app.mapper.DetailListMapper
import app.user.ClipItem
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Optional

class ClipsFollowing(private val context: Context, private val repository: DetailListMapper, private val mapper: UserMapper){
    suspend fun execute(page: LinkedHashMap<ClipType, Int>): ArrayList<ClipItem> {
        val dataManager = DBManager.getInstance(context)
        val result = dataManager.followingClips(Optional.present(AppConfig.cachedClient?.userId), true, Optional.present(SearchClips.createdDate), Optional.present(page[ClipType.FOLLOWING]), Optional.present(true))
        val clipData = repository.transform(result.orEmpty())

        val clips = arrayListOf<ClipItem>()

        // Null entries from the mapper are dropped rather than turned into items.
        for(it in clipData.orEmpty()) if(it != null){
            val user = mapper.transform(it)
            val clipItem = ClipItem(clip = it, user = user)
            clips.add(clipItem)
        }

        // Advance the page counter; a missing counter restarts at 0
        val nextPage = page[ClipType.FOLLOWING]?.plus(1) ?: 0
        // A counter of 2 becomes 3 here, and the next call sends 3 as its page.
        page[ClipType.FOLLOWING] = nextPage

        return clips
    }
}
