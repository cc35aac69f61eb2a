/*
 * Downloads a file with Fuel into app storage and reports the outcome with a toast; the saved path
 * is included on success.
 */
package com.garmevik.sbhapp.util

import android.net.Uri
import android.os.Environment
import com.garmevik.sbhapp.MainApplication
import com.garmevik.sbhapp.R
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import java.io.File

object FileUtils {
    /**
     * Saves the file at url in the app's pictures folder under its own name and toasts where.
     */
    fun download(url: String) {
        val app = MainApplication.getApplication()
        // getExternalFilesDir returns null when external storage is unavailable. The app's
        // internal files dir is used then.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir
        // The file is named after the url's last path segment, so ".../brand2.png" becomes
        // "brand2.png". A url with no path segment is saved as "image".
        val file = File(dir, Uri.parse(url).lastPathSegment ?: "image")
        Fuel.download(url)
            .fileDestination { _, _ -> file }
            .response { result ->
                when (result) {
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        // Removes whatever part of the file was written before the failure.
                        file.delete()
                        ToastUtils.show(app.getString(R.string.image_save_failed))
                    }
                    is Result.Success -> ToastUtils.show(app.getString(R.string.image_saved, file.path))
                }
            }
    }
}
