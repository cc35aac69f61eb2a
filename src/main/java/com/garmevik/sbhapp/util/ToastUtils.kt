/*
 * Shows a short toast with the application context, so it needs no activity.
 */
package com.garmevik.sbhapp.util

import android.widget.Toast
import com.garmevik.sbhapp.MainApplication

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(MainApplication.getApplication(), text, Toast.LENGTH_SHORT).show()
    }
}
