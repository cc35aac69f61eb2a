/*
 * Wraps the app's default SharedPreferences in one object with typed reads and batched writes. The
 * application context and the preferences are both created lazily on first use, so
 * MainApplication.getApplication() must already return the application by then. Each getter has a
 * string-resource overload that turns the id into the key text and then calls the string-key
 * version. The update methods take only string keys.
 */
package com.garmevik.sbhapp.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import com.garmevik.sbhapp.MainApplication

object PreferenceUtil {

    /**
     * Resolved once, on first access. The resource-id overloads also use it to turn ids into key
     * strings.
     */
    private val context by lazy {
        MainApplication.getApplication()
    }

    private val pref by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    // ****************************** getter start ******************************

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return pref.getBoolean(key, defaultValue)
    }

    fun getBoolean(@StringRes keyResId: Int, defaultValue: Boolean = false): Boolean {
        return getBoolean(context.getString(keyResId), defaultValue)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // The platform getter can return null, so null falls back to the caller's default. As with
        // the other getters, a key stored under a different type makes SharedPreferences throw
        // ClassCastException.
        return pref.getString(key, defaultValue) ?: defaultValue
    }

    fun getString(@StringRes keyResId: Int, defaultValue: String = ""): String {
        return getString(context.getString(keyResId), defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return pref.getInt(key, defaultValue)
    }

    fun getInt(@StringRes keyResId: Int, defaultValue: Int = 0): Int {
        return getInt(context.getString(keyResId), defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return pref.getLong(key, defaultValue)
    }

    fun getLong(@StringRes keyResId: Int, defaultValue: Long = 0L): Long {
        return getLong(context.getString(keyResId), defaultValue)
    }

    // ****************************** getter end ******************************


    // ****************************** update start ******************************
    fun updateString(vararg keyValuePair: Pair<String, String>) {
        // All pairs go through one editor and one apply(), so they are saved together, here and in
        // the other update methods. With repeated keys the last pair wins: updateInt("a" to 1, "a"
        // to 2) stores 2. Passing no pairs applies an empty edit.
        val editor = pref.edit()
        keyValuePair.forEach {
            editor.putString(it.first, it.second)
        }
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting failure.
        editor.apply()
    }

    fun updateInt(vararg keyValuePair: Pair<String, Int>) {
        val editor = pref.edit()
        keyValuePair.forEach {
            editor.putInt(it.first, it.second)
        }
        editor.apply()
    }

    fun updateBoolean(vararg keyValuePair: Pair<String, Boolean>) {
        val editor = pref.edit()
        keyValuePair.forEach {
            editor.putBoolean(it.first, it.second)
        }
        editor.apply()
    }

    fun updateLong(vararg keyValuePair: Pair<String, Long>) {
        val editor = pref.edit()
        keyValuePair.forEach {
            editor.putLong(it.first, it.second)
        }
        editor.apply()
    }
    // ****************************** update end ******************************


}
