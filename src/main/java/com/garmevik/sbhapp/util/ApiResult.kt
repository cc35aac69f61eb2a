package com.garmevik.sbhapp.util

/**
 * The envelope of every backend answer: a status code, a message for the user, and the payload.
 */
class ApiResult<T> {
    var code: Int = 0
    var msg: String = ""
    var data: T? = null
}

const val CODE_OK = 200

/**
 * Only CODE_OK is success, so an answer missing its code (default 0) counts as a failure.
 */
fun isOk(result: ApiResult<*>) = result.code == CODE_OK
