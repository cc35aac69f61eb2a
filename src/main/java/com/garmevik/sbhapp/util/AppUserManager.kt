/*
 * Keeps the login session in preferences under fixed keys. setLoginToken stores the account,
 * cookie pair, yzOpenId and current time; isLogin checks them; logout blanks them all. Checking an
 * expired or incomplete session also clears it.
 */
package com.garmevik.sbhapp.util

import java.util.Date

object AppUserManager {
    fun getUserAccount() = PreferenceUtil.getString("userAccount")

    fun getCookieKey() = PreferenceUtil.getString("cookieKey")

    fun getCookieValue() = PreferenceUtil.getString("cookieValue")

    fun getYzOpenId() = PreferenceUtil.getString("yzOpenId")

    fun getLoginTime() = PreferenceUtil.getLong("loginTime")

    // A stored login stays valid for seven days; otherwise the session is cleared.
    fun isLogin() =
        (getUserAccount().isNotEmpty() && getCookieKey().isNotEmpty() && getCookieValue().isNotEmpty() && (Date().time - getLoginTime() <= 7 * 24 * 60 * 60 * 1000)).apply {
            // apply returns the same Boolean, so the caller still gets false after the reset; the
            // limit is 604,800,000 ms.
            if (!this) logout()
        }

    fun setLoginToken(
        userAccount: String?,
        cookieKey: String?,
        cookieValue: String?,
        yzOpenId: String?
    ) {
        // A null argument is stored as an empty string, which isLogin reads as logged out.
        PreferenceUtil.updateString("userAccount" to (userAccount ?: ""))
        PreferenceUtil.updateString("cookieKey" to (cookieKey ?: ""))
        PreferenceUtil.updateString("cookieValue" to (cookieValue ?: ""))
        PreferenceUtil.updateString("yzOpenId" to (yzOpenId ?: ""))
        PreferenceUtil.updateLong("loginTime" to Date().time)
    }

    fun logout() {
        PreferenceUtil.updateString("userAccount" to "")
        PreferenceUtil.updateString("cookieKey" to "")
        PreferenceUtil.updateString("cookieValue" to "")
        PreferenceUtil.updateString("yzOpenId" to "")
        // A zero time makes any later age check fail.
        PreferenceUtil.updateLong("loginTime" to 0L)
    }
}
