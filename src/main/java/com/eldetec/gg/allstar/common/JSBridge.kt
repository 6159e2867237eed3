/*
 * Exposes methods that JavaScript in a WebView page can call. Each method logs its own call site
 * and forwards to the NativeCallback given at construction. showMessageInNative does more: it
 * caches the token at once, then on an IO coroutine loads the current user, notifies the callback,
 * stores the token and user id in PrefsDataStore, refreshes network state and records a login
 * event.
 */
package com.eldetec.gg.allstar.common

import android.webkit.JavascriptInterface
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.refreshNetworkState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JSBridge(val callback: NativeCallback) {

  @JavascriptInterface
  fun showMessageInNative(token: String) {
    // stackTrace[0] of a new Throwable is this method, so the log gets the file and line of this
    // call.
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: showMessageInNative")
    // The token is set before the coroutine starts, so readers of AppConfig.cachedToken see it
    // before the database lookup finishes.
    AppConfig.cachedToken = token
    GlobalScope.launch(Dispatchers.IO) {
      val context = callback.getContext()
      val dbManager = DBManager.getInstance(context)
      val me = dbManager.getMe()
      AppConfig.cachedClient = me
      // onTokenReceived runs on the IO thread, after cachedClient is set but before the token is
      // saved to preferences.
      callback.onTokenReceived(token)
      // Preferences store init
      if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
      }
      (PrefsDataStore.instance as PrefsDataStore).saveAuthKey(token)
      // When getMe returns no client, the user id saved below is an empty string.
      if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
      }
      (PrefsDataStore.instance as PrefsDataStore).saveUserId(AppConfig.cachedClient?.userId ?: "")
      // Init network utils
      refreshNetworkState()
      // Init analytics
      AnalyticsTracker.getInstance(context)
      // A login event is recorded on every call of this method.
      AnalyticsTracker.getInstance(context).trackLogin("WebView Login - JSBridge::showMessageInNative")
    }
  }

  @JavascriptInterface
  fun returnToLogin() {
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: returnToLogin")
    callback.onReturnToLogin()
  }

  @JavascriptInterface
  fun openUrlMobileBrowser(url: String) {
    // The full url is written to the log.
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: openUrlMobileBrowser, url=$url")
    callback.onOpenUrl(url)
  }

  @JavascriptInterface
  fun remixProcessing() {
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: remixProcessing")
    callback.onRemixProcessing()
  }

  @JavascriptInterface
  fun ftueFinished(token: String) {
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, JSBridge function: ftueFinished")
    // Unlike showMessageInNative, the token is only passed on; it is neither cached nor saved.
    callback.onFtueFinished(token)
  }
}
