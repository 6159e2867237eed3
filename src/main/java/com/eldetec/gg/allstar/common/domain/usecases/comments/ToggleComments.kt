/*
 * Toggles comments on a clip through DBManager, then maps the reply into a ClipItem that pairs the
 * mapped clip with its user.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import app.mapper.ResponseMapper
import app.mapper.ResultMapper
import app.user.ClipItem
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import app.allstar.mapping.UserInfoMapper
import app.allstar.mapping.UserMapper

class ToggleComments(
    mapper: ResponseMapper,
    converter: UserInfoMapper,
    private val context: Context,
) {
    /**
     * Stored under the types ResultMapper and UserMapper, so the constructor arguments must be
     * subtypes of them.
     */
    private val mapper: ResultMapper = mapper
    private val converter: UserMapper = converter

    suspend fun execute(clipId: String): ClipItem? {
        val result = try {
            DBManager.getInstance(context).toggleComments(clipId)
        } catch (e: Exception) {
            AppLogger.log("Cache read operation exception{${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            null
        }

        // An exception or null reply returns null early, and a null from transform also yields
        // null.
        return mapper.transform(result ?: return null)?.let {
            ClipItem(
                clip = it,
                user = converter.transform(it),
            )
        }
    }

}
