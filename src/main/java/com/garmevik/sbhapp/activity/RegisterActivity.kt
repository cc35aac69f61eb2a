/*
 * Mirrors the login screen for creating an account, with the same checkbox, account and password
 * checks applied in the same order. It then calls Api.register instead of Api.login. A successful
 * response logs the user in at once: the session values are saved through AppUserManager and the
 * screen closes with RESULT_OK. The link to LoginActivity replaces this screen rather than
 * stacking on top of it.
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
class RegisterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        //返回
        findViewById<ImageView>(R.id.imageForGoBack).setOnClickListener {
            finish()
        }
        //注册
        findViewById<Button>(R.id.buttonForRegister).setOnClickListener {
            // Clears the previous tap's errors so that only the current failure is shown.
            findViewById<EditText>(R.id.editTextForAccount).error = null
            findViewById<EditText>(R.id.editTextForPassword).error = null

            val account = findViewById<EditText>(R.id.editTextForAccount).text.toString()
            val password = findViewById<EditText>(R.id.editTextForPassword).text.toString()

            // The privacy consent is checked first, so an unchecked box shows only a toast and
            // leaves both fields unmarked.
            if (!findViewById<CheckBox>(R.id.checkBoxForPrivacyPolicy).isChecked) {
                ToastUtils.show("请先阅读并同意《用户隐私政策》内容才能使用")
                return@setOnClickListener
            }
            if (account.isEmpty()) {
                findViewById<EditText>(R.id.editTextForAccount).requestFocus()
                findViewById<EditText>(R.id.editTextForAccount).error = "账号不能为空!"
                return@setOnClickListener
            }
            // Runs only after the empty check, so blank input never gets the format message.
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
            // Same minimum as login: five characters fail and six pass.
            if (password.length < 6) {
                findViewById<EditText>(R.id.editTextForPassword).requestFocus()
                findViewById<EditText>(R.id.editTextForPassword).error = "为保证您的账号安全，密码不能少于6位！"
                return@setOnClickListener
            }
            Api.register(account, password) { result ->
                if (isOk(result) && result.data != null) {
                    val cookieKey = result.data?.cookieKey ?: ""
                    val cookieValue = result.data?.cookieValue ?: ""
                    val yzOpenId = result.data?.yzOpenId ?: ""
                    ToastUtils.show("注册成功!")
                    // Uses the same setLoginToken call as login, so a new account is treated as
                    // logged in without a separate login step.
                    AppUserManager.setLoginToken(account, cookieKey, cookieValue, yzOpenId)
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    // A failed registration, or one with no data, shows the response's msg and
                    // keeps the form open for another try.
                    ToastUtils.show(result.msg)
                }
            }
        }
        //政策说明
        findViewById<TextView>(R.id.textViewForPrivacyPolicy).setOnClickListener {
            AppUtils.showConfirmPrivacyPolicyDialog(this@RegisterActivity)
        }
        //跳转登录
        findViewById<TextView>(R.id.textViewForGoLogin).setOnClickListener {
            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
            // Finishing after the switch keeps the login and register screens from piling up when
            // the user moves between them.
            finish()
        }
    }
}
