/*
 * Sends the unlike mutation for one comment id through DBManager and maps the single comment in
 * the response to a ClipComment. Unlike the list-returning comment use cases, it returns one
 * nullable comment.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.CommentUnlikeMutation
import app.clip.ClipComment

class UnlikeComment(private val context: Context) {

    suspend fun execute(id: String): ClipComment? {
        val data: CommentUnlikeMutation.Data? = try {
            DBManager.getInstance(context).unlikeComment(id)
        } catch (e: Exception) {
            val item = e.stackTrace[0]
            val filename = item.fileName
            val linenumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            AppLogger.log(filename + ":" + linenumber + ":" + threadName + "}, exception=" + exception)
            null
        }

        // A failed call or a missing comment passes a null fragment to the mapper, so the result
        // in that case is whatever the mapper returns for null.
        return ClipComment.Mapper.fromResponse(data?.commentUnlike?.comment?.commentFragment)
    }
}
