/*
 * Passes each immediate child of a Firebase snapshot to the view model's handleLikeCounter, one
 * call per child.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.google.firebase.database.DataSnapshot

class LikeCounterOnDataChange(
    private val dataSnapshot: DataSnapshot,
    private val model: FriendsViewModel
) {

    fun run() {
        dataSnapshot.children.map { model.handleLikeCounter(it) }
    }

}
