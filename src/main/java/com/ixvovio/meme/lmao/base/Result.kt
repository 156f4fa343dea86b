package com.ixvovio.meme.lmao.base

import okhttp3.ResponseBody

/**
 * Outcome of a request: its status, the body on success, and the status code and message.
 */
data class Result<out T>(
    val status: Status,
    val data: T?,
    val statusCode: Int?,
    val message: String?,
    val errorBody: ResponseBody? = null
) {
    enum class Status { LOADING, SUCCESS, ERROR }

    companion object {
        fun <T> loading(): Result<T> = Result(Status.LOADING, null, null, null)

        fun <T> success(code: Int, data: T?): Result<T> = Result(Status.SUCCESS, data, code, null)

        fun <T> error(code: Int?, errorBody: ResponseBody?, message: String): Result<T> =
            Result(Status.ERROR, null, code, message, errorBody)
    }
}
