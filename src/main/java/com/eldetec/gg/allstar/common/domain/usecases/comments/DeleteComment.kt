/*
 * Sends the comment-delete mutation through DBManager and maps the comments in its response to
 * ClipComment objects, the same list-returning shape as comment creation. A thrown Exception is
 * logged and yields an empty list.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.CommentDeleteMutation
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
import app.clip.ClipComment
import app.graphql.input.DeleteInput

class DeleteComment(private val context: Context) {

    suspend fun execute(input: Optional.Present<DeleteInput>): List<ClipComment> {

        val data: CommentDeleteMutation.Data? = try {
            DBManager.getInstance(context).deleteComment(input)
        } catch (e: Exception) {
            val item = e.stackTrace[0]
            val filename = item.fileName
            val linenumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            AppLogger.log(filename + ":" + linenumber + ":" + threadName + "}, exception=" + exception)
            null
        }

        // A null at any step of this path, whether from a failed call or a missing field, ends in
        // the empty-list branch below.
        val comments = data?.commentDelete?.comments

        return when {
            // Each entry's fragment, or null for a null entry, goes through the mapper; results it
            // returns as null are dropped, so the list can be shorter than the response.
            comments != null && comments.isNotEmpty() -> comments.mapNotNull {
                ClipComment.Mapper.fromResponse(
                    it?.commentFragment
                )
            }
            else -> emptyList()
        }
    }
}
