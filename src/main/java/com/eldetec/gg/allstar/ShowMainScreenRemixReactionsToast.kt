package com.eldetec.gg.allstar

import android.content.Context
import android.widget.Toast

fun showRemixReactionsToast(
    context: Context) {
    // Same text as the surprise-me remix toast.
    Toast.makeText(context, "Your Remix is in the works\nCheck your profile in a little bit", Toast.LENGTH_LONG).show()
}
