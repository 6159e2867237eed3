package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager

class ReportComment(
    private val context: Context,
) {

    suspend fun execute(commentCacheId: String): Boolean {

        // Failures are logged and mapped to null rather than rethrown.
        val result = try {
            DBManager.getInstance(context).reportComment(commentCacheId)
        } catch (e: Exception) {
            logError("Cache read operation exception{${e.captureStackTrace()[0].fileName}:${getCurrentStackTraceElement().lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            null
        }

        // Reports success only on an explicit true; a failure, missing data or null flag all give
        // false.
        return result?.commentReport?.success == true
    }

}
