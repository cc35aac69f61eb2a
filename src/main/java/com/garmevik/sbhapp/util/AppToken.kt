package com.garmevik.sbhapp.util

/**
 * The app's own key, sent as the access_token header of every backend call.
 */
object AppToken {
    /**
     * A const, so its value is copied into every caller at compile time.
     */
    const val token = "sbhapp-android"
}
