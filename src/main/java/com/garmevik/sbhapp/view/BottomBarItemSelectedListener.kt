/*
 * BottomBarView calls this with the item it has just checked.
 */
package com.garmevik.sbhapp.view

interface BottomBarItemSelectedListener {
    fun onBottomBarItemSelected(view: BottomBarItemView)
}
