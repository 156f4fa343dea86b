/*
 * Backs the friends screens by writing friend-state changes for a pair of users to the realtime
 * database, exposing stored user lists as LiveData, and passing remote snapshots to helper
 * handlers while live listeners are attached. Each friend action first clears every earlier state
 * of the pair in both directions, then writes the new state, mostly as two mirrored entries, one
 * under each user's node. The list getters collect flows from entries on the IO dispatcher and
 * hand each emission to a helper collector that is given this view model. enableLiveListener
 * attaches a one-shot value listener and a child listener to each watched path, and
 * clearLiveListeners later detaches the same objects from the same paths. Every incoming snapshot
 * is handled in its own IO coroutine on viewModelScope.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.adapters.SearchUserAdapter
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.notification.createAcceptedRequestNotification
import com.ixvovio.meme.lmao.notification.createRequestSentNotification
import com.ixvovio.meme.lmao.notification.sendNotification
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.ui.liked.usecase.LikedAPIRepository
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The members firebaseRef, pref, entries, showLoading and hideLoading are not declared in this
 * class, and every remote and stored action below goes through them.
 */
class FriendsViewModel @Inject constructor(app: Application, private val repo: LikedAPIRepository) : BaseViewModel(app) {
    /**
     * Mutable lists are internal so the collectors and handlers given this@FriendsViewModel can
     * post to them; screens see them only as LiveData.
     */
    internal val _pending = MutableLiveData<List<User>>()
    /**
     * Built with the no-argument MutableLiveData constructor, so it holds no value until something
     * posts to _pending; the same holds for the four pairs below.
     */
    val pending: LiveData<List<User>> = _pending

    internal val _requested = MutableLiveData<List<User>>()
    val requested: LiveData<List<User>> = _requested

    internal val _blocked = MutableLiveData<List<User>>()
    val blocked: LiveData<List<User>> = _blocked

    internal val _friends = MutableLiveData<List<User>>()
    val friends: LiveData<List<User>> = _friends

    internal val _search = MutableLiveData<List<User>>()
    val search: LiveData<List<User>> = _search

    /**
     * The loader is shown before parsing starts. A parsed link goes to ParseDynamicLinkCallback
     * together with the listener and this view model. On failure the listener gets onFailure and
     * the loader is hidden here. This method itself does not hide the loader on success.
     */
    fun parseDynamicLink(intent: Intent, listener: DeepLinkListener) {
        showLoading()
        firebaseRef.parseDynamicLink(intent)
            .addOnSuccessListener(ParseDynamicLinkCallback(listener, this)::invoke)
            .addOnFailureListener {
                listener.onFailure()
                hideLoading()
            }
    }

    /**
     * Reads the user's node once with get(). The snapshot goes to UserInfoOnlineHandler. A failed
     * read reports null to the listener and hides the loader, so a null result means the lookup
     * failed.
     */
    fun getUserInfoOnline(userId: String, listener: ClickListener<User?>) {
        showLoading()
        firebaseRef.userRef
            .child(userId)
            .get()
            .addOnSuccessListener(
                UserInfoOnlineHandler(listener, this)::invoke
            )
            .addOnFailureListener {
                listener.onClick(null)
                hideLoading()
            }
    }

    /**
     * Writes a pending request from by to to as two mirrored entries. For example, with by = "A"
     * and to = "B", pending/A/B gets FriendStatus("B", "B", "A", t) and pending/B/A gets
     * FriendStatus("A", "B", "A", t). The first field names the other party from that node's point
     * of view, while the other two fields are the same in both copies. Each copy calls
     * getCurrentTimestamp on its own.
     */
    fun addFriend(to: String, by: String, user: User) {
        // Runs before the writes so that, once they land, the pair appears under pending only and
        // not also under active, blocked or deleted.
        deleteAllPreviousEntries(to, by)

        // from
        firebaseRef.friendsPendingRef
            .child(by)
            .child(to)
            .setValue(FriendStatus(to, to, by, getCurrentTimestamp()))

        // to
        firebaseRef.friendsPendingRef
            .child(to)
            .child(by)
            .setValue(FriendStatus(by, to, by, getCurrentTimestamp()))

        // The sender's own profile is kept as JSON in pref.selfDetails. Only when it is present is
        // it parsed with Gson and mapped to a User. A null result from the notification builder
        // means nothing is sent.
        if (pref.selfDetails != null) {
            val self = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            createRequestSentNotification(
                mapUserEntityToUser(self),
                user
            )?.let {
                sendNotification(it)
            }
        }
    }

    /**
     * Makes the pair active friends with mirrored entries. The second and third fields are swapped
     * compared with addFriend. For by = "A" and to = "B", active/A/B gets FriendStatus("B", "A",
     * "B", t) and active/B/A gets FriendStatus("A", "A", "B", t).
     */
    fun confirmFriendRequest(to: String, by: String, user: User) {
        // Clears the pending entries that addFriend wrote, along with any other earlier state, so
        // the pair ends up only under active.
        deleteAllPreviousEntries(to, by)
        // from
        firebaseRef.friendsActiveRef
            .child(by)
            .child(to)
            .setValue(FriendStatus(to, by, to, getCurrentTimestamp()))

        // to
        firebaseRef.friendsActiveRef
            .child(to)
            .child(by)
            .setValue(FriendStatus(by, by, to, getCurrentTimestamp()))

        // Same rule as in addFriend: no stored self profile, or a null notification, means no
        // notification is sent.
        if (pref.selfDetails != null) {
            val self = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
            createAcceptedRequestNotification(
                mapUserEntityToUser(self),
                user
            )?.let {
                sendNotification(it)
            }
        }
    }

    /**
     * Removes the pair from all remote lists, updates the stored status row for to, and records
     * the deletion under to's node only. The type argument is not read here.
     */
    fun deleteFriendRequest(to: String, by: String, type: SearchUserAdapter.UserRequest) {
        deleteAllPreviousEntries(to, by)
        // The stored update runs in its own IO coroutine. It has no ordering with the database
        // writes around it.
        viewModelScope.launch(Dispatchers.IO) {
            entries.updateUserStatus(
                UpdateUserStatusEntity(to, null, false)
            )
        }
        // Only one entry is written. For by = "A" and to = "B", deleted/B/A gets FriendStatus("A",
        // "A", "B", t), and nothing is written under A's node.
        firebaseRef.friendsDeletedRef.child(to)
            .child(by).setValue(
                FriendStatus(
                    by,
                    by,
                    to,
                    getCurrentTimestamp()
                )
            )
    }

    /**
     * Uses the same mirrored layout and field order as addFriend, but under the blocked path and
     * without a notification.
     */
    fun blockFriend(to: String, by: String) {
        deleteAllPreviousEntries(to, by)
        // from
        firebaseRef.friendsBlockedRef
            .child(by)
            .child(to)
            .setValue(FriendStatus(to, to, by, getCurrentTimestamp()))

        // to
        firebaseRef.friendsBlockedRef
            .child(to)
            .child(by)
            .setValue(FriendStatus(by, to, by, getCurrentTimestamp()))
    }

    /**
     * Issues eight removals, covering four lists in both directions. The returned tasks are not
     * awaited, so the caller's new writes are issued right after these removals.
     */
    private fun deleteAllPreviousEntries(to: String, by: String) {
        //blocked
        firebaseRef.friendsBlockedRef.child(by).child(to).removeValue()
        firebaseRef.friendsBlockedRef.child(to).child(by).removeValue()

        // pending
        firebaseRef.friendsPendingRef.child(by).child(to).removeValue()
        firebaseRef.friendsPendingRef.child(to).child(by).removeValue()

        // active
        firebaseRef.friendsActiveRef.child(by).child(to).removeValue()
        firebaseRef.friendsActiveRef.child(to).child(by).removeValue()

        // deleted
        firebaseRef.friendsDeletedRef.child(by).child(to).removeValue()
        firebaseRef.friendsDeletedRef.child(to).child(by).removeValue()
    }

    /**
     * Each call launches another collector that lasts until viewModelScope ends, and earlier
     * collectors are not cancelled. distinctUntilChanged drops an emission equal to the previous
     * one, so observers are not re-posted an unchanged list.
     */
    fun getPendingRequests(allNeeded: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getPendingRequests(allNeeded)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect(PendingRequestsCollector(this@FriendsViewModel))
        }
    }

    /**
     * Same flow pipeline as getPendingRequests, for requests this user has sent.
     */
    fun getRequestsSent(allNeeded: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getRequestsSent(allNeeded)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect(RequestsSentCollector(this@FriendsViewModel))
        }
    }

    /**
     * Same pipeline for the blocked list. The flag is passed on unchanged.
     */
    fun getBlockedUser(allNeeded: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getBlockedUser(allNeeded)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect(BlockedUsersCollector(this@FriendsViewModel))
        }
    }

    /**
     * Same pipeline for the friends list. Here the flag is named all rather than allNeeded.
     */
    fun getFriends(all: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            entries.getFriends(all)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect(FriendsListCollector(this@FriendsViewModel))
        }
    }

    /**
     * Reads blocked/otherPersonId/yourId once and passes the snapshot to
     * CheckIfUserBlockedYouCallback. blockFriend writes both mirrored copies, so this entry exists
     * whichever of the two users did the blocking.
     */
    fun checkIfUserBlockedYou(otherPersonId: String, yourId: String, listener: ClickListener<Boolean>) {
        firebaseRef.friendsBlockedRef.child(otherPersonId).child(yourId).get()
            .addOnSuccessListener(CheckIfUserBlockedYouCallback(listener)::invoke)
            // A failed read passes false, as the caller must not add a user it could not check.
            .addOnFailureListener { listener.onClick(false) }
    }

    /**
     * Holds the collector of the latest search. It is null until the first searchPeople call.
     */
    private var searchJob: Job? = null

    /**
     * Each search starts its own collector and cancels the one of the earlier search, so only the
     * current term posts to the results.
     */
    fun searchPeople(searchStr: String) {
        // The earlier collector is cancelled before the new one is launched. Because cancellation
        // takes effect at the collector's next suspension point, the old search stops posting once
        // the new one starts.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            entries.searchUsers(searchStr)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect(SearchPeopleCollector(this@FriendsViewModel))
        }
    }

    /**
     * Receives the whole trending node once and processes it in bulk on the IO dispatcher.
     */
    private val trendingRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                TrendingOnDataChange(dataSnapshot, this@FriendsViewModel).run()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Firebase also calls onChildAdded once for each child already present when the listener is
     * attached. Trending items that exist at start therefore reach both the bulk handler and
     * handleTrendingPosts.
     */
    private val trendingRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleTrendingPosts(snapshot)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleTrendingPosts(snapshot)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the whole users node once and passes it to UsersOnDataChange off the main thread.
     */
    private val usersRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                UsersOnDataChange(dataSnapshot, this@FriendsViewModel).run()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Added and changed user nodes go one at a time to handleUsers. Removals and moves are not
     * passed on.
     */
    private val usersRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleUsers(snapshot)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleUsers(snapshot)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the signed-in user's whole messages node once for bulk handling.
     */
    private val messageRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                MessageOnDataChange(dataSnapshot, this@FriendsViewModel).run()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Each added or changed child under the user's messages node goes to handleMessages.
     */
    private val messageRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleMessages(snapshot)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleMessages(snapshot)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the user's full active-friends node once and passes it to
     * FriendsActiveChildrenHandler.
     */
    private val friendsActiveRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                FriendsActiveChildrenHandler(dataSnapshot, this@FriendsViewModel).handleChildren()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Each added or changed child goes through the shared handleFriends path tagged ACTIVE. A
     * child removed remotely is not reported through this listener.
     */
    private val friendsActiveRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.ACTIVE)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.ACTIVE)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the user's full pending node once for bulk handling.
     */
    private val friendsPendingRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                FriendsPendingChildrenHandler(dataSnapshot, this@FriendsViewModel).handleChildren()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Sends pending children through handleFriends tagged PENDING. Entries that
     * deleteAllPreviousEntries removes produce no call here.
     */
    private val friendsPendingRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.PENDING)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.PENDING)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the user's full deleted node once for bulk handling. That node is where
     * deleteFriendRequest records a deletion made by the other user.
     */
    private val friendsDeletedRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                FriendsDeletedChildrenHandler(dataSnapshot, this@FriendsViewModel).handleChildren()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Sends deleted children through handleFriends tagged DELETED.
     */
    private val friendsDeletedRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.DELETED)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.DELETED)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the user's full blocked node once for bulk handling.
     */
    private val friendsBlockedRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                FriendsBlockedChildrenHandler(dataSnapshot, this@FriendsViewModel).handleChildren()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Sends blocked children through handleFriends tagged BLOCKED. Both sides of a block land
     * here, because blockFriend writes to both nodes.
     */
    private val friendsBlockedRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.BLOCKED)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleFriends(snapshot, HomeViewModel.FRIENDS.BLOCKED)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Receives the user's whole liked node once and passes it to LikeCounterOnDataChange.
     */
    private val likeCounterRefSingleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModelScope.launch(Dispatchers.IO) {
                LikeCounterOnDataChange(dataSnapshot, this@FriendsViewModel).run()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Each added or changed child under the user's liked node goes to handleLikeCounter.
     */
    private val likeCounterRefChildListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            handleLikeCounter(snapshot)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            handleLikeCounter(snapshot)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Ignore
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            // Ignore
        }

        override fun onCancelled(error: DatabaseError) {
            // Ignore
        }
    }

    /**
     * Registers sixteen listeners on eight paths. Trending and users are watched at their roots,
     * and the other six at the child keyed by pref.uid. That key is read when this method runs, so
     * pref.uid should already hold the signed-in user's id.
     */
    fun enableLiveListener() {
        // trending
        firebaseRef.trendingRef
            .addListenerForSingleValueEvent(trendingRefSingleListener)

        firebaseRef.trendingRef
            .addChildEventListener(trendingRefChildListener)

        // Users changed
        firebaseRef.userRef
            .addListenerForSingleValueEvent(usersRefSingleListener)

        firebaseRef.userRef
            .addChildEventListener(usersRefChildListener)

        // messages
        firebaseRef.messagesRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(messageRefSingleListener)

        firebaseRef.messagesRef
            .child(pref.uid ?: "")
            .addChildEventListener(messageRefChildListener)

        // friends
        // Active friends
        firebaseRef.friendsActiveRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(friendsActiveRefSingleListener)

        firebaseRef.friendsActiveRef
            .child(pref.uid ?: "")
            .addChildEventListener(friendsActiveRefChildListener)

        // Pending friends
        firebaseRef.friendsPendingRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(friendsPendingRefSingleListener)

        firebaseRef.friendsPendingRef
            .child(pref.uid ?: "")
            .addChildEventListener(friendsPendingRefChildListener)

        // Blocked friends
        firebaseRef.friendsBlockedRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(friendsBlockedRefSingleListener)

        firebaseRef.friendsBlockedRef
            .child(pref.uid ?: "")
            .addChildEventListener(friendsBlockedRefChildListener)

        // Deleted friends
        firebaseRef.friendsDeletedRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(friendsDeletedRefSingleListener)

        firebaseRef.friendsDeletedRef
            .child(pref.uid ?: "")
            .addChildEventListener(friendsDeletedRefChildListener)

        // like counter
        firebaseRef.likedRef
            .child(pref.uid ?: "")
            .addListenerForSingleValueEvent(likeCounterRefSingleListener)

        firebaseRef.likedRef
            .child(pref.uid ?: "")
            .addChildEventListener(likeCounterRefChildListener)
    }

    /**
     * Detaches the same sixteen listener objects that enableLiveListener attached. The per-user
     * paths are rebuilt from the current pref.uid, so that value must match the one used when the
     * listeners were attached.
     */
    fun clearLiveListeners() {
        // trending
        firebaseRef.trendingRef
            .removeEventListener(trendingRefSingleListener)

        firebaseRef.trendingRef
            .removeEventListener(trendingRefChildListener)

        // Users changed
        firebaseRef.userRef
            .removeEventListener(usersRefSingleListener)

        firebaseRef.userRef
            .removeEventListener(usersRefChildListener)

        // messages
        firebaseRef.messagesRef
            .child(pref.uid ?: "")
            .removeEventListener(messageRefSingleListener)

        firebaseRef.messagesRef
            .child(pref.uid ?: "")
            .removeEventListener(messageRefChildListener)

        // friends
        // Active friends
        firebaseRef.friendsActiveRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsActiveRefSingleListener)

        firebaseRef.friendsActiveRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsActiveRefChildListener)

        // Pending friends
        firebaseRef.friendsPendingRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsPendingRefSingleListener)

        firebaseRef.friendsPendingRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsPendingRefChildListener)

        // Blocked friends
        firebaseRef.friendsBlockedRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsBlockedRefSingleListener)

        firebaseRef.friendsBlockedRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsBlockedRefChildListener)

        // Deleted friends
        firebaseRef.friendsDeletedRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsDeletedRefSingleListener)

        firebaseRef.friendsDeletedRef
            .child(pref.uid ?: "")
            .removeEventListener(friendsDeletedRefChildListener)

        // like counter
        firebaseRef.likedRef
            .child(pref.uid ?: "")
            .removeEventListener(likeCounterRefSingleListener)

        firebaseRef.likedRef
            .child(pref.uid ?: "")
            .removeEventListener(likeCounterRefChildListener)
    }

    /**
     * Each snapshot gets its own IO coroutine. Handlers for children that arrive close together
     * may therefore run at the same time and finish in any order.
     */
    internal fun handleTrendingPosts(snap: DataSnapshot) {
        viewModelScope.launch(Dispatchers.IO) {
            TrendingPostsHandler(snap, this@FriendsViewModel).handle()
        }
    }

    /**
     * Passes one user snapshot to UsersHandler on the IO dispatcher.
     */
    internal fun handleUsers(snap: DataSnapshot) {
        viewModelScope.launch(Dispatchers.IO) {
            UsersHandler(snap, this@FriendsViewModel).handle()
        }
    }

    /**
     * Passes one message snapshot to MessagesHandler on the IO dispatcher.
     */
    internal fun handleMessages(snap: DataSnapshot) {
        viewModelScope.launch(Dispatchers.IO) {
            MessagesHandler(snap, this@FriendsViewModel).handle()
        }
    }

    /**
     * Shared by the four friend-list child listeners. The type tells FriendStatusHandler which
     * list the snapshot came from.
     */
    internal fun handleFriends(snap: DataSnapshot, type: HomeViewModel.FRIENDS) {
        viewModelScope.launch(Dispatchers.IO) {
            FriendStatusHandler(snap, type, this@FriendsViewModel).handle()
        }
    }

    /**
     * Passes one liked-node child to LikeCounterHandler on the IO dispatcher.
     */
    internal fun handleLikeCounter(snap: DataSnapshot) {
        viewModelScope.launch(Dispatchers.IO) {
            LikeCounterHandler(snap, this@FriendsViewModel).handle()
        }
    }
}
