package com.ixvovio.meme.lmao.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ixvovio.meme.lmao.firebase.FirebaseUtils
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.internetAvailable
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

    fun getShareableInviteLink(listener: ClickListener<String>) {
        // A cached link is returned straight away without touching the network.
        if (pref.inviteLink != null) {
            listener.onClick(pref.inviteLink!!)
        } else {
            if (internetAvailable) {
                firebaseRef.getDynamicLink(pref.uid ?: "")
                    .addOnCompleteListener {
                        // A failed request stores null, so the next call tries again instead of
                        // caching a bad link.
                        pref.inviteLink = if (it.isSuccessful) it.result?.shortLink?.toString() else null
                        // The listener is always called. It gets an empty string when the link
                        // could not be made.
                        listener.onClick(pref.inviteLink ?: "")
                    }
            } else {
                // Offline with no cached link, the listener still gets an answer: an empty string.
                listener.onClick("")
            }
        }
    }
}
