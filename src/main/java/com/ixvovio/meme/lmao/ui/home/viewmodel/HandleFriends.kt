/*
 * Applies one friend-status change, read from a Firebase snapshot, to the local user status table.
 * The FRIENDS type says which list the snapshot came from and sets the stored status: friend,
 * blocked, pending, or null for deleted. A snapshot that cannot be read as FriendStatus returns
 * early with no update.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING
import com.google.firebase.database.DataSnapshot

 suspend fun HomeViewModel.handleFriends(snap: DataSnapshot, type: HomeViewModel.FRIENDS) {
    var friendStatus = snap.getValue(FriendStatus::class.java) ?: return
    when (type) {
        HomeViewModel.FRIENDS.ACTIVE -> {
            // The third field is true only when friendStatus.by equals the current user's
            // pref.uid. A missing uid becomes "", so the update targets an empty id.
            entries.updateUserStatus(
                UpdateUserStatusEntity(
                    friendStatus.uid ?: "",
                    STATUS_FRIEND,
                    friendStatus.by == pref.uid
                )
            )
        }
        // Deleted clears the stored status and forces the flag to false. It then removes the
        // handled entry from the deleted-friends node, under the current user's id and then the
        // friend's id.
        HomeViewModel.FRIENDS.DELETED -> {
            //update status to deleted
            entries.updateUserStatus(
                UpdateUserStatusEntity(
                    friendStatus.uid ?: "",
                    null,
                    false
                )
            )
            //remove value from database
            firebaseRef.friendsDeletedRef
                .child(pref.uid ?: "")
                .child(friendStatus.uid ?: "")
                .removeValue()
        }
        HomeViewModel.FRIENDS.BLOCKED -> {
            //update status to blocked
            entries.updateUserStatus(
                UpdateUserStatusEntity(
                    friendStatus.uid ?: "",
                    STATUS_BLOCKED,
                    friendStatus.by == pref.uid
                )
            )
        }
        HomeViewModel.FRIENDS.PENDING -> {
            entries.updateUserStatus(
                UpdateUserStatusEntity(
                    friendStatus.uid ?: "",
                    STATUS_PENDING,
                    friendStatus.by == pref.uid
                )
            )
        }
    }
}
