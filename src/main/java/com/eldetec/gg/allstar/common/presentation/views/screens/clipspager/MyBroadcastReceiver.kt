/*
 * Receives broadcasts and only logs each arrival, without reading the intent.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.eldetec.gg.allstar.common.utils.AppLogger

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Element zero of a fresh Throwable's stack trace is the frame that creates it, so the log
        // line carries this file's name, this line and the current thread name.
        AppLogger.log(
            Throwable().stackTrace[0].fileName + ":" + Throwable().stackTrace[0].lineNumber + ":" + Thread.currentThread().name +
            "}, MyBroadcastReceiver : BroadcastReceiver, onReceive"
        )
    }
}
