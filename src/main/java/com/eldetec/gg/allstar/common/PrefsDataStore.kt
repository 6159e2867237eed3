/*
 * Wraps one private SharedPreferences file, writing an auth key, a user id and two boolean flags
 * with apply(). apply() updates memory at once and writes to disk in the background. One shared
 * instance lives in the public companion field; getInstance, instance(context) and Provider create
 * it from the application context on first use, and JSBridge also assigns the field directly.
 */
package com.eldetec.gg.allstar.common

import android.content.Context
import android.content.SharedPreferences

/**
 * PrefsDataStore - Simple SharedPreferences wrapper for storing app preferences
 */
class PrefsDataStore(context: Context) {

  /**
   * prefs, sharedPreferences and preferences all return this same object.
   */
  val prefs: SharedPreferences = context.getSharedPreferences("allstar_app_prefs", Context.MODE_PRIVATE)
  val sharedPreferences: SharedPreferences get() = prefs
  val preferences: SharedPreferences get() = prefs

  companion object {
    /**
     * The field is public and mutable; code outside this class may set it without going through
     * Provider.
     */
    var instance: PrefsDataStore? = null

    // Keys
    private const val KEY_AUTH_KEY = "logged_in_user_auth_key"
    private const val KEY_USER_ID = "logged_in_user_id"

    fun getInstance(context: Context): PrefsDataStore = Provider.getInstance(context)

    fun instance(context: Context): PrefsDataStore = Provider.getInstance(context)
  }

  fun saveAuthKey(authKey: String) {
    prefs.edit().putString(KEY_AUTH_KEY, authKey).apply()
  }

  fun saveUserId(userId: String) {
    prefs.edit().putString(KEY_USER_ID, userId).apply()
  }

  fun setUserNotifications(unread: Boolean) {
    prefs.edit().putBoolean("user_notifications", unread).apply()
  }

  fun setFirstTimeStudioScreenViewed(viewed: Boolean) {
    prefs.edit().putBoolean("first_time_studio_screen_viewed", viewed).apply()
  }

  object Provider {
    fun getInstance(context: Context): PrefsDataStore {
      if (instance == null) {
        // The instance is created only on the first call; later calls ignore their context and
        // return the stored object.
        instance = PrefsDataStore(context.applicationContext)
      }
      return instance as PrefsDataStore
    }
  }
}
