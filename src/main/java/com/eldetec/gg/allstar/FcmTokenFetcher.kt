/*
 * Requests the Firebase Cloud Messaging registration token; the listener runs later, once the
 * asynchronous task completes.
 */
@file:JvmName("FcmTokenFetcher")

package com.eldetec.gg.allstar

import com.google.firebase.messaging.FirebaseMessaging

fun fetchToken() {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            task.result
        } else {
            return@addOnCompleteListener
        }
    }
}
