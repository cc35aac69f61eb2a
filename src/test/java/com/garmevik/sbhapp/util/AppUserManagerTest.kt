/*
 * Tests AppUserManager's stored login. setLoginToken stores the account, cookie key, cookie value,
 * yzOpenId and login time. isLogin holds only while the first three are non-empty and the login
 * time is under seven days old. Once isLogin is false, every field reads "" and the login time
 * reads 0. That also holds after logout.
 */
package com.garmevik.sbhapp.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppUserManagerTest {
    /**
     * Milliseconds in one day.
     */
    private val day = 24 * 60 * 60 * 1000L

    private fun assertLoggedOut() {
        assertFalse(AppUserManager.isLogin())
        val fields = listOf(AppUserManager.getUserAccount(), AppUserManager.getCookieKey(),
            AppUserManager.getCookieValue(), AppUserManager.getYzOpenId())
        assertEquals(listOf("", "", "", ""), fields)
        assertEquals(0L, AppUserManager.getLoginTime())
    }

    @Test
    fun aStoredLoginHoldsForSevenDays() {
        // A null yzOpenId is stored as "".
        AppUserManager.setLoginToken("13800138000", "k", "v", null)
        assertTrue(AppUserManager.isLogin())
        assertEquals("", AppUserManager.getYzOpenId())

        // A login one minute short of seven days old still counts.
        PreferenceUtil.updateLong("loginTime" to Date().time - 7 * day + 60_000)
        assertTrue(AppUserManager.isLogin())

        // One millisecond past seven days, the login is gone and every field is cleared.
        PreferenceUtil.updateLong("loginTime" to Date().time - 7 * day - 1)
        assertLoggedOut()
    }

    @Test
    fun aMissingPartLogsOutAndLogoutClears() {
        // Blanking any one of the three parts is enough to log the user out.
        for (missing in listOf("userAccount", "cookieKey", "cookieValue")) {
            AppUserManager.setLoginToken("13800138000", "k", "v", "o")
            PreferenceUtil.updateString(missing to "")
            assertLoggedOut()
        }
        AppUserManager.setLoginToken("13800138000", "k", "v", "o")
        AppUserManager.logout()
        assertLoggedOut()
    }
}
