/*
 * Shared helpers for the account screens: a mobile-number check, a privacy-policy dialog whose
 * text is fetched from the backend, a customer-service dial dialog, and dp conversion.
 */
package com.garmevik.sbhapp.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Html
import android.util.TypedValue
import android.widget.CheckBox
import com.garmevik.sbhapp.R

object AppUtils {
    // Mainland mobile numbers: 11 digits, 1 then 3-9.
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * The match must cover the whole string. "12800138000" fails because its second digit is 2,
     * and an empty string fails too.
     */
    fun isMobile(text: String) = MOBILE.matches(text)

    /**
     * Fetches the privacy policy and shows it; confirming ticks the screen's consent box.
     */
    fun showConfirmPrivacyPolicyDialog(activity: Activity) {
        // The dialog is built inside the callback, so it appears only after the fetch. A null
        // policy, as happens when the backend gives no answer, shows a toast and no dialog.
        Api.getPrivacyPolicy { policy ->
            if (policy == null) {
                ToastUtils.show(activity.getString(R.string.privacy_policy_failed))
                return@getPrivacyPolicy
            }
            // The consent box is looked up by id in the activity passed in. The login and register
            // screens both use that id.
            AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy)
                .setMessage(Html.fromHtml(policy))
                .setPositiveButton(R.string.agree_and_continue) { _, _ ->
                    activity.findViewById<CheckBox>(R.id.checkBoxForPrivacyPolicy).isChecked = true
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Offers the customer-service number; its button opens the dialer with it.
     */
    fun showDialToCustomDialog(activity: Activity) {
        // The same string goes into both the message and the tel: URI, so the number shown is the
        // number dialled.
        val number = activity.getString(R.string.customer_service_number)
        AlertDialog.Builder(activity)
            .setTitle(R.string.customer_service)
            .setMessage(activity.getString(R.string.customer_service_message, number))
            .setPositiveButton(R.string.dial) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

/**
 * This uses the system display metrics, not a context. For example, 16.getDp() at density 2 gives
 * 32f.
 */
fun Int.getDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
