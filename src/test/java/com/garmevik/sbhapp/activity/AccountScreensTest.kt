/*
 * Robolectric tests of the login and register screens against the Backend rule's mock server. Each
 * test starts logged out, builds a screen through its full lifecycle and drives it through its
 * views. submit sets consent, fills account and password, taps the screen's own button, and idles
 * the main looper once so the HTTP callback can land. The tests check toasts, field errors,
 * request bodies, stored login state, and which activity each screen starts or finishes.
 */
package com.garmevik.sbhapp.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.garmevik.sbhapp.Backend
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.idleUntil
import com.garmevik.sbhapp.util.AppUserManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val backend = Backend()

    /**
     * AppUserManager keeps its state in preferences, so each test clears any stored login before
     * it runs.
     */
    @Before
    fun loggedOut() = AppUserManager.logout()

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready.
     */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    private fun submit(activity: Activity, account: String, password: String, consent: Boolean = true) {
        activity.findViewById<CheckBox>(R.id.checkBoxForPrivacyPolicy).isChecked = consent
        activity.findViewById<EditText>(R.id.editTextForAccount).setText(account)
        activity.findViewById<EditText>(R.id.editTextForPassword).setText(password)
        // Both layouts share their field ids; only the submit button's id differs by screen.
        val button = if (activity is LoginActivity) R.id.buttonForLogin else R.id.buttonForRegister
        activity.findViewById<TextView>(button).performClick()
        // The condition already holds, so this idles the main looper once and returns.
        idleUntil { true }
    }

    /**
     * Null means the field currently shows no error.
     */
    private fun error(activity: Activity, field: Int) = activity.findViewById<EditText>(field).error?.toString()

    @Test
    fun loginStoresTheTokenAndFinishes() {
        // The login data carries the cookie key, the cookie value and yzOpenId; the "o" is checked
        // after the request.
        backend.api("login", 200, "ok", """{"cookieKey":"k","cookieValue":"v","yzOpenId":"o"}""")
        val activity = open(LoginActivity::class.java)
        submit(activity, "13800138000", "secret1")

        // bodyOf requires exactly one request on that path, so this also proves a single post. The
        // JSON keys are mobile and password, in that order.
        assertEquals("""{"mobile":"13800138000","password":"secret1"}""", backend.bodyOf("/app/api/v1/login"))
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertTrue(AppUserManager.isLogin())
        assertEquals("o", AppUserManager.getYzOpenId())
    }

    @Test
    fun registerLogsTheNewUserIn() {
        backend.api("register", 200, "ok", """{"cookieKey":"k","cookieValue":"v"}""")
        val activity = open(RegisterActivity::class.java)
        submit(activity, "13900139000", "secret1")

        assertEquals("""{"mobile":"13900139000","password":"secret1"}""", backend.bodyOf("/app/api/v1/register"))
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals("13900139000", AppUserManager.getUserAccount())
        assertEquals("", AppUserManager.getYzOpenId())
    }

    @Test
    fun refusalsToastTheServersMessageAndKeepTheScreen() {
        // A refusal code comes with a message, and that message is toasted as-is.
        backend.api("login", 401, "密码错误")
        val login = open(LoginActivity::class.java)
        submit(login, "13800138000", "secret1")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        // an ok answer without data is a failure too
        backend.api("register", 200, "该手机号已注册")
        val register = open(RegisterActivity::class.java)
        submit(register, "13800138000", "secret1")
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast())
        assertFalse(register.isFinishing)
        assertFalse(AppUserManager.isLogin())

        // no answer at all
        backend.answers.clear()
        submit(login, "13800138000", "secret2")
        assertEquals("访问登录接口失败！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bothScreensCheckTheirInputInOrderBeforeAnyRequest() {
        for (activity in listOf(open(LoginActivity::class.java), open(RegisterActivity::class.java))) {
            // Consent is checked first. With it off, even the empty account field shows no error.
            submit(activity, "", "", consent = false)
            assertEquals("请先阅读并同意《用户隐私政策》内容才能使用", ShadowToast.getTextOfLatestToast())
            assertNull(error(activity, R.id.editTextForAccount))

            // Validation stops at the first bad field, so the password error stays null.
            submit(activity, "", "")
            assertEquals("账号不能为空!", error(activity, R.id.editTextForAccount))
            assertNull(error(activity, R.id.editTextForPassword))

            // This number fails the mobile pattern because its second digit is 2.
            submit(activity, "12800138000", "")
            assertEquals("手机号码格式不正确!", error(activity, R.id.editTextForAccount))

            submit(activity, "13800138000", "")
            assertNull(error(activity, R.id.editTextForAccount))
            assertEquals("密码不能为空!", error(activity, R.id.editTextForPassword))

            // A 5-character password fails the length rule; the 7-character one in the other tests
            // passes.
            submit(activity, "13800138000", "12345")
            assertEquals("为保证您的账号安全，密码不能少于6位！", error(activity, R.id.editTextForPassword))
        }
        // None of the rejected submits reached the backend.
        assertTrue(backend.requests.isEmpty())
    }

    @Test
    fun privacyPolicyConfirmTicksTheConsentBox() {
        // The privacy-policy page is answered with a single HTML paragraph.
        backend.answers["/images/yszc.html"] =
MockResponse().setBody("<p>我们保护您的隐私</p>")
        val activity = open(RegisterActivity::class.java)
        activity.findViewById<TextView>(R.id.textViewForPrivacyPolicy).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Html.fromHtml drops the tags and leaves trailing newlines, hence the trim.
        assertEquals("我们保护您的隐私", shadowOf(dialog).message.toString().trim())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        assertTrue(activity.findViewById<CheckBox>(R.id.checkBoxForPrivacyPolicy).isChecked)
    }

    @Test
    fun privacyPolicyThatCannotBeFetchedToasts() {
        val activity = open(LoginActivity::class.java)
        activity.findViewById<TextView>(R.id.textViewForPrivacyPolicy).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("获取用户隐私政策失败！", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun forgotPasswordDialsCustomerService() {
        val activity = open(LoginActivity::class.java)
        // The dial dialog needs no backend, so it is already showing when the click returns.
        activity.findViewById<TextView>(R.id.textViewForForgetPass).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { true }

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.customer_service_number), dial.data.toString())
    }

    @Test
    fun screensReplaceEachOtherAndTheArrowLeaves() {
        val login = open(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.textViewForGoRegister).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)

        val register = open(RegisterActivity::class.java)
        register.findViewById<TextView>(R.id.textViewForGoLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(register).nextStartedActivity.component?.className)
        assertTrue(register.isFinishing)

        val other = open(RegisterActivity::class.java)
        other.findViewById<android.view.View>(R.id.imageForGoBack).performClick()
        assertTrue(other.isFinishing)
    }
}
