/*
 * Passes each child of a Firebase DataSnapshot to HomeViewModel.handleFriends tagged as PENDING;
 * an empty snapshot makes no calls.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

class PendingFriendsDataChangeAction(
    private val dataSnapshot: DataSnapshot,
    private val model: HomeViewModel
) {
    operator fun invoke() {
        dataSnapshot.children.map {
            model.handleFriends(it, HomeViewModel.FRIENDS.PENDING)
        }
    }
}
