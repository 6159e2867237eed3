package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.camera.core.impl.utils.c_2
import androidx.compose.foundation.text.modifiers.g_2

class MyBroadcastReceiver : BroadcastReceiver() {
    /**
     * Only logs the current file name, line number and thread name; the received intent is never
     * read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        c_2.y(
            g_2.o(Throwable().stackTrace[0].fileName, ":", g_2.s()[0].lineNumber, ":", Thread.currentThread().name),
            "}, MyBroadcastReceiver : BroadcastReceiver, onReceive"
        )
    }
}
