/*
 * Robolectric tests of the main screen with three tabs from the icon list: a web page, "business"
 * and "my". Each test starts logged out. start() builds the activity and idles once so the
 * icon-list callback runs. The tests then read the tab labels and colours, the fragment in the
 * page container, and the web page's shadow browser. They cover the splash hand-off, the login
 * prompt, tab switching, web titles, in-page back navigation and full-screen mode.
 */
package com.garmevik.sbhapp.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garmevik.sbhapp.Backend
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.activity.fragments.BaseFragment
import com.garmevik.sbhapp.activity.fragments.BusinessFragment
import com.garmevik.sbhapp.activity.fragments.MyFragment
import com.garmevik.sbhapp.idleUntil
import com.garmevik.sbhapp.util.AppUserManager
import com.garmevik.sbhapp.view.BottomBarView
import com.youzan.androidsdkx5.YouzanBrowser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * A getter, so the url is read from the running backend each time.
     */
    private val shop get() = "${backend.url}/shop.html"

    @Before
    fun tabs() {
        AppUserManager.logout()
        // The tab order sets the indexes used below: 0 is the web shop, 1 is business and 2 is my.
        backend.api("icon-list", 200, "ok", """[
            {"title":"商城","image":"${backend.url}/shop.png","activeImage":"${backend.url}/shop-on.png","url":"$shop"},
            {"title":"加盟","image":"${backend.url}/b.png","activeImage":"${backend.url}/b-on.png","url":"business"},
            {"title":"我的","image":"${backend.url}/my.png","activeImage":"${backend.url}/my-on.png","url":"my"}]""")
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { true }
        return activity
    }

    private fun page(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.pageFragment)

    /**
     * Finds the label inside the i-th tab view of the bottom bar.
     */
    private fun label(activity: MainActivity, i: Int) =
        activity.findViewById<BottomBarView>(R.id.bottomBarView).getChildAt(i).findViewById<TextView>(R.id.textViewForBottomBarItem)

    @Test
    fun startShowsTheTabsAfterTheSplashAndAsksForALogin() {
        val activity = start()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewForSplash).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewForMain).visibility)
        assertEquals(listOf("商城", "加盟", "我的"), (0..2).map { label(activity, it).text.toString() })
        assertEquals(Color.parseColor("#a20a05"), label(activity, 0).currentTextColor)
        // No login is stored, so the first start opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // With a stored login, a second start opens no other screen.
        AppUserManager.setLoginToken("13800138000", "k", "v", "o")
        assertNull(shadowOf(start()).nextStartedActivity)
    }

    @Test
    fun clickingATabChecksItAndShowsItsPage() {
        val activity = start()
        activity.findViewById<BottomBarView>(R.id.bottomBarView).getChildAt(1).performClick()
        // Fragment commits are asynchronous; this runs them so the new page can be read at once.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(page(activity) is BusinessFragment)
        // Only the clicked tab has the checked colour; the other two have the unchecked grey.
        assertEquals(listOf(0xff7b7b7b.toInt(), Color.parseColor("#a20a05"), 0xff7b7b7b.toInt()),
            (0..2).map { label(activity, it).currentTextColor })

        activity.findViewById<BottomBarView>(R.id.bottomBarView).getChildAt(2).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(page(activity) is MyFragment)
    }

    @Test
    fun aWebTabShowsItsPageTitleAndGoesBackInThePageFirst() {
        val activity = start()
        // The first tab's url is a web address, so its page is a BaseFragment.
        val fragment = page(activity) as BaseFragment
        val browser = fragment.requireView().findViewById<YouzanBrowser>(R.id.youZanBrowser)
        val arrow = fragment.requireView().findViewById<View>(R.id.toolbarLeftArrow)
        val web = shadowOf(browser)
        assertEquals(shop, web.lastLoadedUrl)

        // Calling the clients installed by setup stands in for the browser's own title and
        // page-finished events.
        web.webChromeClient.onReceivedTitle(browser, "商城首页")
        assertEquals("商城首页", fragment.requireView().findViewById<TextView>(R.id.toolbarTitle).text.toString())
        web.webViewClient.onPageFinished(browser, shop)
        // With no history to go back to, the toolbar arrow is hidden after a page finishes.
        assertEquals(View.GONE, arrow.visibility)

        // the user follows two links
        for (url in listOf(shop, "$shop?page=2", "$shop?page=3")) web.pushEntryToHistory(url)
        web.webViewClient.onPageFinished(browser, "$shop?page=3")
        assertEquals(View.VISIBLE, arrow.visibility)

        // With history left, the back key calls goBack on the page and the activity stays open.
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        // The toolbar arrow also goes back in the page.
        arrow.performClick()
        assertEquals(2, web.goBackInvocations)
        // on the first page the back key leaves
        activity.onBackPressed()
        // No history is left, so the back key falls to the default and finishes the activity.
        assertTrue(activity.isFinishing)

        // Full-screen mode hides the toolbar, and turning it off shows the toolbar again.
        fragment.fullScreen(true)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.toolbar).visibility)
        fragment.fullScreen(false)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.toolbar).visibility)
    }
}
