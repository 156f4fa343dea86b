package com.ixvovio.meme.lmao.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ixvovio.meme.lmao.firebase.FirebaseUtils
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.utils.PrefUtils
import javax.inject.Inject

/**
 * Common parent of the screen view models. pref, entries and firebaseRef are set by the injector
 * right after construction.
 */
open class BaseViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var pref: PrefUtils

    @Inject
    lateinit var entries: Entries

    @Inject
    lateinit var firebaseRef: FirebaseUtils

    val loading = MutableLiveData(false)

    // postValue, so both work from any thread
    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)
}
