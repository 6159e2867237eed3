/*
 * Runs the comment-create mutation through DBManager and turns the comment list in its response
 * into ClipComment objects. Any Exception from the call is logged and treated as no data, so
 * callers get an empty list both when the call fails and when the response holds no comments.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.CommentCreateMutation
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
import app.clip.ClipComment
import app.graphql.input.CommentInput

class CreateComment(private val context: Context) {

    suspend fun execute(input: Optional.Present<CommentInput>): List<ClipComment> {

        val data: CommentCreateMutation.Data? = try {
            DBManager.getInstance(context).createComment(input)
        } catch (e: Exception) {
            val item = e.stackTrace[0]
            val filename = item.fileName
            // The line number comes from a new Throwable, so it marks this catch block, while the
            // file name comes from the exception's top stack frame.
            val linenumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            AppLogger.log(filename + ":" + linenumber + ":" + threadName + "}, exception=" + exception)
            null
        }

        val comments = data?.commentCreate?.comments

        return when {
            comments != null && comments.isNotEmpty() -> comments.mapNotNull {
                ClipComment.Mapper.fromResponse(
                    it?.commentFragment
                )
            }
            else -> emptyList()
        }
    }
}
