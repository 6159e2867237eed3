/*
 * Handles a single download-complete broadcast for a share. It unregisters itself at once, ends
 * the busy state, then looks the download up in DownloadManager by the broadcast's id. Only a row
 * whose status is successful hands its local file uri to the ShareItem and passes the item to
 * shareContent; anything else is logged.
 */
package com.eldetec.gg.allstar.common.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.user.ShareItem

/**
 * Waits for the share's video download: when it completes, the busy state ends, the downloaded
 * file becomes the item's uri and the item is shared.
 */
class DownloadCompleteReceiver(
    private val downloadManager: DownloadManager,
    private val showBusy: MutableState<Boolean>,
    private val shareItem: ShareItem,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        // With no id extra this is -1, which matches no row, so the else branch logs a failure.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // Unregistering before the query means no later broadcast reaches this receiver, even when
        // this download failed.
        context.unregisterReceiver(this)
        showBusy.value = false
        downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
            ) {
                shareItem.uri = Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))
                shareContent(context, shareItem)
            } else {
                AppLogger.log("DownloadCompleteReceiver: download $id failed")
            }
        }
    }
}
