/*
 * Carries a nullable cookie key, cookie value and yzOpenId together.
 */
package com.garmevik.sbhapp.util

class LoginResultData {
    var cookieKey: String? = null
    var cookieValue: String? = null
    var yzOpenId: String? = null
}
