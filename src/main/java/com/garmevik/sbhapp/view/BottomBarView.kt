/*
 * A container that builds one equally weighted BottomBarItemView per model and selects items by
 * index. It tells the listener about each selection.
 */
package com.garmevik.sbhapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.garmevik.sbhapp.util.BottomBarIconViewModel

class BottomBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mListener: BottomBarItemSelectedListener? = null

    /**
     * 设置底部导航条
     */
    fun setBottomBarItems(items: List<BottomBarIconViewModel>) {
        removeAllViews()
        items.forEachIndexed { i, m ->
            val view = BottomBarItemView(context, m)
            view.setOnClickListener {
                check(i)
            }
            view.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    1f
            )
            addView(view)
        }
        // Selects the first item. If the listener was set before this call, it fires for item 0 as
        // well.
        if (items.isNotEmpty()) check(0)
    }

    /**
     * 底部导航条item被选中事件监听
     */
    fun setBottomBarItemClickListener(listener: BottomBarItemSelectedListener?) {
        mListener = listener
    }

    /**
     * 设置选中项
     */
    fun check(index: Int) {
        // Every child must be a BottomBarItemView, or the cast throws. An index out of range
        // unchecks every item and calls no listener. Checking the current index again calls the
        // listener again.
        children.forEachIndexed { i, view ->
            val v = view as BottomBarItemView
            if (index == i) {
                v.check()
                mListener?.onBottomBarItemSelected(v)
            } else {
                v.uncheck()
            }
        }
    }
}
