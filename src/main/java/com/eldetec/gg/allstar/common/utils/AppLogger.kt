package com.eldetec.gg.allstar.common.utils

import android.util.Log

/** The app's log: one line per call under one tag. */
object AppLogger {
    private const val TAG = "AppLogger"

    /**
     * log writes at info level, while d and e write at debug and error.
     */
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
