/*
 * Locks the activity to portrait, makes sure the shared PrefsDataStore exists and reads the stored
 * auth key. With no key it caches an empty token and stops. Otherwise it caches the token and the
 * result of DBManager.getMe() in AppConfig, then blanks the saved auth key and user id if
 * hasAuthToken() returns false. Both paths end by setting haveAnAuthKey to true.
 */
package com.eldetec.gg.allstar

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.hasAuthToken

suspend fun showMainScreenAuthCheck(context: Context, haveAnAuthKey: MutableState<Boolean>) {
    // A safe cast, so a context that is not an Activity simply skips the portrait lock.
    val localActivity = context as? Activity

    localActivity?.requestedOrientation =
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
    }

    val authToken = PrefsDataStore.instance!!.preferences.getString("logged_in_user_auth_key", null)
    // An empty stored key is handled the same as a missing one.
    if (authToken == null || authToken.isEmpty()) {
        AppConfig.cachedToken = ("")
        haveAnAuthKey.value = true
        return
    }

    if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
    }
    AppConfig.cachedToken = (
        PrefsDataStore.instance!!.preferences.getString("logged_in_user_auth_key", null)
    )

    val dbManager = DBManager.getInstance(context)

    AppConfig.cachedClient = (dbManager.getMe())

    // Clear the stored credentials when no usable auth token is present
    if (!hasAuthToken()) {
        AppConfig.cachedToken = ("")
        if (PrefsDataStore.instance == null) {
            PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
        }
        PrefsDataStore.instance!!.saveAuthKey(
            ""
        )
        if (PrefsDataStore.instance == null) {
            PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
        }
        PrefsDataStore.instance!!.saveUserId(
            ""
        )
    }

    haveAnAuthKey.value = true
}
