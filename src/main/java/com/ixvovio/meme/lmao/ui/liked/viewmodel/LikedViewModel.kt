/*
 * Backs the liked-memes screen. It loads liked memes into LiveData, builds download requests,
 * returns or creates share links, and forwards a liked meme as a message to friends and to the
 * user's own message node. Database and remote work runs on the IO dispatcher. Results come back
 * through ClickListener callbacks or LiveData, with a switch to Main before LiveData or the
 * loading state is touched. Forwarding takes a message built by likedMemeToMessage, and with no
 * stored self details each forward step does nothing. initFullScreenAd fills the interstitial
 * field, which showFullAd reads later.
 */
package com.ixvovio.meme.lmao.ui.liked.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.notification.createMemeForwardNotification
import com.ixvovio.meme.lmao.notification.sendNotification
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.liked.usecase.LikedAPIRepository
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp
import com.ixvovio.meme.lmao.utils.getRandomUUID
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LikedViewModel @Inject constructor(
    app: Application,
    private val repo: LikedAPIRepository,
) : BaseViewModel(app) {
    /**
     * Mutable backing list that only this class writes. Observers see the read-only likedMemes
     * view.
     */
    private val _likedMemes = MutableLiveData<List<LikeEntity>>()
    val likedMemes: LiveData<List<LikeEntity>> get() = _likedMemes

    @SuppressLint("VisibleForTests")
    fun getAllLikedMemes() {
        // Waits 700 ms on IO before querying. The result is posted from a Main coroutine because
        // LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            delay(700L)
            entries.getAllLikedMemes {
                viewModelScope.launch(Dispatchers.Main) {
                    // A null or empty result both become null, so observers must treat null as the
                    // empty state rather than expect an empty list.
                    if (!it.isNullOrEmpty()) {
                        _likedMemes.value = it
                    } else {
                        _likedMemes.value = null
                    }
                }
            }
        }
    }

    /**
     * Holds the last ad delivered by the load callback. It stays null until a load succeeds, after
     * a failed load, or when ads are not requested.
     */
    private var interstitial: InterstitialAd? = null

    fun initFullScreenAd(activity: Activity) {
        // Ads are requested only when neither the 30-day trial nor a subscription is active, and
        // only while a connection is available.
        if (!is30DayTrialActive() && !isSubscriptionActive()) {
            if (internetAvailable) {
                MobileAds.initialize(activity)
                val adRequest = AdRequest.Builder().build()
                // The ad arrives asynchronously through this callback rather than as a return
                // value. A failed load clears any earlier ad.
                InterstitialAd.load(
                    activity,
                    "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            interstitial = null
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            interstitial = interstitialAd
                        }
                    })

                interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                    }

                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdImpression() {
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no ad is held, so callers can call it without checking first.
     */
    fun showFullAd(context: Activity) {
        if (interstitial != null) {
            interstitial?.show(context)
        }
    }

    /**
     * Builds, but does not enqueue, a DownloadManager request that saves fileUrl as fileName in
     * the public Downloads directory. It allows Wi-Fi or mobile data but not roaming. The caller
     * must pass it to DownloadManager.enqueue.
     */
    fun getFileDownloadRequest(
        fileUrl: String,
        fileName: String,
        needSharing: Boolean = false,
    ): DownloadManager.Request {
        val request: DownloadManager.Request =
            DownloadManager.Request(Uri.parse(fileUrl))
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            or DownloadManager.Request.NETWORK_MOBILE
                )
                .setAllowedOverRoaming(false)
                .setTitle(getStringResource(R.string.meme_downloaded))
                .setDescription(getStringResource(R.string.tap_preview))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // A download meant for sharing runs with no visible notification. Otherwise the
        // notification stays after completion, for example needSharing = false gives
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED.
        if (needSharing) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        // Asks for the saved file to be scanned by the media scanner so it shows up in media apps.
        request.allowScanningByMediaScanner()
        return request
    }

    /**
     * Answers through listener with the meme's stored share link, a newly created link, or null.
     * It shows loading first, and every path ends with hideLoading on Main. A newly created link
     * is saved against uniqueKey so later calls reuse it.
     */
    @SuppressLint("VisibleForTests")
    fun getShareableMemeLink(uniqueKey: String, memeUrl: String, listener: ClickListener<String?>) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            entries.getLikedMemeByMemeUrl(uniqueKey) {
                if (it != null) {
                    if (it.memeShareLink != null) {
                        // A link already stored on the liked meme is returned without any network
                        // call.
                        listener.onClick(it.memeShareLink!!)
                        viewModelScope.launch(Dispatchers.Main) {
                            hideLoading()
                        }
                    } else {
                        createDynamicMemeLink(memeUrl) {
                            if (it != null) {
                                // The listener gets the new link before it is saved, and the save
                                // runs in its own IO coroutine.
                                listener.onClick(it)
                                viewModelScope.launch(Dispatchers.IO) {
                                    entries.updateLikedMemeShareLink(it, uniqueKey)
                                }
                            } else {
                                viewModelScope.launch(Dispatchers.Main) {
                                    listener.onClick(null)
                                }
                            }
                            viewModelScope.launch(Dispatchers.Main) {
                                hideLoading()
                            }
                        }
                    }
                } else {
                    // No liked meme matches uniqueKey, so the answer is null.
                    viewModelScope.launch(Dispatchers.Main) {
                        listener.onClick(null)
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Reports null on Main when offline or when the link can't be made, so the caller still gets
     * an answer.
     */
    private fun createDynamicMemeLink(memeUrl: String, listener: ClickListener<String?>) {
        if (internetAvailable) {
            // On success the task result's shortLink is passed on as a string. Any failed task
            // maps to null.
            firebaseRef.getMemeShareLink(memeUrl).addOnCompleteListener {
                listener.onClick(if (it.isSuccessful) it.result.shortLink.toString() else null)
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                listener.onClick(null)
            }
        }
    }

    /**
     * Takes only the first emission of the friends flow, then maps the entities to User models on
     * Main. A null or empty list is reported as null.
     */
    @SuppressLint("VisibleForTests")
    fun getAllFriends(listener: ClickListener<List<User>?>) {
        viewModelScope.launch(Dispatchers.IO) {
            val friends = entries.getAllFriendsNameWise().first()
            viewModelScope.launch(Dispatchers.Main) {
                if (!friends.isNullOrEmpty()) {
                    listener.onClick(mapUsersEntityToUsers(friends))
                } else {
                    listener.onClick(null)
                }
            }
        }
    }

    /**
     * Reports true on Main when the friends query returns at least one entry, and false for a null
     * or empty result.
     */
    @SuppressLint("VisibleForTests")
    fun checkIfFriendsExists(listener: ClickListener< Boolean>) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllFriendsDirect {
                viewModelScope.launch(Dispatchers.Main) {
                    if (!it.isNullOrEmpty()) {
                        listener.onClick(true)
                    } else {
                        listener.onClick(false)
                    }
                }
            }
        }
    }

    /**
     * Sets receiverUserIds to all friends' uids, then writes the message to each friend and sends
     * each a notification. forwardMemeToSelf is called after getAllFriendsDirect returns.
     */
    fun forwardMemeToAllFriends(message: MessageEntity?) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllFriendsDirect {
                try {
                    // For example, friends with uids u1 and u2 give receiverUserIds ["u1","u2"]. A
                    // null friend list serializes to the text null.
                    val friendIds = it?.map { friend -> friend.uid }
                    message?.receiverUserIds = Gson().toJson(friendIds)
                } catch (e: Exception) {
                    Log.e("Exception", "Error Fetching Friends Ids")
                }
                it?.forEach { friend ->
                    forwardMemeToFriends(mapUserEntityToUser(friend), message)
                }
            }
            forwardMemeToSelf(message)
        }
    }

    /**
     * Works like forwarding to all friends but uses the caller's list. The message is stored under
     * the user's own node first, then under each selected friend's node.
     */
    fun forwardMemeToSelectedFriends(message: MessageEntity?, friends: ArrayList<User>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val friendIds = friends.map { friend -> friend.uid }
                message?.receiverUserIds = Gson().toJson(friendIds)
            } catch (e: Exception) {
                Log.e("Exception", "Error Fetching Friends Ids")
            }
            forwardMemeToSelf(message)
            friends.forEach { friend ->
                forwardMemeToFriends(friend, message)
            }
        }
    }

    /**
     * Parses the user's own record from the JSON in pref.selfDetails and writes the message at
     * messagesRef/<own uid>/<message id>. It does nothing if either the details or the message is
     * null.
     */
    private fun forwardMemeToSelf(message: MessageEntity?) {
        if (pref.selfDetails != null && message != null) {
            val user =
                mapUserEntityToUser(Gson().fromJson(pref.selfDetails, UserEntity::class.java))
            firebaseRef.messagesRef.child(user.uid)
                .child(message.id)
                .setValue(message)
        }
    }

    /**
     * Writes the same message id under each friend's node, at messagesRef/<friend uid>/<message
     * id>. A notification is sent only when createMemeForwardNotification returns one. The
     * sender's details are parsed again from pref.selfDetails on every call.
     */
    private fun forwardMemeToFriends(friend: User, message: MessageEntity?) {
        if (pref.selfDetails != null && message != null) {
            firebaseRef.messagesRef.child(friend.uid)
                .child(message.id)
                .setValue(message)
            val user =
                mapUserEntityToUser(Gson().fromJson(pref.selfDetails, UserEntity::class.java))
            val notification =
                createMemeForwardNotification(user, friend, message)
            if (notification != null) sendNotification(notification)
        }
    }

    /**
     * Returns null when no self details are stored. The id is a push key, or a random UUID when
     * the key is null. sentAt is the time of forwarding, while time is copied from the meme.
     */
    fun likedMemeToMessage(meme: LikeEntity): MessageEntity? {
        if (pref.selfDetails != null) {
            val user =
                mapUserEntityToUser(Gson().fromJson(pref.selfDetails, UserEntity::class.java))
            return MessageEntity(
                id = firebaseRef.messagesRef.push().key ?: getRandomUUID(),
                memeId = meme.id,
                memeUrlPreview = meme.memeUrlPreview,
                memeUrl = meme.memeUrl,
                postUrl = meme.postUrl,
                fromReddit = meme.fromReddit,
                type = meme.type,
                time = meme.time,
                title = meme.title,
                author = meme.author,
                subreddit = meme.subreddit,
                seen = false,
                sentBy = user.uid,
                sentAt = getCurrentTimestamp(),
                likeCount = meme.likeCount,
                totalLike = meme.totalLike,
                hashtag = meme.hashtag,
                region = meme.region
            )
        }
        return null
    }
}
