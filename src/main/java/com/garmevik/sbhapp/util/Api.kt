/*
 * Wraps the app's backend HTTP calls with Fuel and Gson, and turns brand entries into Android
 * views. Each POST call sends AppToken.token in an access_token header, reads the body into an
 * ApiResult through Gson with a TypeToken, and hands the result to the caller's callback. On
 * failure it prints the trace and shows a toast instead of calling the callback. The POST calls
 * end with join(), so they wait on the request, while getPrivacyPolicy returns at once and answers
 * later. The extension functions pick an image or text view from isImage and style text from the
 * entry's prop map.
 */
package com.garmevik.sbhapp.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Handler
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

object Api {
    // The JVM system property sbhapp.server points the app at another backend.
    private val SERVER_URL = System.getProperty("sbhapp.server", "http://203.0.113.1:9090")
    /**
     * Every endpoint below is this base plus one path segment, so changing SERVER_URL moves all of
     * them together.
     */
    private val API_BASE = "$SERVER_URL/app/api/v1"
    private val ICON_LIST = "$API_BASE/icon-list"
    private val BRAND = "$API_BASE/brand"
    private val JOIN_APPLY = "$API_BASE/join-apply"
    private val LOGIN = "$API_BASE/login"
    private val REGISTER = "$API_BASE/register"
    /**
     * Unlike the endpoints, the policy page hangs off SERVER_URL directly and is public, so
     * screens can load it by URL too.
     */
    val PRIVACY_POLICY = "$SERVER_URL/images/yszc.html"

    /**
     * Sends no token and does not join, so the callback runs whenever Fuel finishes; a failed
     * request passes null, which callers must handle.
     */
    fun getPrivacyPolicy(callback: (policy: String?) -> Unit) =
        PRIVACY_POLICY
            .httpGet()
            .responseString(object : Handler<String> {
                override fun success(value: String) = callback(value)
                override fun failure(error: FuelError) = callback(null)
            })


    fun getIconList(callback: (icons: List<BottomBarIconViewModel>) -> Unit) {
        // join() holds this method until the handler below has run, so the callback fires before
        // getIconList returns.
        ICON_LIST
            .httpPost()
            .header("access_token", AppToken.token)
            .response(object : ResponseDeserializable<ApiResult<List<BottomBarIconViewModel>>> {
                override fun deserialize(reader: Reader): ApiResult<List<BottomBarIconViewModel>> {
                    // The anonymous TypeToken keeps the generic list type, so Gson builds
                    // BottomBarIconViewModel items rather than untyped maps.
                    return Gson().fromJson(
                        reader,
                        object :
                            TypeToken<ApiResult<List<BottomBarIconViewModel>>>() {}.type
                    )
                }
            }) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        // The callback is skipped here, so a caller waiting for icons gets no call
                        // at all on a failed request.
                        result.error.printStackTrace()
                        ToastUtils.show("访问图标接口失败！")
                    }
                    is Result.Success -> {
                        val ret = result.value
                        Log.e("==> API <==", "getIconList: $ret")
                        // A missing data field becomes an empty list, so the callback always
                        // receives a non-null list.
                        callback(ret.data ?: emptyList())
                    }
                }
            }
            .join()
    }


    fun getBrand(callback: (brand: List<BrandViewModel>) -> Unit) {
        BRAND
            .httpPost()
            .header("access_token", AppToken.token)
            .response(object : ResponseDeserializable<ApiResult<List<BrandViewModel>>> {
                override fun deserialize(reader: Reader): ApiResult<List<BrandViewModel>> {
                    return Gson().fromJson(
                        reader,
                        object :
                            TypeToken<ApiResult<List<BrandViewModel>>>() {}.type
                    )
                }
            }) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        ToastUtils.show("访问品牌设计接口失败！")
                    }
                    is Result.Success -> callback(result.value.data ?: emptyList())
                }
            }
            .join()
    }

    // join-apply
    fun postJoinApply(
        name: String,
        budget: Int,
        phoneNumber: String,
        callback: () -> Unit
    ) {
        // The phone number is sent under the key "mobile", and budget goes out as a JSON number.
        val json = Gson().toJson(
            mapOf(
                "name" to name,
                "budget" to budget,
                "mobile" to phoneNumber
            )
        )
        println("===> postJoinApply=$json")
        JOIN_APPLY
            .httpPost()
            .header("access_token", AppToken.token)
            .header("content-type", "application/json")
            .body(json)
            .response(object : ResponseDeserializable<ApiResult<Any>> {
                override fun deserialize(reader: Reader): ApiResult<Any> {
                    return Gson().fromJson(
                        reader,
                        object : TypeToken<ApiResult<Any>>() {}.type
                    )
                }
            }) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        ToastUtils.show("访问加盟申请接口失败！")
                    }
                    is Result.Success -> callback()
                }
            }
            .join()

    }

    /**
     * login and register differ only in URL and toast text; the request body and parsing are
     * shared in postAccount.
     */
    fun login(mobile: String, password: String, callback: (result: ApiResult<LoginResultData>) -> Unit) =
        postAccount(LOGIN, mobile, password, "访问登录接口失败！", callback)

    fun register(mobile: String, password: String, callback: (result: ApiResult<LoginResultData>) -> Unit) =
        postAccount(REGISTER, mobile, password, "访问注册接口失败！", callback)

    // login and register post the same JSON and answer the same token
    private fun postAccount(
        url: String,
        mobile: String,
        password: String,
        failure: String,
        callback: (result: ApiResult<LoginResultData>) -> Unit
    ) {
        url
            .httpPost()
            .header("access_token", AppToken.token)
            .header("content-type", "application/json")
            .body(Gson().toJson(mapOf("mobile" to mobile, "password" to password)))
            .response(object : ResponseDeserializable<ApiResult<LoginResultData>> {
                override fun deserialize(reader: Reader): ApiResult<LoginResultData> {
                    return Gson().fromJson(
                        reader,
                        object : TypeToken<ApiResult<LoginResultData>>() {}.type
                    )
                }
            }) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        ToastUtils.show(failure)
                    }
                    is Result.Success -> callback(result.value)
                }
            }
            .join()
    }
}

fun BrandViewModel.buildView(context: Context): View {
    // The isImage flag alone decides the view type; the prop map is read only for text.
    return if (isImage) {
        this.buildImageView(context)
    } else {
        this.buildTextView(context)
    }
}

fun BrandViewModel.buildTextView(context: Context): TextView {
    return TextView(context).apply {
        // The model rides on the view's tag, so code holding only the view can get its entry back.
        tag = this@buildTextView
        // 设置布局属性
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(16.getDp().toInt(), 0, 16.getDp().toInt(), 0)
        }
        // Adds 0.5 px and multiplies line height by 1.2.
        setLineSpacing(0.5F, 1.2F)
        // 设置文本内容
        text = content
        // 设置字体大小
        textSize = (prop["fontSize"] as Double).toFloat()
        // 设置字体样式
        if (prop["bold"] == true) typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // 字体颜色
        setTextColor((prop["color"] as String).parseToColor())
        // 对齐方式
        when (prop["align"] as String) {
            "left" -> {
                gravity = Gravity.START
            }
            "center" -> {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            "right" -> {
                gravity = Gravity.END
            }
        }
        // 间距
        val pt = (prop["paddingTop"] as Double).toInt().getDp().toInt()
        val pr = (prop["paddingRight"] as Double).toInt().getDp().toInt()
        val pb = (prop["paddingBottom"] as Double).toInt().getDp().toInt()
        val pl = (prop["paddingLeft"] as Double).toInt().getDp().toInt()
        // Android's setPadding takes left, top, right, bottom in that order.
        setPadding(pl, pt, pr, pb)
    }
}

private fun String.parseToColor(): Int {
    return try {
        // Drops the leading "#"; six digits parse as given, any other length goes to the short
        // form.
        if (substring(1).length == 6) {
            Color.parseColor(this)
        } else {
            // Short form doubles each of the first three digits, e.g. "#a3f" becomes "#aa33ff".
            Color.parseColor(
                with(substring(1)) {
                    "#${get(0)}${get(0)}${get(1)}${get(1)}${get(2)}${get(2)}"
                }
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure, including an empty string that breaks substring, falls back to black text.
        Color.BLACK
    }
}

fun BrandViewModel.buildImageView(context: Context): ImageView {
    return ImageView(context).apply {
        tag = this@buildImageView
        // 设置布局属性
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 缩放类型
        scaleType = ImageView.ScaleType.FIT_CENTER
        // 加载图片
        val loader = Coil.imageLoader(context)
        // Coil loads the image asynchronously into this view, so the view is returned before the
        // image shows.
        val request = ImageRequest.Builder(context)
            .data(image)
            .target(this)
            .build()
        loader.enqueue(request)
    }
}
