/*
 * Likes a cached comment through DBManager and maps the reply to a ClipComment, logging any
 * exception and treating it as no reply.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import app.clip.ClipComment

class LikeComment(
    private val context: Context,
) {

    suspend fun execute(commentCacheId: String): ClipComment? {

        val result = try {
            DBManager.getInstance(context).likeComment(commentCacheId)
        } catch (e: Exception) {
            AppLogger.log("Cache read operation exception{${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            null
        }

        // An exception or any missing field hands null to fromResponse.
        return ClipComment.Mapper.fromResponse(result?.commentLike?.comment?.commentFragment)
    }

}
