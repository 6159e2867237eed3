/*
 * Reports a cached comment through DBManager and returns whether the reply's success flag is set.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger

class ReportComment(
    private val context: Context,
) {

    suspend fun execute(commentCacheId: String): Boolean {

        val result = try {
            DBManager.getInstance(context).reportComment(commentCacheId)
        } catch (e: Exception) {
            AppLogger.log("Cache read operation exception{${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            null
        }

        // True only when success is exactly true; an exception, missing field or false value all
        // give false.
        return result?.commentReport?.success == true
    }

}
