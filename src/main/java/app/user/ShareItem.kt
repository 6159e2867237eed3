package app.user

import android.graphics.drawable.Drawable
import android.net.Uri
import com.eldetec.gg.allstar.common.domain.models.ShareDestination
import com.eldetec.gg.allstar.common.domain.models.ShareType

/**
 * One way to share a clip: an installed app (label = its package name) or one of the share
 * sheet's own options, and what goes out through it.
 */
class ShareItem(
    var icon: Drawable? = null,
    var iconDescription: String = "",
    var name: String = "",
    var label: String = "",
    var mime: String = "text/plain",
    var type: ShareType = ShareType.PLAIN_TEXT,
    var destination: ShareDestination? = null,
    var title: String = "",
    var subject: String = "",
    var text: String = "",
    var url: String = "",
    var uri: Uri? = null,
    var videoUri: Uri? = null,
    var fileName: String = "",
) {
    /** The message sent with the share, ahead of the url. */
    var message: String = ""
        /**
         * Only updateMessage can change it, so the message is set after construction rather than
         * through the constructor.
         */
        private set

    /**
     * Replaces the whole message; nothing is appended to the previous one.
     */
    fun updateMessage(message: String) {
        this.message = message
    }
}
