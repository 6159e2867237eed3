/*
 * Fetches the comments of one thread by its id through DBManager and maps them to ClipComment
 * objects. A thrown Exception is logged, and the call then returns an empty list, the same as for
 * a thread with no comments.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import app.clip.ClipComment

class GetComments(private val context: Context) {

    suspend fun execute(threadId: String): List<ClipComment> {

        val data = try {
            DBManager.getInstance(context).getComments(threadId)
        } catch (e: Exception) {
            val item = e.stackTrace[0]
            val filename = item.fileName
            val linenumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            AppLogger.log(filename + ":" + linenumber + ":" + threadName + "}, exception=" + exception)
            null
        }

        val comments = data?.comments?.comments

        return when {
            // Mapping one entry at a time with mapNotNull keeps the response order and drops
            // entries the mapper returns as null.
            comments != null && comments.isNotEmpty() -> comments.mapNotNull {
                ClipComment.Mapper.fromResponse(it?.commentFragment)
            }
            else -> emptyList()
        }
    }
}
