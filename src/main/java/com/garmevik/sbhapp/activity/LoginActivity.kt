/*
 * Shows a phone-and-password login screen, checks the inputs on the device, then calls Api.login.
 * On success it saves the returned session values through AppUserManager and closes with
 * RESULT_OK. The checks run in a fixed order: privacy checkbox, empty account, phone format, empty
 * password, then length. The first failing check stops the tap, so only one message shows at a
 * time. The other links open the privacy dialog, switch to RegisterActivity, or open the AppUtils
 * dial dialog.
 */
package com.garmevik.sbhapp.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.util.Api
import com.garmevik.sbhapp.util.AppUserManager
import com.garmevik.sbhapp.util.AppUtils
import com.garmevik.sbhapp.util.ToastUtils
import com.garmevik.sbhapp.util.isOk

@Suppress("SpellCheckingInspection")
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        //返回
        findViewById<ImageView>(R.id.imageForGoBack).setOnClickListener {
            finish()
        }
        //登录
        findViewById<Button>(R.id.buttonForLogin).setOnClickListener {

            // Errors from an earlier tap are cleared first; otherwise a field the user has since
            // corrected would keep its old error.
            findViewById<EditText>(R.id.editTextForAccount).error = null
            findViewById<EditText>(R.id.editTextForPassword).error = null

            val account = findViewById<EditText>(R.id.editTextForAccount).text.toString()
            val password = findViewById<EditText>(R.id.editTextForPassword).text.toString()

            // This gate comes before the field checks, so with the box unchecked only a toast
            // appears and no field error is set.
            if (!findViewById<CheckBox>(R.id.checkBoxForPrivacyPolicy).isChecked) {
                ToastUtils.show("请先阅读并同意《用户隐私政策》内容才能使用")
                return@setOnClickListener
            }
            if (account.isEmpty()) {
                findViewById<EditText>(R.id.editTextForAccount).requestFocus()
                findViewById<EditText>(R.id.editTextForAccount).error = "账号不能为空!"
                return@setOnClickListener
            }
            // Reached only for a non-empty account, so blank input gets the empty-account message
            // rather than the format message.
            if (!AppUtils.isMobile(account)) {
                findViewById<EditText>(R.id.editTextForAccount).requestFocus()
                findViewById<EditText>(R.id.editTextForAccount).error = "手机号码格式不正确!"
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                findViewById<EditText>(R.id.editTextForPassword).requestFocus()
                findViewById<EditText>(R.id.editTextForPassword).error = "密码不能为空!"
                return@setOnClickListener
            }
            // Counts characters, so "12345" (5) is rejected and "123456" (6) passes.
            if (password.length < 6) {
                findViewById<EditText>(R.id.editTextForPassword).requestFocus()
                findViewById<EditText>(R.id.editTextForPassword).error = "为保证您的账号安全，密码不能少于6位！"
                return@setOnClickListener
            }
            Api.login(account, password) {
                // Success needs both isOk and non-null data. A missing cookie key, cookie value or
                // yzOpenId inside data becomes an empty string rather than failing the login.
                if (isOk(it) && it.data != null) {
                    val cookieKey = it.data?.cookieKey ?: ""
                    val cookieValue = it.data?.cookieValue ?: ""
                    val yzOpenId = it.data?.yzOpenId ?: ""
                    ToastUtils.show("登录成功!")
                    // The session is stored before setResult and finish, so it is already saved
                    // when this activity returns RESULT_OK.
                    AppUserManager.setLoginToken(account, cookieKey, cookieValue, yzOpenId)
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    // Any other outcome, including isOk with null data, shows the response's msg
                    // as a toast.
                    ToastUtils.show(it.msg)
                }
            }
        }
        //政策说明
        findViewById<TextView>(R.id.textViewForPrivacyPolicy).setOnClickListener {
            AppUtils.showConfirmPrivacyPolicyDialog(this@LoginActivity)
        }
        //跳转注册
        findViewById<TextView>(R.id.textViewForGoRegister).setOnClickListener {
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            // Finishing here removes the login screen from the back stack, so Back from
            // registration does not return to it.
            finish()
        }
        //忘记密码
        findViewById<TextView>(R.id.textViewForForgetPass).setOnClickListener {
            AppUtils.showDialToCustomDialog(this@LoginActivity)
        }
    }
}
