// Stand-in for the vendor's YouzanBrowser (its web SDK is served by no registry here): a plain
// WebView with only the members the app calls.
package com.youzan.androidsdkx5

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class YouzanBrowser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    fun pageCanGoBack(): Boolean = canGoBack()

    fun pageGoBack() = goBack()
}
