package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import commentmodels.CommentItem

class LikeComment(
    private val context: Context,
) {

    suspend fun execute(commentCacheId: String): CommentItem {

        // Any exception is logged and turned into null, so callers never see the failure directly.
        val result = try {
            DBManager.getInstance(context).likeComment(commentCacheId)
        } catch (e: Exception) {
            logError("Cache read operation exception{${e.captureStackTrace()[0].fileName}:${getCurrentStackTraceElement().lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            null
        }

        // A null at any step of the chain passes null to fromFragment.
        return CommentItem.fromFragment(result?.commentLike?.comment?.commentFragment)
    }

}
