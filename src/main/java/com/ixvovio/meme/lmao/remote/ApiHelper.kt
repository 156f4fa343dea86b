/*
 * Runs Retrofit calls and turns each outcome into a Result, so callers get either the response
 * body or a readable message. makeRequest checks connectivity and invokes the request. It then
 * sends non-2xx responses to handleError and thrown failures to getErrorOrShowMessage. handleError
 * uses fixed texts for 404 and 500, otherwise pulls a message out of a JSON error body, and falls
 * back to getErrorOrShowMessage when that body cannot be parsed.
 */
package com.ixvovio.meme.lmao.remote

import android.accounts.NetworkErrorException
import android.util.Log
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.Result
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.internetAvailable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

class ApiHelper {

    /**
     * Throws only to pass on cancellation: offline, non-2xx and other thrown failures all come back
     * as Result.error with a readable message. When offline, request is never invoked.
     */
    suspend fun <T> makeRequest(request: (suspend () -> Response<T>)): Result<T> {
        if (!internetAvailable) return Result.error(
            null, null,
            getStringResource(R.string.no_int_connection)
        )
        return try {
            val response = request.invoke()
            // Retrofit counts only 2xx codes as successful; the body can still be null, for
            // example on a 204, and is passed through as is.
            if (response.isSuccessful)
                Result.success(response.code(), response.body())
            else
                Result.error(
                    response.code(), response.errorBody(),
                    handleError(response.code(), response.errorBody())
                )
        } catch (t: Throwable) {
            // A cancelled caller stops here rather than getting an error result.
            if (t is CancellationException) throw t
            Result.error(
                null, null,
                getErrorOrShowMessage(t)
            )
        }
    }

    private fun getErrorOrShowMessage(error: Throwable): String {
        // Every mapped failure is logged with its stack trace, under the app name tag, before a
        // message is picked.
        Log.e(getStringResource(R.string.app_name), error.localizedMessage, error)
        // Branches are tested top to bottom and the first match wins; a JSONException from a
        // malformed body matches none and yields the generic API error text.
        return when (error) {
            is NetworkErrorException -> getStringResource(R.string.no_int_connection)
            is ParseException -> getStringResource(R.string.parsing_error)
            is TimeoutException -> getStringResource(R.string.slow_internet)
            is SocketTimeoutException -> getStringResource(R.string.socket_timeout_server)
            is UnknownHostException -> getStringResource(R.string.could_not_reach_server)
            is ConnectException -> getStringResource(R.string.no_int_connection)
            else -> {
                getStringResource(R.string.api_error)
            }
        }
    }


    /**
     * Builds the text for a non-2xx response. For a code other than 404 or 500 with body
     * {"message":"Bad input","error":{"email":"taken"}}, the detail lines win and the result is
     * "taken". Without the error key it is "Bad input", and with neither key it stays empty.
     */
    private fun handleError(
        responseCode: Int,
        mErrorBody: ResponseBody?
    ): String {
        var errorMessage = ""
        when (responseCode) {
            404 -> errorMessage = getStringResource(R.string.api_not_found)
            500 -> errorMessage = getStringResource(R.string.internal_server_error)
            else -> try {
                val finalMsg = StringBuilder()
                val err = StringBuilder()
                var message = ""
                errorMessage = ""
                // A missing error body yields an empty message, not the generic one.
                if (mErrorBody == null) return errorMessage

                try {
                    // Reading the body consumes it, and a body that is not a JSON object throws
                    // here and lands in the outer catch below.
                    val errorResponse = JSONObject(mErrorBody.string())
                    val iterator: Iterator<*> = errorResponse.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next() as String
                        try {
                            if (key.equals("message", ignoreCase = true)) {
                                message = errorResponse.getString(key)
                            }
                            if (key.equals("error", ignoreCase = true)) {
                                val errorValue = errorResponse.getString(key)
                                // The error value is read as text and parsed again to see whether
                                // it holds an object, an array or a plain string; a plain string
                                // adds no detail lines.
                                val json = JSONTokener(errorValue).nextValue()
                                when (json) {
                                    is JSONObject -> {
                                        val mJsonObject = JSONObject(errorValue)
                                        val keys = mJsonObject.keys()
                                        while (keys.hasNext()) {
                                            err.append(mJsonObject.getString(keys.next()) + "\n")
                                        }
                                    }
                                    is JSONArray -> {
                                        // Only the first array element is used, and from it only
                                        // the message and field values, matched
                                        // case-insensitively.
                                        val mJsonObject = json.getJSONObject(0)
                                        val keys = mJsonObject.keys()
                                        while (keys.hasNext()) {
                                            val errorKey = keys.next()
                                            if (errorKey.equals(
                                                    "message",
                                                    ignoreCase = true
                                                ) || errorKey.equals("field", ignoreCase = true)
                                            ) {
                                                err.append(mJsonObject.getString(errorKey) + "\n")
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // A value that cannot be read sets the result to the generic API
                            // error, which a later non-empty message still replaces.
                            errorMessage = getStringResource(R.string.api_error)
                        }
                    }
                    if (message != "") {
                        run {
                            val mErr = err.toString().trim()
                            // Detail lines from the error key take precedence; the top-level
                            // message is used only when none were collected.
                            if (mErr == "") finalMsg.append("$message\n")
                            else finalMsg.append(mErr)
                            errorMessage = finalMsg.toString().trim()
                        }
                    }
                } catch (e: Exception) {
                    try {
                        errorMessage = getErrorOrShowMessage(e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorMessage = getStringResource(R.string.api_error)

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = getStringResource(R.string.api_error)
            }
        }
        return errorMessage
    }
}
