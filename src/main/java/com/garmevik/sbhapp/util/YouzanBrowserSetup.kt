package com.garmevik.sbhapp.util

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.youzan.androidsdkx5.YouzanBrowser

/**
 * Hands the page title (with the page's url) to onTitle, and calls onReady after each page load.
 */
fun YouzanBrowser.setup(onTitle: (title: String?, url: String?) -> Unit, onReady: (isReady: Boolean) -> Unit) {
    settings.javaScriptEnabled = true
    webChromeClient = object : WebChromeClient() {
        // Passes the url the view shows when the title arrives.
        override fun onReceivedTitle(view: WebView, title: String?) = onTitle(title, view.url)
    }
    webViewClient = object : WebViewClient() {
        // Always passes true. Runs again after every page that finishes loading.
        override fun onPageFinished(view: WebView, url: String?) = onReady(true)
    }
}
