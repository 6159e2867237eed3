package com.eldetec.gg.allstar.common

import android.content.Context

/**
 * WebView bridge calls are delivered through these methods; getContext supplies the context used
 * for database and preference access. A screen overrides only the calls its page makes; the others
 * do nothing.
 */
interface NativeCallback {
  fun onTokenReceived(token: String) {}
  fun onReturnToLogin() {}
  fun onOpenUrl(url: String) {}
  fun onRemixProcessing() {}
  fun onFtueFinished(token: String) {}
  fun getContext(): Context
}
