/*
 * One bottom-bar tab with an icon and a label, both drawn from a BottomBarIconViewModel. isChecked
 * holds the selected state. check() and uncheck() set it and, once the child views exist, load the
 * model's active or normal image through Coil and recolor the label. BottomBarView creates these
 * views and checks or unchecks them by index.
 */
package com.garmevik.sbhapp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.util.BottomBarIconViewModel

@SuppressLint("ViewConstructor")
class BottomBarItemView(
        context: Context,
        private val mModel: BottomBarIconViewModel,
        private var isChecked: Boolean = false
) : LinearLayout(context, null, 0) {

    private var mIconView: ImageView? = null
    private var mLabelView: TextView? = null

    /**
     * Inflation (on the first attach only) and the first check or uncheck happen here, not in the
     * constructor; before attachment both views are null and check() or uncheck() only records the
     * state shown here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation is skipped when children already exist, so a reattach after removal does not
        // inflate a second copy of the layout.
        if (childCount == 0) LayoutInflater.from(context).inflate(R.layout.view_for_bottom_bar_item, this, true)
        mIconView = findViewById(R.id.imageViewForBottomBarItem)
        mLabelView = findViewById(R.id.textViewForBottomBarItem)
        if (isChecked) check() else uncheck()
    }


    internal fun check() {
        isChecked = true
        mIconView?.let {
            // enqueue is asynchronous, so the image may appear after check() returns.
            Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                            .data(mModel.activeImage)
                            .target(it).build()
            )
        }
        mLabelView?.let {
            it.text = mModel.title
        }
        // The selected and unselected states differ only in image and text color. The title is the
        // same in both.
        mLabelView?.setTextColor(Color.parseColor("#a20a05"))
    }

    internal fun uncheck() {
        isChecked = false
        mIconView?.let {
            Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                            .data(mModel.image).target(it).build()
            )
        }
        mLabelView?.let {
            it.text = mModel.title
        }
        mLabelView?.setTextColor(Color.parseColor("#7b7b7b"))
    }

    fun getBottomBarIconViewModel(): BottomBarIconViewModel? {
        return mModel
    }
}
