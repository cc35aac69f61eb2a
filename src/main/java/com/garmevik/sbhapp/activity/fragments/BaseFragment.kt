/*
 * Shows a YouzanBrowser page whose URL arrives through the fragment arguments, with a toolbar that
 * mirrors the page title and offers a back arrow. newInstance stores the URL, onCreate reads it
 * back, and onViewCreated wires the browser callbacks before loading the page. The back arrow is
 * visible only while the browser reports back history. Hosts can call canGoBack, pageGoBack and
 * fullScreen once the view exists.
 */
package com.garmevik.sbhapp.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.util.setup
import com.youzan.androidsdkx5.YouzanBrowser

/**
 * URL
 */
const val ARG_URL = "url"

open class BaseFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(url: String) =
                BaseFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_URL, url)
                    }
                }
    }

    /**
     * Null when the fragment was created without arguments, in which case loadPage only logs and
     * loads nothing.
     */
    private var pageUrl: String? = null

    private var toolbar: View? = null
    private var toolbarLeftArrow: View? = null
    private var toolbarTitle: TextView? = null
    private var youZanBrowser: YouzanBrowser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageUrl = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_browser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        toolbarLeftArrow = view.findViewById(R.id.toolbarLeftArrow)
        toolbarLeftArrow?.visibility = View.GONE
        toolbarTitle = view.findViewById(R.id.toolbarTitle)

        youZanBrowser = view.findViewById(R.id.youZanBrowser)
        // The first callback copies each page title into the toolbar; the second ignores its
        // argument and re-checks back history to show or hide the arrow.
        youZanBrowser?.setup({ title, url ->
            toolbarTitle?.text = title
        }, { isReady ->
            if (youZanBrowser?.pageCanGoBack() == true) {
                toolbarLeftArrow?.visibility = View.VISIBLE
            } else {
                toolbarLeftArrow?.visibility = View.GONE
            }
        })

        toolbarLeftArrow?.setOnClickListener {
            youZanBrowser?.pageGoBack()
        }

        loadPage()
    }

    fun loadPage() {
        if (pageUrl != null) {
            youZanBrowser?.loadUrl(pageUrl!!)
        } else {
            println("!! loadPage: pageUrl is null")
        }
    }

    /**
     * Returns false before the view is created, since the browser field is still null then.
     */
    fun canGoBack(): Boolean = youZanBrowser?.pageCanGoBack() ?: false
    fun pageGoBack() {
        if (canGoBack()) {
            youZanBrowser?.pageGoBack()
        }
    }

    fun fullScreen(full: Boolean) {
        if (full) toolbar?.visibility = View.GONE else toolbar?.visibility = View.VISIBLE
    }
}
