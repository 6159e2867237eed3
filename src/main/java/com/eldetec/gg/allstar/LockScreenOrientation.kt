/*
 * Lets the activity turn with the sensor while the comments dialog is shown and keeps it in
 * portrait otherwise; a context that is not an Activity is left unchanged.
 */
package com.eldetec.gg.allstar

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

fun lockScreenOrientation(cpvm: ClipsPagerViewModel, context: Context) {
    // The flag is read once per call, so this must be called again whenever the dialog opens or
    // closes.
    if (cpvm.isShowCommentsDialog.value) {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    } else {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
