package com.garmevik.sbhapp.util

import android.util.Log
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
    private val API_BASE = "$SERVER_URL/app/api/v1"
    private val ICON_LIST = "$API_BASE/icon-list"
    private val BRAND = "$API_BASE/brand"
    private val JOIN_APPLY = "$API_BASE/join-apply"
    private val LOGIN = "$API_BASE/login"
    private val REGISTER = "$API_BASE/register"
    val PRIVACY_POLICY = "$SERVER_URL/images/yszc.html"

    fun getPrivacyPolicy(callback: (policy: String?) -> Unit) =
        PRIVACY_POLICY
            .httpGet()
            .responseString(object : Handler<String> {
                override fun success(value: String) = callback(value)
                override fun failure(error: FuelError) = callback(null)
            })


    fun getIconList(callback: (icons: List<BottomBarIconViewModel>) -> Unit) {
        ICON_LIST
            .httpPost()
            .header("access_token", AppToken.token)
            .response(object : ResponseDeserializable<ApiResult<List<BottomBarIconViewModel>>> {
                override fun deserialize(reader: Reader): ApiResult<List<BottomBarIconViewModel>> {
                    return Gson().fromJson(
                        reader,
                        object :
                            TypeToken<ApiResult<List<BottomBarIconViewModel>>>() {}.type
                    )
                }
            }) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        ToastUtils.show("访问图标接口失败！")
                    }
                    is Result.Success -> {
                        val ret = result.value
                        Log.e("==> API <==", "getIconList: $ret")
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
