package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import androidx.compose.foundation.text.modifiers.g_2
import com.eldetec.gg.allstar.CommentCreateMutation
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.data.ServiceDispatcher
import com.apollographql.apollo3.api.Optional
import commentmodels.CommentObject

class CreateComment(private val context: Context) {

    /**
     * The server response holds a list of comments, not just the new one; an empty list means
     * failure or no comments.
     */
    suspend fun execute(input: Optional.Present): List<CommentObject> {

        val data: CommentCreateMutation.Data? = try {
            DBManager.getInstance(context).createComment(input)
        } catch (e: Exception) {
            val item = ServiceDispatcher.captureStackTrace(e)[0]
            val filename = item.fileName
            val linenumber = g_2.s()[0].lineNumber
            val threadName = Thread.currentThread().name
            val exception = e.message
            androidx.camera.core.impl.utils.c_2.z(
                g_2.o(filename, ":", linenumber, ":", threadName),
                "}, exception=",
                exception
            )
            // Exception is logged and swallowed, so the call yields null data and an empty result
            // instead of throwing.
            null
        }

        val comments = data?.commentCreate?.comments

        return when {
            // Null entries and fragments that fromFragment does not map are skipped.
            comments != null && comments.isNotEmpty() -> comments.mapNotNull {
                CommentObject.fromFragment(
                    it?.commentFragment
                )
            }
            else -> emptyList()
        }
    }
}
