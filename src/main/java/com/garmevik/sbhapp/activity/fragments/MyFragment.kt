/*
 * Provides a fragment whose whole UI is the inflated fragment_my layout; newInstance creates it
 * with no arguments.
 */
package com.garmevik.sbhapp.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garmevik.sbhapp.R

class MyFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MyFragment()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_my, container, false)
    }
}
