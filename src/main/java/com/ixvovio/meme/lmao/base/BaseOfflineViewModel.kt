/*
 * Turns Result values into LiveData that screens observe: loading drives the loader observers and
 * error carries an ErrorBody. All three variants set loading the same way and differ only in
 * success and error handling. setResponse publishes data and every error, setSpecialResponse drops
 * errors that have no status code, and setResponseOfflineVersion publishes no data. Each of them
 * sets LiveData.value, so callers must be on the main thread.
 */
package com.ixvovio.meme.lmao.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvovio.meme.lmao.base.Result.Status.ERROR
import com.ixvovio.meme.lmao.base.Result.Status.LOADING
import com.ixvovio.meme.lmao.base.Result.Status.SUCCESS
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.utils.PrefUtils
import javax.inject.Inject

open class BaseOfflineViewModel : ViewModel() {
    @Inject
    lateinit var entries: Entries

    @Inject
    lateinit var pref: PrefUtils
    internal val loading = MutableLiveData(false)
    internal var error: MutableLiveData<ErrorBody?> = MutableLiveData(null)
    /**
     * With showLoader false, loading is never touched, so a request can run without the loader.
     * ERROR always emits, passing statusCode as it is even when null.
     */
    fun <T> setResponse(showLoader: Boolean, result: Result<out T>, response: MutableLiveData<T>) {
        when (result.status) {
            LOADING -> {
                if (showLoader)
                    loading.value = true
            }
            SUCCESS -> {
                if (showLoader)
                    loading.value = false
                response.value = result.data
            }

            ERROR -> {
                if (showLoader)
                    loading.value = false
                error.value = ErrorBody(result.statusCode, result.message)
            }
        }
    }

     fun <T> setSpecialResponse(showLoader: Boolean, result: Result<out T>, response: MutableLiveData<T>) {
        when (result.status) {
            LOADING -> {
                if (showLoader)
                    loading.value = true
            }
            SUCCESS -> {
                if (showLoader)
                    loading.value = false
                response.value = result.data
            }

            ERROR -> {
                if (showLoader)
                    loading.value = false
                // An error with a null status code is dropped, so error observers see nothing
                // while loading is still reset to false.
                result.statusCode?.let { code ->
                    error.value = ErrorBody(code, result.message)
                }
            }
        }
    }

     /**
      * SUCCESS only hides the loader, and the result's data is not published anywhere.
      */
     fun <T> setResponseOfflineVersion(showLoader: Boolean, result: Result<out T>) {
        when (result.status) {
            LOADING -> {
                if (showLoader)
                    loading.value = true
            }
            SUCCESS -> {
                if (showLoader)
                    loading.value = false
            }

            ERROR -> {
                if (showLoader)
                    loading.value = false
                result.statusCode?.let { code ->
                    error.value = ErrorBody(code, result.message)
                }
            }
        }
    }

    /**
     * Sets loading directly, for work that does not come through a Result.
     */
    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }
}
