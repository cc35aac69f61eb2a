/*
 * Runs the main screen: it inflates the layout, asks the backend for the tab list, and swaps the
 * page fragment whenever a tab is selected. The splash view stays up until the Api.getIconList
 * callback arrives. That callback hides the splash, shows the main view and hands the icons to the
 * bottom bar. The tab listener is registered before the request is sent, so any selection made
 * while the items are set still reaches it. The back key is routed through the current web page's
 * history before the activity's own handling runs.
 */
package com.garmevik.sbhapp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.activity.fragments.BaseFragment
import com.garmevik.sbhapp.activity.fragments.BusinessFragment
import com.garmevik.sbhapp.activity.fragments.MyFragment
import com.garmevik.sbhapp.databinding.ActivityMainBinding
import com.garmevik.sbhapp.util.Api
import com.garmevik.sbhapp.util.AppUserManager
import com.garmevik.sbhapp.view.BottomBarItemSelectedListener
import com.garmevik.sbhapp.view.BottomBarItemView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The selected tab's url picks its page.
        binding.bottomBarView.setBottomBarItemClickListener(object : BottomBarItemSelectedListener {
            override fun onBottomBarItemSelected(view: BottomBarItemView) {
                // A tab with no view model or no url yields "". That falls to the else branch, so
                // BaseFragment receives an empty url.
                val url = view.getBottomBarIconViewModel()?.url ?: ""
                val page = when (url) {
                    "business" -> BusinessFragment()
                    "my" -> MyFragment.newInstance()
                    else -> BaseFragment.newInstance(url)
                }
                // Using replace keeps a single page in the container, and onBackPressed finds that
                // page by the same id.
                supportFragmentManager.beginTransaction().replace(R.id.pageFragment, page).commit()
            }
        })

        // The splash stays until the tabs have come.
        Api.getIconList { icons ->
            binding.viewForSplash.visibility = View.GONE
            binding.viewForMain.visibility = View.VISIBLE
            binding.bottomBarView.setBottomBarItems(icons)
        }

        // The login screen opens on top without finishing this activity, so the user comes back
        // here when login finishes.
        if (!AppUserManager.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    // The device back key goes back in the web page first.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(R.id.pageFragment)
        // A business or my page, or a web page with no history left, gets the default back
        // handling, which finishes the activity.
        if (page is BaseFragment && page.canGoBack()) page.pageGoBack() else super.onBackPressed()
    }
}
