/*
 * Backs the home screen by copying memes, trending posts, users, messages, likes and friend
 * relations from Firebase Realtime Database into the local store behind entries, then handing
 * local reads to the UI as LiveData or through ClickListener callbacks. setupCalls starts the
 * one-time work, while enableLiveListener attaches a one-time read plus a child listener to each
 * watched node and clearLiveListeners detaches them again. Firebase callbacks arrive on the main
 * thread and pass their work to viewModelScope on Dispatchers.IO, and results meant for callers
 * are switched back to Dispatchers.Main. Shared state sits in pref (uid, Gmail login flag, stored
 * own details, benefit and subscription flags), in the loaded interstitial and in the LiveData
 * fields. It also handles Google sign-in linking, friend requests, forwarding memes as messages
 * with notifications, download requests and share links.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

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
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.mapper.mapUserToUserEntity
import com.ixvovio.meme.lmao.models.Account
import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.notification.createAcceptedRequestNotification
import com.ixvovio.meme.lmao.notification.createMemeForwardNotification
import com.ixvovio.meme.lmao.notification.sendNotification
import com.ixvovio.meme.lmao.ui.home.viewmodel.handleFriends as handleFriendStatus
import com.ixvovio.meme.lmao.ui.home.viewmodel.handleLikeCounter as handleLikedMeme
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.usecase.HomeAPIRepository
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp
import com.ixvovio.meme.lmao.utils.getDetectedCountry
import com.ixvovio.meme.lmao.utils.getDeviceModel
import com.ixvovio.meme.lmao.utils.getDeviceUniqueId
import com.ixvovio.meme.lmao.utils.getInternetAvailable
import com.ixvovio.meme.lmao.utils.getRandomUUID
import com.ixvovio.meme.lmao.utils.getStringResource
import com.ixvovio.meme.lmao.utils.getTimestampOfDay
import com.ixvovio.meme.lmao.utils.getTodayDate
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.set30DayTrialActive
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.util.Calendar
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModel powering the main **Home screen** of LMAO.
 *
 * Core responsibilities:
 * - Fetching memes and trending content
 * - Syncing data between Firebase, local Room DB, and UI
 * - Handling friendships, user profiles, chat messages
 * - Managing ads, subscription state, and notifications
 * - Live updates from Firebase RT-DB listeners
 *
 * Uses [HomeAPIRepository] for data operations and [Entries] for local persistence.
 *
 * Architecture:
 * - MVVM + LiveData
 * - Firebase Realtime Database (live sync)
 * - Room Database (offline caching)
 */
class HomeViewModel @Inject constructor(
    application: Application,
    private val repo: HomeAPIRepository
) : BaseViewModel(application) {

    /**
     * Set only by the load callback in initFullScreenAd and cleared when a load fails. showFullAd
     * does nothing while it is null.
     */
    private var interstitial: InterstitialAd? = null
    /**
     * Holds the collector started by setupMemesListenerObserver so that other code in this module
     * can cancel it. Each call to that method replaces the reference.
     */
    internal var observerJob: Job? = null

    // Removes every node returned by the query it is attached to
    private val deleteSnapListener = object : ValueEventListener {
        // Each child of the query result is deleted with its own removeValue call. With an endAt
        // query this covers every node sorted up to the bound, including nodes that lack the
        // ordered child, because Firebase sorts those first.
        override fun onDataChange(snap: DataSnapshot) {
            snap.children.forEach {
                it.ref.removeValue()
            }
        }

        // Errors are ignored, so a cancelled query deletes nothing and nothing retries it.
        override fun onCancelled(error: DatabaseError) {}
    }

    // LiveData containers
    internal val _memes = MutableLiveData<List<MemeEntity>>()
    /**
     * Each public property is a read-only view of the internal MutableLiveData above it. Code in
     * this module can set values, while observers can only read them.
     */
    val memes: LiveData<List<MemeEntity>> = _memes
    internal val _trendingMemes = MutableLiveData<List<TrendingEntity>>()
    val trendingMemes: LiveData<List<TrendingEntity>> = _trendingMemes
    internal val _chatMessagesSync = MutableLiveData<List<MessageEntity>>()
    val chatMessagesSync: LiveData<List<MessageEntity>> = _chatMessagesSync
    internal val _trendingMemeCount = MutableLiveData<Int>()
    val trendingMemeCount: LiveData<Int> = _trendingMemeCount
    internal val _chatMessagesCount = MutableLiveData<Int>()
    val chatMessagesCount: LiveData<Int> = _chatMessagesCount

    /**
     * Triggers all initial fetches and observers when Home screen loads.
     */
    fun setupCalls() {
        // Each call below only starts asynchronous work, such as a coroutine, a Firebase read or
        // write, or a task listener, and then returns. The steps therefore run side by side and
        // their completion order is not fixed.
        observeOwnProfile()
        fetchMemes()
        setupCountObservers()
        updateDetailsOnServer()
        syncOfflineLikes()
        registerFCM()
    }

    /**
     * Deletes stale data from Room & Firebase.
     * - Liked memes older than 30 days.
     * - Chat messages older than 5 days.
     */
    private fun deleteOldData() {
        // The local cleanup and both Firebase queries start together; the Firebase deletions
        // happen later in deleteSnapListener. endAt(getTimestampOfDay(n)) keeps only nodes whose
        // ordered child is at most that bound, so likes are bounded on likedAt and messages on
        // sentAt.
        viewModelScope.launch(Dispatchers.IO) {
            entries.deleteOldData()
            firebaseRef.likedRef.child(pref.uid.orEmpty()).orderByChild("likedAt")
                .endAt(getTimestampOfDay(30)).addListenerForSingleValueEvent(deleteSnapListener)
            firebaseRef.messagesRef.child(pref.uid.orEmpty()).orderByChild("sentAt")
                .endAt(getTimestampOfDay(5)).addListenerForSingleValueEvent(deleteSnapListener)
        }
    }

    /**
     * Initializes and preloads full-screen interstitial ads.
     * - Skipped if subscription is active.
     */
    fun initFullScreenAd(activity: Activity) {
        // Ads load only when no subscription is active and the device reports internet. Otherwise
        // interstitial keeps its earlier value, which is null unless an earlier call loaded an ad.
        if (!isSubscriptionActive() and getInternetAvailable()) {
            MobileAds.initialize(activity)
            val adRequest = AdRequest.Builder().build()

            // InterstitialAd.load returns at once; the ad arrives later through onAdLoaded or is
            // dropped in onAdFailedToLoad.
            InterstitialAd.load(
                activity, "ca-app-pub-0000000000000000/0000000000",
                adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // With no loaded ad, showFullAd does nothing until a later load succeeds.
                        interstitial = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitial = interstitialAd
                    }
                }
            )

            // The overrides set here only call super, so showing, dismissing or failing to show an
            // ad changes nothing in this ViewModel.
            interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                /**
                 * Called when fullscreen content failed to show.
                 */
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                }

                /**
                 * Called when fullscreen content is dismissed.
                 */
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                }

                /**
                 * Called when fullscreen content is shown.
                 */
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }
            }
        }
    }

    /**
     * Shows interstitial ad if available.
     */
    fun showFullAd(context: Activity) {
        // Shows whichever ad is held at this moment. When no ad has loaded, nothing happens and no
        // error reaches the caller.
        interstitial?.show(context)
    }

    /**
     * Observes the count of memes stored in the local DB.
     */
    fun setupMemesListenerObserver() {
        // The count flow is collected on Dispatchers.IO until viewModelScope is cancelled or
        // observerJob is cancelled. Every emitted count is logged.
        observerJob = viewModelScope.launch(Dispatchers.IO) {
            entries.getMemesCount().collect {
                Log.e("HomeViewModel", "Memes count -> $it")
                // A new MemesCountObserver is built for every emitted count and receives that
                // count through emit.
                MemesCountObserver(this@HomeViewModel).emit(it)
            }
        }
    }

    /**
     * Fetches memes from Firebase and saves them into local DB.
     * - Adds region/likes defaults.
     */
    private fun fetchMemes() {
        // A single read of the whole memes node. Later changes there are not picked up by this
        // method.
        firebaseRef.memesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {}
            override fun onDataChange(snap: DataSnapshot) {
                // The snapshot is parsed and saved on Dispatchers.IO rather than on the main
                // thread, where Firebase delivers the callback.
                viewModelScope.launch(Dispatchers.IO) {
                    val memeList = mutableListOf<MemeEntity>()
                    snap.children.forEach { child ->
                        child?.getValue(MemeEntity::class.java)?.let {
                            // The node key becomes the entity id, so the id comes from the key and
                            // not from any stored field. A missing totalLike is stored as 0.
                            it.id = child.key.orEmpty()
                            it.totalLike = it.totalLike ?: 0L
                            memeList.add(it)
                        }
                    }
                    // Each parsed meme is saved on its own; a meme already stored is skipped.
                    memeList.forEach { entries.insertSingleMemesInDB(it) }
                }
            }
        })
    }

    /**
     * Registers device FCM token and subscribes to global topic.
     */
    private fun registerFCM() {
        // A failed token fetch skips the topic subscription for this run. The token value itself
        // is not passed on from here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                // pref.isFCMSubscribed is set only after the topic subscription succeeds, so a
                // failed subscription is tried again on the next setupCalls.
                if (!pref.isFCMSubscribed) {
                    FirebaseMessaging.getInstance().subscribeToTopic("lmao_cxc_prod")
                        .addOnSuccessListener {
                            pref.isFCMSubscribed = true
                        }
                }
            }
        }
    }

    /**
     * Observes current user's profile changes in Room.
     */
    private fun observeOwnProfile() {
        // A Gmail user gets a live collector on the own profile row. Any other user gets one read
        // of the account node, which decides the new-user benefit.
        if (pref.isGmailLoggedIn) {
            viewModelScope.launch(Dispatchers.IO) {
                // distinctUntilChanged drops an emission equal to the one before it, so
                // ObserveOwnProfileCollector only sees changes to the own profile. The collection
                // runs until viewModelScope is cancelled.
                entries.getOwnProfile().flowOn(Dispatchers.IO).distinctUntilChanged()
                    .collect(ObserveOwnProfileCollector(this@HomeViewModel))
            }
        } else {
            // Reads the account node under the current pref.uid once. A missing node or a failed
            // read leaves newUserBenefit as it was.
            firebaseRef.accountRef.child(pref.uid.orEmpty()).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snap: DataSnapshot) {
                    snap.getValue(Account::class.java)?.let {
                        val calendar = Calendar.getInstance().apply {
                            // A missing createdAt counts as 0, which puts the limit at 30 days
                            // after the epoch.
                            timeInMillis = it.createdAt ?: 0
                            add(Calendar.DATE, 30)
                        }
                        // Example: an account created at day D at 10:00 has its limit at day D +
                        // 30 at 10:00. A getTodayDate value at or before that limit stores true
                        // and turns on the trial; a later value stores false. The trial is never
                        // switched off here.
                        pref.newUserBenefit = getTodayDate() <= calendar.timeInMillis
                        if (pref.newUserBenefit) {
                            set30DayTrialActive(true)
                        }
                    }
                }

                override fun onCancelled(p0: DatabaseError) {}
            })
        }
    }

    /**
     * Applies the same 30-day rule as observeOwnProfile, but takes createdAt from the stored own
     * details instead of the server. It does nothing when selfDetails is null.
     */
    internal fun disableAdsIfNewUser() {
        if (pref.selfDetails != null) {
            // selfDetails holds the own UserEntity as JSON, and Gson turns it back into the entity
            // before it is mapped to a User.
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val user = it.mapUserEntityToUser()
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = user.createdAt ?: 0
                    add(Calendar.DATE, 30)
                }
                pref.newUserBenefit = getTodayDate() <= calendar.timeInMillis
                if (pref.newUserBenefit) {
                    set30DayTrialActive(true)
                }
            }
        }
    }

    /**
     * first() takes the current value of the friends flow and stops collecting. The listener is
     * therefore called once, on the main thread, and later changes do not reach it.
     */
    fun getAllFriends(listener: ClickListener<List<User>?>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = entries.getAllFriendsNameWise().first()
            viewModelScope.launch(Dispatchers.Main) {
                AllFriendsListAction(result, listener)()
            }
        }
    }

    /**
     * Updates device info on the Firebase account node (device model, last active, device UID, region).
     */
    private fun updateDetailsOnServer() {
        // updateChildren writes only these four keys and leaves the rest of the account node
        // unchanged. The write is not awaited.
        firebaseRef.accountRef.child(pref.uid.orEmpty()).updateChildren(
            hashMapOf(
                "device" to getDeviceModel(),
                "lastActive" to getCurrentTimestamp(),
                "deviceUID" to getDeviceUniqueId(App.appContext),
                "region" to getDetectedCountry(App.appContext)
            )
        )
        // The player id step starts right away without waiting for the account update.
        updateUserPlayerId()
    }

    /**
     * Observes all memes in DB & exposes into LiveData.
     */
    internal fun observeMemes() {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllMemes {
                // toMutableList makes a new list, so the shuffle reorders only the copy.
                // PublishMemesAction receives both the unshuffled list and the shuffled copy; when
                // the store returns null, the copy is an empty list.
                val tempMeme = it?.toMutableList()
                if (tempMeme != null) {
                    Collections.shuffle(tempMeme)
                }
                viewModelScope.launch(Dispatchers.Main) {
                    PublishMemesAction(it, this@HomeViewModel, tempMeme.orEmpty())()
                }
            }
        }
    }

    fun getAllTrendingMemes() {
        viewModelScope.launch(Dispatchers.IO) {
            // The trending query starts 700 ms after the call, and its result is posted from the
            // main dispatcher.
            delay(700)
            entries.getAllTrendingMemes {
                viewModelScope.launch(Dispatchers.Main) {
                    _trendingMemes.postValue(it)
                }
            }
        }
    }

    fun getAllChatMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            // The collector stays active until viewModelScope is cancelled, and each call adds
            // another one. Every emission replaces the value of chatMessagesSync.
            entries.getAllMessagesSync().flowOn(Dispatchers.IO).collect {
                _chatMessagesSync.postValue(it)
            }
        }
    }

    fun getFriendsOneTime(all: Boolean = false, listener: ClickListener<List<User>?>) {
        viewModelScope.launch(Dispatchers.IO) {
            // all is passed straight to entries.getFriends and defaults to false. first() takes a
            // single value, so later changes to the friends do not reach the listener.
            val result = entries.getFriends(all).first()
            viewModelScope.launch(Dispatchers.Main) {
                FriendsOneTimeAction(result, listener)()
            }
        }
    }

    /**
     * Marks trending meme as seen in local DB.
     */
    fun changeTrendingMemeToSeen(meme: TrendingEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // seen changes on the caller's object right away; the save follows after 500 ms.
            meme.seen = true
            delay(500)
            // This two-argument call is not recursion: it resolves to another function with
            // matching parameters, which receives the object that was already marked as seen.
            changeTrendingMemeToSeen(meme, this@HomeViewModel)
        }
    }

    /**
     * Marks message as seen in local DB.
     */
    fun changeMessageToSeen(message: MessageEntity) {
        // GlobalScope keeps this update running even after the ViewModel is cleared, unlike the
        // viewModelScope work elsewhere in this class.
        GlobalScope.launch(Dispatchers.IO) {
            entries.updateMessagesSeen(message)
        }
    }

    /**
     * Marks meme as seen in local DB.
     */
    fun changeMemeToSeen(meme: MemeEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // As with the trending version, the two-argument changeMemeToSeen is a different
            // function from this member.
            changeMemeToSeen(meme, this@HomeViewModel)
        }
    }

    /**
     * Likes meme and bumps its priority in trending list.
     * - If offline -> queues for later sync.
     */
    fun changeMemeToSeenAndBumpPriority(meme: MemeEntity) {
        // The seen update always starts first. When online, the like goes to Firebase trending
        // even without a Gmail login. When offline, it is queued only for a Gmail user; otherwise
        // only the seen flag changes.
        changeMemeToSeen(meme)
        if (getInternetAvailable()) {
            addMemeToTrending(meme)
        } else {
            if (pref.isGmailLoggedIn) likeMemeOffline(meme)
        }
    }

    fun checkIfFriendsExists(listener: ClickListener<Boolean>) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllFriendsDirect { result ->
                viewModelScope.launch(Dispatchers.Main) {
                    // A null friend list and an empty one both give false.
                    if (result.isNullOrEmpty()) {
                        listener.onClick(false)
                    } else {
                        listener.onClick(true)
                    }
                }
            }
        }
    }

    fun forwardMemeToAllFriends(message: MessageEntity?) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllFriendsDirect {
                try {
                    // receiverUserIds becomes the Gson JSON of the friends' uids: friends a and b
                    // give ["a","b"], and a null list gives the text null. A failure here is only
                    // logged, and forwarding carries on.
                    val friendsId = it?.let { listFriends -> listFriends.map { friendUser -> friendUser.uid } }
                    message?.receiverUserIds = Gson().toJson(friendsId)
                } catch (exception: Exception) {
                    Log.e("Exception", "Error Fetching Friends Ids")
                }
                // Every friend receives the same message object, so all copies share message.id as
                // their key under each friend's uid, each with its own notification.
                it?.map { userEntity -> forwardMemeToFriends(userEntity.mapUserEntityToUser(), message) }
            }
            // The sender's own copy is written after getAllFriendsDirect returns, and it is
            // skipped when message is null.
            forwardMemeToSelf(message)
        }
    }

    fun forwardMemeToSelectedFriends(message: MessageEntity?, friends: ArrayList<User>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Like forwardMemeToAllFriends, this sets receiverUserIds and writes a copy for the
            // sender.
            forwardMemeToSelectedFriends(friends, message, this@HomeViewModel)
        }
    }

    /**
     * Returns null when no own details are stored. push() makes a fresh key on the client without
     * a server round trip, and getRandomUUID is the fallback. sentBy is the uid from the stored
     * details, sentAt is the current time, and the meme fields are copied as they are.
     */
    fun memeToMessage(meme: MemeEntity): MessageEntity? {
        if (pref.selfDetails != null) {
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val user = it.mapUserEntityToUser()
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
                    sentBy = user.uid,
                    sentAt = getCurrentTimestamp(),
                    totalLike = meme.totalLike,
                    hashtag = meme.hashtag,
                    region = meme.region
                )
            }
        }
        return null
    }

    /**
     * Converts trending meme entity into a message entity.
     */
    fun trendingMemeToMessage(meme: TrendingEntity): MessageEntity? {
        // Built the same way as memeToMessage, with the trending entry's id as memeId and its like
        // total carried over. Returns null when no own details are stored.
        if (pref.selfDetails != null) {
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val user = it.mapUserEntityToUser()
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
                    sentBy = user.uid,
                    sentAt = getCurrentTimestamp(),
                    totalLike = meme.totalLike,
                    hashtag = meme.hashtag,
                    region = meme.region
                )
            }
        }
        return null
    }

    /**
     * Converts a received message meme into a new message entity.
     */
    fun messageMemeToMessage(meme: MessageEntity): MessageEntity? {
        // Returns null when no own details are stored. sentBy and sentAt take the forwarding user
        // and the current time, while the source message's time field is kept as it is.
        if (pref.selfDetails != null) {
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val user = it.mapUserEntityToUser()
                // The new message gets a fresh id, and its memeId field takes the source message's
                // id.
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
                    sentBy = user.uid,
                    sentAt = getCurrentTimestamp(),
                    totalLike = meme.totalLike,
                    hashtag = meme.hashtag,
                    region = meme.region
                )
            }
        }
        return null
    }

    /**
     * Saves a meme message to self's Firebase messages node.
     */
    internal fun forwardMemeToSelf(message: MessageEntity?) {
        // The own copy is stored under the uid inside selfDetails, not under pref.uid. Nothing
        // happens when either selfDetails or message is null.
        if (pref.selfDetails != null && message != null) {
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val user = it.mapUserEntityToUser()
                firebaseRef.messagesRef.child(user.uid).child(message.id).setValue(message)
            }
        }
    }

    /**
     * Saves a meme message to specific friend in Firebase.
     * - Also sends push notification.
     */
    internal fun forwardMemeToFriends(friend: User, message: MessageEntity?) {
        if (pref.selfDetails != null && message != null) {
            // The message is written under the friend's uid with the message id as key before the
            // notification is built. When createMemeForwardNotification returns null, no
            // notification goes out, but the message stays written.
            firebaseRef.messagesRef.child(friend.uid).child(message.id).setValue(message)
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            createMemeForwardNotification(userEntity.mapUserEntityToUser(), friend, message)?.let {
                sendNotification(it)
            }
        }
    }

    /**
     * Adds a like for a meme in Firebase + increments trending count.
     */
    private fun addMemeToTrending(meme: MemeEntity) {
        // Trending nodes are matched by memeUrl rather than by id, so a meme already in trending
        // under another key is still found. The read happens once.
        firebaseRef.trendingRef.orderByChild("memeUrl").equalTo(meme.memeUrl)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snap: DataSnapshot) {
                    if (snap.exists()) {
                        snap.children.forEach { memeSnap ->
                            memeSnap?.getValue(TrendingEntity::class.java)?.let {
                                // Example: a stored likeCount of 4 writes 5, with updatedAt set to
                                // now. The new value is based on the count read here. likeMeme is
                                // called for each match without checking for a Gmail login on this
                                // path.
                                val updatedLikeCounter = it.likeCount?.plus(1)
                                val updatedValues = mapOf("likeCount" to updatedLikeCounter, "updatedAt" to getCurrentTimestamp())
                                firebaseRef.trendingRef.child(it.id ?: "").updateChildren(updatedValues)
                                likeMeme(it)
                            }
                        }
                    } else {
                        // With no match, a new trending node is created with a count of 1.
                        createNewTrendingMeme(meme)
                    }
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    fun createNewTrendingMeme(meme: MemeEntity) {
        // The trending node reuses the meme's id as its key. createdAt and updatedAt both start at
        // the creation time, and likeCount starts at 1.
        val trending = TrendingEntity(
            id = meme.id, memeUrlPreview = meme.memeUrlPreview, memeUrl = meme.memeUrl,
            postUrl = meme.postUrl, fromReddit = meme.fromReddit, type = meme.type, time = meme.time,
            title = meme.title, author = meme.author, subreddit = meme.subreddit,
            createdAt = getCurrentTimestamp(), updatedAt = getCurrentTimestamp(),
            likeCount = 1, totalLike = meme.totalLike, region = meme.region, hashtag = meme.hashtag
        )
        // setValue replaces any trending node already stored under the same key.
        firebaseRef.trendingRef.child(trending.id ?: "").setValue(trending)
        // On this path the like record is written only for a Gmail user, unlike the path for an
        // existing trending node.
        if (pref.isGmailLoggedIn) {
            likeMeme(trending)
        }
    }

    /**
     * Saves liked meme to Firebase.
     */
    fun likeMeme(trending: TrendingEntity) {
        // likedAt is the child that deleteOldData orders and bounds by. The other fields are
        // copied from the trending entry.
        val likedMemes = LikeEntity(
            id = trending.id, memeUrlPreview = trending.memeUrlPreview, memeUrl = trending.memeUrl,
            postUrl = trending.postUrl, fromReddit = trending.fromReddit, type = trending.type,
            time = trending.time, title = trending.title, author = trending.author,
            subreddit = trending.subreddit, totalLike = trending.totalLike, hashtag = trending.hashtag,
            region = trending.region, likedAt = getCurrentTimestamp()
        )
        // Stored under likedRef/uid/id, the path the like listeners watch, so this write comes
        // back through handleLikeCounter while those listeners are attached.
        firebaseRef.likedRef.child(pref.uid.orEmpty()).child(trending.id ?: "").setValue(likedMemes)
    }

    /**
     * Saves liked meme to Room Database.
     */
    private fun likeMemeOffline(meme: MemeEntity) {
        // Private, and reached only from changeMemeToSeenAndBumpPriority when offline with a Gmail
        // login. The offline like is saved before the seen update starts.
        viewModelScope.launch(Dispatchers.IO) {
            // sync = false is the marker that keeps this row in the set syncOfflineLikes
            // replays.
            LikeMemeOffline(meme, this@HomeViewModel)()
            // Fields not listed here take the MemeEntity constructor defaults; only seen is set
            // explicitly.
            changeMemeToSeen(
                MemeEntity(
                    id = meme.id, memeUrlPreview = meme.memeUrlPreview, memeUrl = meme.memeUrl,
                    postUrl = meme.postUrl, fromReddit = meme.fromReddit, type = meme.type,
                    time = meme.time, title = meme.title, author = meme.author,
                    subreddit = meme.subreddit, totalLike = meme.totalLike, hashtag = meme.hashtag,
                    region = meme.region, seen = true
                ), this@HomeViewModel
            )
        }
    }

    /**
     * Syncs liked memes stored offline when back online.
     */
    private fun syncOfflineLikes() {
        // Runs on every setupCalls without checking the network. Each like that is not yet synced
        // is sent through addMemeToTrending as a MemeEntity already marked as seen.
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllNonSyncLikes {
                // A null id or subreddit is replaced by an empty string when the MemeEntity is
                // rebuilt.
                it?.map { meme ->
                    val memeEntity = MemeEntity(
                        id = meme.id ?: "", memeUrlPreview = meme.memeUrlPreview, memeUrl = meme.memeUrl,
                        postUrl = meme.postUrl, fromReddit = meme.fromReddit, type = meme.type,
                        time = meme.time, title = meme.title, author = meme.author,
                        subreddit = meme.subreddit ?: "", totalLike = meme.totalLike,
                        hashtag = meme.hashtag, region = meme.region, seen = true
                    )
                    addMemeToTrending(memeEntity)
                    // The sync marker is written 500 ms after the trending request starts, in a
                    // separate coroutine for each like, without waiting for the Firebase result.
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(500)
                        OfflineLikeSync(meme, this@HomeViewModel).sync()
                    }
                }
            }
        }
    }

    /**
     * Sets up counters for trending memes & chat messages in Room.
     */
    private fun setupCountObservers() {
        // The two counts use separate collectors, so a slow query for one does not hold up the
        // other. Both run until viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllTrendingMemesCount().flowOn(Dispatchers.IO).collect {
                _trendingMemeCount.postValue(it)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            entries.getAllMessagesCount().flowOn(Dispatchers.IO).collect {
                _chatMessagesCount.postValue(it)
            }
        }
    }

    /**
     * Prepares a [DownloadManager.Request] for saving meme.
     */
    fun getFileDownloadRequest(fileUrl: String, fileName: String, needSharing: Boolean = false): DownloadManager.Request {
        // Only builds the request; the caller has to hand it to a DownloadManager to start the
        // download. It may use mobile data or Wi-Fi but not roaming, and saves to the public
        // Downloads folder under fileName.
        val request = DownloadManager.Request(Uri.parse(fileUrl))
        request.apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setAllowedOverRoaming(false)
            setTitle(getStringResource(R.string.meme_downloaded))
            allowScanningByMediaScanner()
            setDescription(getStringResource(R.string.tap_preview))
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            // needSharing true shows the notification only once the download completes; false
            // shows it while the download runs and after it completes.
            if (needSharing) {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
            } else {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
        }
        return request
    }

    /**
     * Single-value listeners read the whole node once. Its children are handled in one IO
     * coroutine, and each handler then starts its own coroutine.
     */
    private val trendingRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleTrendingPosts(it)
                }
            }
        }
    }

    /**
     * Child listeners call the handler straight from the main-thread callback, and the handler
     * moves the work to IO. Moves and removals are not passed on.
     */
    private val trendingRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}

        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleTrendingPosts(snap)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleTrendingPosts(snap)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Same pair of listeners for the users node. Every user node under it goes to handleUsers, not
     * only friends.
     */
    private val usersRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleUsers(it)
                }
            }
        }
    }

    private val usersRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}

        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleUsers(snap)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleUsers(snap)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Watches only the message node under the pref.uid that was current when enableLiveListener
     * ran.
     */
    private val messageRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleMessages(it)
                }
            }
        }
    }

    private val messageRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleMessages(snap)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleMessages(snap)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * The four pairs of friend listeners differ only in the FRIENDS value they pass, which tells
     * handleFriends which relation the node came from.
     */
    private val friendsActiveRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleFriends(it, FRIENDS.ACTIVE)
                }
            }
        }
    }

    private val friendsActiveRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.ACTIVE)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.ACTIVE)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Pending relations of the current uid, tagged FRIENDS.PENDING.
     */
    private val friendsPendingRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleFriends(it, FRIENDS.PENDING)
                }
            }
        }
    }

    private val friendsPendingRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.PENDING)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.PENDING)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Deleted relations of the current uid, tagged FRIENDS.DELETED.
     */
    private val friendsDeletedRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleFriends(it, FRIENDS.DELETED)
                }
            }
        }
    }

    private val friendsDeletedRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.DELETED)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.DELETED)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Blocked relations of the current uid, tagged FRIENDS.BLOCKED.
     */
    private val friendsBlockedRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleFriends(it, FRIENDS.BLOCKED)
                }
            }
        }
    }

    private val friendsBlockedRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.BLOCKED)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleFriends(snap, FRIENDS.BLOCKED)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * Watches liked/uid, so like records written by likeMeme for this uid come back here.
     */
    private val likeCounterRefSingleListener = object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onDataChange(snap: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                snap.children.forEach {
                    handleLikeCounter(it)
                }
            }
        }
    }

    private val likeCounterRefChildListener = object : ChildEventListener {
        override fun onCancelled(p0: DatabaseError) {}
        override fun onChildAdded(snap: DataSnapshot, p1: String?) {
            handleLikeCounter(snap)
        }

        override fun onChildChanged(snap: DataSnapshot, p1: String?) {
            handleLikeCounter(snap)
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {}
        override fun onChildRemoved(p0: DataSnapshot) {}
    }

    /**
     * A child listener also fires onChildAdded once for every child already present, so each
     * existing node is handled twice: once by the single-value pass and once by the child
     * listener. Listeners still attached from an earlier call (a new HomeFragment, or HomeActivity
     * coming back) are removed first, so each one is attached once.
     */
    fun enableLiveListener() {
        clearLiveListeners()
        firebaseRef.trendingRef.addListenerForSingleValueEvent(trendingRefSingleListener)
        firebaseRef.trendingRef.addChildEventListener(trendingRefChildListener)
        firebaseRef.userRef.addListenerForSingleValueEvent(usersRefSingleListener)
        firebaseRef.userRef.addChildEventListener(usersRefChildListener)
        // Each per-user listener is attached under the pref.uid read at this moment. The trending
        // and users listeners watch the whole node.
        firebaseRef.messagesRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(messageRefSingleListener)
        firebaseRef.messagesRef.child(pref.uid.orEmpty())
            .addChildEventListener(messageRefChildListener)
        firebaseRef.friendsActiveRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(friendsActiveRefSingleListener)
        firebaseRef.friendsActiveRef.child(pref.uid.orEmpty())
            .addChildEventListener(friendsActiveRefChildListener)
        firebaseRef.friendsPendingRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(friendsPendingRefSingleListener)
        firebaseRef.friendsPendingRef.child(pref.uid.orEmpty())
            .addChildEventListener(friendsPendingRefChildListener)
        firebaseRef.friendsBlockedRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(friendsBlockedRefSingleListener)
        firebaseRef.friendsBlockedRef.child(pref.uid.orEmpty())
            .addChildEventListener(friendsBlockedRefChildListener)
        firebaseRef.friendsDeletedRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(friendsDeletedRefSingleListener)
        firebaseRef.friendsDeletedRef.child(pref.uid.orEmpty())
            .addChildEventListener(friendsDeletedRefChildListener)
        firebaseRef.likedRef.child(pref.uid.orEmpty())
            .addListenerForSingleValueEvent(likeCounterRefSingleListener)
        firebaseRef.likedRef.child(pref.uid.orEmpty())
            .addChildEventListener(likeCounterRefChildListener)
    }

    /**
     * Removal uses paths built from the current pref.uid, so it detaches only listeners that were
     * attached under that same uid. Call it before pref.uid changes, for example before a Google
     * sign-in replaces it.
     */
    fun clearLiveListeners() {
        firebaseRef.trendingRef.removeEventListener(trendingRefSingleListener)
        firebaseRef.trendingRef.removeEventListener(trendingRefChildListener)
        firebaseRef.userRef.removeEventListener(usersRefSingleListener)
        firebaseRef.userRef.removeEventListener(usersRefChildListener)
        firebaseRef.messagesRef.child(pref.uid.orEmpty())
            .removeEventListener(messageRefSingleListener)
        firebaseRef.messagesRef.child(pref.uid.orEmpty())
            .removeEventListener(messageRefChildListener)
        firebaseRef.friendsActiveRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsActiveRefSingleListener)
        firebaseRef.friendsActiveRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsActiveRefChildListener)
        firebaseRef.friendsPendingRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsPendingRefSingleListener)
        firebaseRef.friendsPendingRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsPendingRefChildListener)
        firebaseRef.friendsBlockedRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsBlockedRefSingleListener)
        firebaseRef.friendsBlockedRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsBlockedRefChildListener)
        firebaseRef.friendsDeletedRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsDeletedRefSingleListener)
        firebaseRef.friendsDeletedRef.child(pref.uid.orEmpty())
            .removeEventListener(friendsDeletedRefChildListener)
        firebaseRef.likedRef.child(pref.uid.orEmpty())
            .removeEventListener(likeCounterRefSingleListener)
        firebaseRef.likedRef.child(pref.uid.orEmpty())
            .removeEventListener(likeCounterRefChildListener)
    }

    /**
     * Handles trending posts coming from Firebase.
     */
    internal fun handleTrendingPosts(snap: DataSnapshot?) {
        // Each handler launches on viewModelScope, so its pending work is cancelled when the
        // ViewModel is cleared. A null snapshot does nothing.
        viewModelScope.launch(Dispatchers.IO) {
            // Nodes whose createdAt is older than 5 days (or missing) are not stored.
            snap?.let { HandleTrendingPostsAction(it, this@HomeViewModel)() }
        }
    }

    /**
     * Handles user data updates from Firebase.
     */
    internal fun handleUsers(snap: DataSnapshot?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The signed-in user's own node is stored with self = true.
            snap?.let { HandleUsersAction(it, this@HomeViewModel)() }
        }
    }

    /**
     * Handles message updates from Firebase.
     */
    internal fun handleMessages(snap: DataSnapshot?) {
        // HandleMessagesAction receives the whole message snapshot, including any changed ones,
        // since child changes come here as well.
        viewModelScope.launch(Dispatchers.IO) {
            snap?.let { HandleMessagesAction(it, this@HomeViewModel)() }
        }
    }

    /**
     * Handles friend status changes (active, pending, deleted, blocked).
     */
    internal fun handleFriends(snap: DataSnapshot?, type: FRIENDS) {
        // handleFriendStatus is an import alias for the package-level handleFriends. It keeps this
        // call from resolving to this member, which has the same name.
        viewModelScope.launch(Dispatchers.IO) {
            // The status of the friend named by FriendStatus.uid is updated in the local user row.
            snap?.let { handleFriendStatus(it, type) }
        }
    }

    /**
     * Updates liked memes from Firebase.
     */
    internal fun handleLikeCounter(snap: DataSnapshot?) {
        // handleLikedMeme is an import alias for the package-level handleLikeCounter, so the call
        // does not resolve back to this member.
        viewModelScope.launch(Dispatchers.IO) {
            // The liked node is read back as the LikeEntity that likeMeme writes.
            snap?.let { handleLikedMeme(it) }
        }
    }

    /**
     * Handles Gmail login + links to Firebase account.
     */
    fun gmailLogin(credential: AuthCredential, listener: ClickListener<Boolean>) {
        // Requires a current Firebase user, because the !! throws otherwise. Linking keeps that
        // user's uid, now tied to the Google account.
        showLoading()
        firebaseRef.auth.currentUser!!.linkWithCredential(credential)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    val signedInUser = it.result?.user
                    // pref.uid has to be set before updateUserOnServer and setUpRevenueCat,
                    // because both read it.
                    pref.uid = signedInUser?.uid
                    updateUserOnServer(signedInUser)
                    setUpRevenueCat(signedInUser?.email ?: "")
                    listener.onClick(true)
                    // The listener has set isGmailLoggedIn: the own profile (read by Friends) is observed from now on.
                    observeOwnProfile()
                    hideLoading()
                } else {
                    // Any failed link falls back to signing in with the same credential, whatever
                    // the reason for the failure.
                    accountAlreadyExist(credential, listener)
                }
            }
    }

    private fun accountAlreadyExist(credential: AuthCredential, listener: ClickListener<Boolean>) {
        // signInWithCredential replaces the current user with the user of the Google account, so
        // pref.uid takes that account's uid. The success steps match those in gmailLogin.
        firebaseRef.auth.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val signedInUser = task.result?.user
                    pref.uid = signedInUser?.uid
                    updateUserOnServer(signedInUser)
                    setUpRevenueCat(signedInUser?.email ?: "")
                    listener.onClick(true)
                    observeOwnProfile()
                    hideLoading()
                } else {
                    // Both the link and the sign-in have failed: the listener gets false and
                    // loading is hidden.
                    Log.w("FIREBASE_LOGIN", "signInWithCredential:failure", task.exception)
                    listener.onClick(false)
                    hideLoading()
                }
            }
    }

    private fun setUpRevenueCat(email: String) {
        // Purchases is configured with pref.uid as the app user id, logged in with the same uid
        // and given the email, which is empty when the account has none.
        val purchases = Purchases.configure(
            PurchasesConfiguration.Builder(App.appContext, "REVENUECAT_API_KEY")
                .appUserID(pref.uid).build()
        )
        purchases.logIn(pref.uid.orEmpty())
        Purchases.sharedInstance.setEmail(email)
    }

    private fun updateUserOnServer(signedInUser: FirebaseUser?) {
        // Only a Google provider entry does anything. The return inside the inline forEach leaves
        // the whole function, so at most one Google entry is handled and fetchUserAndUpdate runs
        // once.
        signedInUser?.providerData?.forEach { profile ->
            when (profile.providerId) {
                GoogleAuthProvider.PROVIDER_ID -> {
                    val oneSignal = OneSignal.getDeviceState()
                    // Needs the OneSignal device state to be available, because !! throws
                    // otherwise. The player id is kept in pref for the checks below and for
                    // updateUserPlayerId.
                    pref.oneSignalPlayerId = oneSignal!!.userId
                    firebaseRef.userRef.child(pref.uid.orEmpty()).get().addOnSuccessListener { dataSnapshot ->
                        if (dataSnapshot.exists()) {
                            val user = dataSnapshot.getValue(User::class.java)
                            // This device's ID joins those of the user's other devices, once.
                            if (user?.playerIds?.contains(pref.oneSignalPlayerId.orEmpty()) == false) user?.playerIds?.add(pref.oneSignalPlayerId.orEmpty())

                            // Example: stored playerIds [p1] and device id p2 write [p1, p2]. If
                            // p2 is already present, the list is written unchanged. lastUpdatedAt
                            // is refreshed in both cases.
                            val updateUserWithId = mapOf(
                                "lastUpdatedAt" to getCurrentTimestamp(),
                                "playerIds" to (user?.playerIds ?: arrayListOf("${pref.oneSignalPlayerId}"))
                            )
                            firebaseRef.userRef.child(pref.uid.orEmpty()).updateChildren(
                                updateUserWithId
                            )
                        } else {
                            // First Google sign-in with no user node creates it, with createdAt
                            // and lastUpdatedAt both set to now.
                            val user = User(
                                uid = pref.uid.orEmpty(),
                                name = profile.displayName.orEmpty(),
                                createdAt = getCurrentTimestamp(),
                                lastUpdatedAt = getCurrentTimestamp(),
                                profileImg = profile.photoUrl?.toString().orEmpty(),
                                playerIds = arrayListOf("${pref.oneSignalPlayerId}")
                            )
                            firebaseRef.userRef.child(pref.uid.orEmpty()).setValue(user)
                        }
                    }
                    // Starts as soon as the read is requested and does not wait for the write
                    // above, so it can read the node before it is updated.
                    fetchUserAndUpdate()
                    return
                }
            }
        }
    }

    private fun fetchUserAndUpdate() {
        // Sends the user node through handleUsers, the same path the live users listener uses, so
        // the local row is refreshed after login.
        firebaseRef.userRef.child(pref.uid.orEmpty()).get().addOnSuccessListener { dataSnapshot ->
            handleUsers(dataSnapshot)
        }
    }

    private fun updateUserPlayerId() {
        // Runs only for a Gmail user. It reads the user node once and adds this device's player id
        // when needed.
        if (pref.isGmailLoggedIn) {
            firebaseRef.userRef.child(pref.uid.orEmpty()).get().addOnSuccessListener { dataSnapshot ->
                var updateFlag = true
                if (dataSnapshot.exists()) {
                    val user = dataSnapshot.getValue(User::class.java)
                    // updateFlag is true only when a playerIds list exists and lacks this id. A
                    // node with no list gives null == false, which is false, so nothing is
                    // written. Example: [p1] with id p2 writes [p1, p2]; [p2] writes nothing.
                    updateFlag = user?.playerIds?.contains(pref.oneSignalPlayerId.orEmpty()) == false
                    if (updateFlag) user?.playerIds?.add(pref.oneSignalPlayerId.orEmpty())

                    val updateUserWithId = mapOf("playerIds" to user?.playerIds)
                    if (updateFlag) {
                        firebaseRef.userRef.child(pref.uid.orEmpty()).updateChildren(
                            updateUserWithId
                        )
                    }
                } else {
                    // With no user node, updateChildren creates one that holds only playerIds.
                    val updateUserWithId = mapOf("playerIds" to arrayListOf("${pref.oneSignalPlayerId}"))
                    firebaseRef.userRef.child(pref.uid.orEmpty()).updateChildren(
                        updateUserWithId
                    )
                }
            }
        }
    }

    // Fetches user details by uid
    fun fetchUserDetail(uid: String, listener: ClickListener<User?>) {
        // A failed read and a missing node both hand null to the listener.
        firebaseRef.userRef.child(uid).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val user = task.result.getValue(User::class.java)
                listener.onClick(user)
            } else {
                listener.onClick(null)
            }
        }
    }

    fun getUserProfile(uid: String, listener: ClickListener<User?>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local lookup result is mapped to a User on the main thread, and a missing row
            // gives null.
            entries.getUserProfile(uid) {
                viewModelScope.launch(Dispatchers.Main) {
                    listener.onClick(it?.mapUserEntityToUser())
                }
            }
        }
    }

    fun getUserInfoOnline(userId: String, listener: ClickListener<User?>) {
        showLoading()
        // Loading stays shown until the read either succeeds or fails. Both paths call the
        // listener and hide loading.
        firebaseRef.userRef.child(userId).get().addOnSuccessListener { dataSnapshot ->
            listener.onClick(dataSnapshot.getValue(User::class.java))
            hideLoading()
        }.addOnFailureListener {
            listener.onClick(null)
            hideLoading()
        }
    }

    // Check if a user has blocked you
    fun checkIfUserBlockedYou(otherPersonId: String, yourId: String, listener: ClickListener<Boolean?>) {
        // Reads friendsBlocked/otherPersonId/yourId. A stored FriendStatus there gives true,
        // otherwise false. The listener is only called from the success callback.
        firebaseRef.friendsBlockedRef.child(otherPersonId).child(yourId).get().addOnSuccessListener { dataSnapshot ->
            val friendStatus = dataSnapshot.getValue(FriendStatus::class.java)
            listener.onClick(friendStatus != null)
        }
    }

    fun confirmFriendRequest(to: String, by: String, user: User) {
        // Clears every earlier relation between the two users in both directions before the active
        // pair is written. The removals and writes are sent without waiting for each other.
        deleteAllPreviousEntries(to, by)

        // Example: to = A, by = B writes friendsActive/B/A = {uid A, to B, by A} and
        // friendsActive/A/B = {uid B, to B, by A}. uid names the other party of the node's owner,
        // while to and by are the same in both records.
        firebaseRef.friendsActiveRef.child(by).child(to).setValue(
            FriendStatus(
                uid = to,
                to = by,
                by = to,
                lastUpdatedAt = getCurrentTimestamp()
            )
        )

        firebaseRef.friendsActiveRef.child(to).child(by).setValue(
            FriendStatus(
                uid = by,
                to = by,
                by = to,
                lastUpdatedAt = getCurrentTimestamp()
            )
        )

        // The acceptance notification goes from the own user to user only when own details are
        // stored. When createAcceptedRequestNotification returns null, nothing is sent.
        if (pref.selfDetails != null) {
            val userEntity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            userEntity.let {
                val self = it.mapUserEntityToUser()
                createAcceptedRequestNotification(self, user)?.let { jsonObject ->
                    sendNotification(jsonObject)
                }
            }
        }
    }

    /**
     * Eight removals, one for each relation node and direction. Removing a path that does not
     * exist has no effect.
     */
    private fun deleteAllPreviousEntries(to: String, by: String) {
        //Delete all past requests
        firebaseRef.friendsPendingRef.child(by).child(to).removeValue()
        firebaseRef.friendsPendingRef.child(to).child(by).removeValue()

        //Delete all past active friends
        firebaseRef.friendsActiveRef.child(by).child(to).removeValue()
        firebaseRef.friendsActiveRef.child(to).child(by).removeValue()

        //Delete all blocked users
        firebaseRef.friendsBlockedRef.child(by).child(to).removeValue()
        firebaseRef.friendsBlockedRef.child(to).child(by).removeValue()

        //Delete all deleted users
        firebaseRef.friendsDeletedRef.child(by).child(to).removeValue()
        firebaseRef.friendsDeletedRef.child(to).child(by).removeValue()
    }

    fun getShareableMemeLink(type: String, uniqueKey: String, memeUrl: String, listener: ClickListener<String?>) {
        // Loading is shown here and hidden by the callbacks below. The inner call passes listener
        // and memeUrl in a different order, so it resolves to another function instead of
        // recursing.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // The row found by uniqueKey in the table of type (FRAG_HOME, FRAG_CHAT or
            // FRAG_TRENDING) gives its stored link, or a dynamic link is created and stored.
            getShareableMemeLink(type, uniqueKey, listener, memeUrl)
        }
    }

    // Callbacks of the link lookup above: a found or created link hides loading, a missing link
    // or row hands null to the listener (and loading is hidden then too).
    internal fun onTrendingLinkReady() = HideLoadingAction(this)()
    /**
     * Only this pair is not suspend, so it can be called outside a coroutine; the rest must be
     * called from one.
     */
    internal fun onTrendingLinkFailed(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()
    internal suspend fun onTrendingLinkProcessed() = HideLoadingAction(this)()
    internal suspend fun onTrendingNotFound(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()
    internal suspend fun onMemeLinkReady() = HideLoadingAction(this)()
    internal suspend fun onMemeLinkFailed(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()
    internal suspend fun onMemeLinkProcessed() = HideLoadingAction(this)()
    internal suspend fun onMemeNotFound(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()
    internal suspend fun onMessageLinkReady() = HideLoadingAction(this)()
    internal suspend fun onMessageLinkFailed(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()
    internal suspend fun onMessageLinkProcessed() = HideLoadingAction(this)()
    internal suspend fun onMessageNotFound(listener: ClickListener<String?>) = ShareLinkFailureAction(listener)()

    /**
     * When online, the short link from the Firebase task result is passed on. When offline, a
     * fixed fallback address is given on the main thread.
     */
    internal fun createDynamicMemeLink(memeUrl: String, listener: ClickListener<String?>) {
        if (getInternetAvailable()) {
            firebaseRef.getMemeShareLink(memeUrl).addOnCompleteListener {
                // A failed task has no result: the listener gets null, as for a missing link.
                listener.onClick(if (it.isSuccessful) it.result.shortLink.toString() else null)
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                listener.onClick("https://www.memeapp.example")
            }
        }
    }

    /**
     * Tags the friend relation node that a snapshot came from, so handleFriends knows which status
     * to apply.
     */
    enum class FRIENDS {
        ACTIVE, DELETED, PENDING, BLOCKED
    }

}
