package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import androidx.compose.foundation.text.modifiers.g_2
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.data.ServiceDispatcher
import com.eldetec.gg.allstar.CommentUnlikeMutation
import commentmodels.CommentObject

class UnlikeComment(private val context: Context) {

    /**
     * Returns null both when the call throws and when any link in the response chain is null.
     */
    suspend fun execute(id: String): CommentObject? {
        val data: CommentUnlikeMutation.Data? = try {
            DBManager.getInstance(context).unlikeComment(id)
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
            // A failed call is only logged; callers cannot tell it from a response without a
            // comment.
            null
        }

        // fromFragment receives null whenever the call failed or the response lacked a comment.
        return CommentObject.fromFragment(data?.commentUnlike?.comment?.commentFragment)
    }
}
