/*
 * Shows a long toast saying a remix is in progress.
 */
package com.eldetec.gg.allstar

import android.content.Context
import android.widget.Toast

fun showRemixToast(
    context: Context) {
    Toast.makeText(context, "Your Remix is in the works\nCheck your profile in a little bit", Toast.LENGTH_LONG).show()
}
