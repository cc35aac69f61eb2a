package com.garmevik.sbhapp.util

/**
 * One item of the brand page: a text (content styled by prop) or an image (image, with its index).
 */
class BrandViewModel {
    var type: String? = null
    var content: String? = null
    var image: String? = null
    var index: Int = 0
    var prop: Map<String, Any> = emptyMap()

    /**
     * False for a null type or any text other than exactly "image".
     */
    val isImage: Boolean
        get() = type == "image"
}
