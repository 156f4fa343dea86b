/*
 * Copies one friend-status snapshot into the local store through viewModel.entries, picking the
 * stored status from the FRIENDS type the handler was built with. handle() is a suspend call, so
 * it must run inside a coroutine. For DELETED it also removes the matching entry from the remote
 * deleted-friends node.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel.FRIENDS
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING
import com.google.firebase.database.DataSnapshot

internal class FriendStatusHandler(
    private val snap: DataSnapshot,
    private val type: FRIENDS,
    private val viewModel: FriendsViewModel
) {
    /**
     * Nothing is written when the snapshot does not parse into a FriendStatus, and a missing uid
     * is stored as an empty string.
     */
    suspend fun handle() {
        val status: FriendStatus = snap.getValue(FriendStatus::class.java) ?: return
        when (type) {
            FRIENDS.ACTIVE -> {
                viewModel.entries.updateUserStatus(
                    UpdateUserStatusEntity(
                        uid = status.uid ?: "",
                        status = STATUS_FRIEND,
                        statusFlag = when (status.by) {
                            // statusFlag is true only when status.by equals the uid in pref, and
                            // false for any other value; BLOCKED and PENDING use the same rule.
                            viewModel.pref.uid -> true
                            else -> false
                        }
                    )
                )
            }
            FRIENDS.BLOCKED -> {
                viewModel.entries.updateUserStatus(
                    UpdateUserStatusEntity(
                        uid = status.uid ?: "",
                        status = STATUS_BLOCKED,
                        statusFlag = when (status.by) {
                            viewModel.pref.uid -> true
                            else -> false
                        }
                    )
                )
            }
            FRIENDS.PENDING -> {
                viewModel.entries.updateUserStatus(
                    UpdateUserStatusEntity(
                        uid = status.uid ?: "",
                        status = STATUS_PENDING,
                        statusFlag = when (status.by) {
                            viewModel.pref.uid -> true
                            else -> false
                        }
                    )
                )
            }
            // A deleted friendship sets the local status to null and the flag to false instead of
            // deleting the user row.
            FRIENDS.DELETED -> {
                viewModel.entries.updateUserStatus(
                    UpdateUserStatusEntity(
                        uid = status.uid ?: "",
                        status = null,
                        statusFlag = false
                    )
                )
                // The remote node under the signed-in uid and the friend's uid is cleared after
                // the local update; the returned Task is not awaited, so handle() can finish
                // before the removal does.
                viewModel.firebaseRef.friendsDeletedRef
                    .child(viewModel.pref.uid ?: "")
                    .child(status.uid ?: "")
                    .removeValue()
            }
        }
    }
}
