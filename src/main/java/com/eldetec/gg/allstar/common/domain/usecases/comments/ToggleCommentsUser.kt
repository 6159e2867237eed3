/*
 * Runs DBManager's global comment toggle and turns the user in its response into a UserObject
 * through the injected mapper. The userId and playerDataSeason arguments are not sent with the
 * request; they only go into the mapper input beside the returned user fragment. A thrown
 * Exception is logged and leaves the fragment null.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import app.mapper.Mapper
import app.allstar.mapping.UserFragmentMapper
import app.allstar.mapping.UserFragmentMapperInput
import app.user.UserObject

class ToggleCommentsUser(toggleCommentsUseCase: UserFragmentMapper, private val context: Context) {

    private val toggleCommentsUseCase: Mapper<UserFragmentMapperInput, UserObject> = toggleCommentsUseCase

    suspend fun execute(userId: Int?, playerDataSeason: Int?): UserObject? {

        val data = try {
            DBManager.getInstance(context).toggleCommentsGlobally()
        } catch (e: Exception) {
            val item = e.stackTrace[0]
            val filename = item.fileName
            val linenumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            AppLogger.log(filename + ":" + linenumber + ":" + threadName + "}, exception=" + exception)
            null
        }

        // The mapper is called even when the request failed, so the result for a null fragment
        // depends on what UserFragmentMapper does with it.
        return toggleCommentsUseCase.transform(
            UserFragmentMapperInput(
                data?.toggleCommentsUser?.user?.userFragment,
                userId,
                playerDataSeason
            )
        ) as UserObject?
    }
}
