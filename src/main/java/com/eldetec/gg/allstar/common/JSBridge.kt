package com.eldetec.gg.allstar.common

import android.webkit.JavascriptInterface
import androidx.camera.core.impl.utils.c_2
import androidx.compose.foundation.text.modifiers.g_2
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.initNetworkUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Q_2
import kotlinx.coroutines.launch

class JSBridge(val callback: NativeCallback) {

  @JavascriptInterface
  fun showMessageInNative(token: String) {
    c_2.y(g_2.o(Throwable().stackTrace[0].fileName, ":", g_2.s()[0].lineNumber, ":",
        Thread.currentThread().name), "}, JSBridge function: showMessageInNative")
    // The token is cached before the background work starts, so it can be read at once while the
    // database load is still running.
    AppConfig.cachedToken = token
    // JavaScript calls arrive on a WebView binder thread, so the database and preference work runs
    // in a coroutine instead.
    GlobalScope.launch(Q_2.b) {
      val context = callback.getContext()
      val dbManager = DBManager.getInstance(context)
      val me = dbManager.getMe()
      AppConfig.cachedClient = me
      // onTokenReceived runs after cachedClient is set, so the callback sees the stored user.
      callback.onTokenReceived(token)
      // Preferences store init
      if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
      }
      (PrefsDataStore.instance as PrefsDataStore).saveAuthKey(token)
      // The second null check repeats the first; the instance is already set at this point.
      if (PrefsDataStore.instance == null) {
        PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
      }
      (PrefsDataStore.instance as PrefsDataStore).saveUserId(AppConfig.cachedClient?.userId ?: "")
      // Init network utils
      initNetworkUtils()
      // Init analytics
      AnalyticsTracker.getInstance(context)
      // Analytics must be created with a context before trackLogin is called.
      AnalyticsTracker.getInstance(context).trackLogin("WebView Login - JSBridge::showMessageInNative")
    }
  }

  @JavascriptInterface
  fun returnToLogin() {
    c_2.y(g_2.o(g_2.s()[0].fileName, ":", g_2.s()[0].lineNumber, ":", Thread.currentThread().name),
        "}, JSBridge function: returnToLogin")
    callback.onReturnToLogin()
  }

  @JavascriptInterface
  fun openUrlMobileBrowser(url: String) {
    c_2.z(g_2.o(Throwable().stackTrace[0].fileName, ":", g_2.s()[0].lineNumber, ":",
        Thread.currentThread().name), "}, JSBridge function: openUrlMobileBrowser, url=", url)
    callback.onOpenUrl(url)
  }

  @JavascriptInterface
  fun remixProcessing() {
    c_2.y(g_2.o(g_2.s()[0].fileName, ":", g_2.s()[0].lineNumber, ":", Thread.currentThread().name),
        "}, JSBridge function: remixProcessing")
    callback.onRemixProcessing()
  }

  @JavascriptInterface
  fun ftueFinished(token: String) {
    c_2.y(g_2.o(Throwable().stackTrace[0].fileName, ":", g_2.s()[0].lineNumber, ":",
        Thread.currentThread().name), "}, JSBridge function: ftueFinished")
    callback.onFtueFinished(token)
  }
}
