/*
 * Stores the Application in a static field during onCreate; getApplication throws if called before
 * that runs.
 */
package com.garmevik.sbhapp

import android.app.Application

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {

        private lateinit var instance: MainApplication

        fun getApplication(): MainApplication {
            return instance
        }
    }
}
