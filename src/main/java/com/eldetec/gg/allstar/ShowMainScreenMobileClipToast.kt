/*
 * Shows a long toast telling the user their mobile clip is being made.
 */
package com.eldetec.gg.allstar

import android.content.Context
import android.widget.Toast

fun showMobileClipToast(
    context: Context) {
    Toast.makeText(context, "Your Mobile Clip is in the works\nCheck your profile in a little bit", Toast.LENGTH_LONG).show()
}
