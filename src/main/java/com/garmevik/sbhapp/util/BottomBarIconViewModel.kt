package com.garmevik.sbhapp.util

/**
 * One bottom-bar tab from the icon list. The url picks the page: "business", "my", or a web
 * address.
 */
class BottomBarIconViewModel {
    var title: String? = null
    var image: String? = null
    var activeImage: String? = null
    /**
     * MainActivity treats null as an empty url, which opens a web page.
     */
    var url: String? = null
}
