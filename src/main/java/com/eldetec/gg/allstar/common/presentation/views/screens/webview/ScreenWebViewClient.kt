/*
 * A web view client for the screen's web view that passes page-start events unchanged to the
 * library base class.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import android.graphics.Bitmap
import android.webkit.WebView
import com.kevinnzou.web.AccompanistWebViewClient

class ScreenWebViewClient : AccompanistWebViewClient() {
    override fun onPageStarted(
        view: WebView,
        url: String?,
        bitmap: Bitmap?,
    ) {
        super.onPageStarted(view, url, bitmap)
    }
}
