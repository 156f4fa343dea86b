/*
 * Passes each immediate child of a Firebase snapshot to the view model's handleTrendingPosts, one
 * call per child.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.google.firebase.database.DataSnapshot

class TrendingOnDataChange(
    private val dataSnapshot: DataSnapshot,
    private val model: FriendsViewModel
) {

    fun run() {
        dataSnapshot.children.map { model.handleTrendingPosts(it) }
    }

}
