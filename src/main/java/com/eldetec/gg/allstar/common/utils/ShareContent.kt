package com.eldetec.gg.allstar.common.utils

import android.content.Context
import android.content.Intent
import app.user.ShareItem

/**
 * Sends the item through Android's share: its message and url as text, its file (uri) when it
 * has one, to the app named by its label, or through the chooser when the label is empty.
 */
fun shareContent(context: Context, shareItem: ShareItem) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = shareItem.mime
        // message wins over text. Empty parts are dropped so the joined text has no stray spaces.
        val body = listOf(shareItem.message.ifEmpty { shareItem.text }, shareItem.url).filter { it.isNotEmpty() }
        if (body.isNotEmpty()) putExtra(Intent.EXTRA_TEXT, body.joinToString(" "))
        if (shareItem.subject.isNotEmpty()) putExtra(Intent.EXTRA_SUBJECT, shareItem.subject)
        if (shareItem.title.isNotEmpty()) putExtra(Intent.EXTRA_TITLE, shareItem.title)
        shareItem.uri?.let {
            putExtra(Intent.EXTRA_STREAM, it)
            // Without this grant the receiving app cannot open the stream uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // label is a package name. With it set the intent goes straight to that app, and
        // startActivity throws if the app is not installed.
        if (shareItem.label.isNotEmpty()) setPackage(shareItem.label)
    }
    val send = if (shareItem.label.isNotEmpty()) intent else Intent.createChooser(intent, shareItem.name)
    // NEW_TASK lets this start from a non-activity context, such as a broadcast receiver's.
    context.startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
