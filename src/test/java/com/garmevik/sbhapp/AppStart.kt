package com.garmevik.sbhapp

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garmevik.sbhapp.activity.fragments.BaseFragment
import com.garmevik.sbhapp.view.BottomBarView
import com.youzan.androidsdkx5.YouzanBrowser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: opens the app the way Android does, under Robolectric (its host
 * here), with the manifest's launcher activity and MainApplication, against the backend that the
 * sbhapp.server setting names, and prints what the screen shows. Its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Taken from the manifest rather than named, so the run follows whichever activity is
        // declared the launcher.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // Prints null for the backend when the sbhapp.server setting is absent.
        println("application: ${context.javaClass.name}, backend: ${System.getProperty("sbhapp.server")}")
        println("launcher: ${launcher.name}")

        // setup drives the activity through create, start and resume, as a real launch does.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val bar = activity.findViewById<BottomBarView>(R.id.bottomBarView)
        // Waits for the tabs from the backend. idleUntil gives up after about 10 s (400 rounds of
        // 25 ms).
        idleUntil { bar.childCount > 0 }

        for (i in 0 until bar.childCount) {
            val label = bar.getChildAt(i).findViewById<TextView>(R.id.textViewForBottomBarItem)
            // Read from the label colour, the same checked colour the tests compare against.
            val checked = label.currentTextColor == Color.parseColor("#a20a05")
            println("tab ${i + 1}: ${label.text}${if (checked) " (checked)" else ""}")
        }
        val page = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.pageFragment)
        println("page shown: ${page?.javaClass?.simpleName}")
        if (page is BaseFragment) {
            val browser = page.requireView().findViewById<YouzanBrowser>(R.id.youZanBrowser)
            println("browser loaded: ${shadowOf(browser).lastLoadedUrl}")
        }
        // Reports only the first activity the launcher started.
        val next = shadowOf(activity).nextStartedActivity
        println("login screen opened: ${next?.component?.className?.endsWith("LoginActivity") == true}")
    }
}
