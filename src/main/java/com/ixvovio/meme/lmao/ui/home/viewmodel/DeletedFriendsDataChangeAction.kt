/*
 * Passes each child of a Firebase DataSnapshot to HomeViewModel.handleFriends tagged as DELETED,
 * in the snapshot's child order.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

class DeletedFriendsDataChangeAction(
    private val dataSnapshot: DataSnapshot,
    private val model: HomeViewModel
) {
    operator fun invoke() {
        dataSnapshot.children.map {
            model.handleFriends(it, HomeViewModel.FRIENDS.DELETED)
        }
    }
}
