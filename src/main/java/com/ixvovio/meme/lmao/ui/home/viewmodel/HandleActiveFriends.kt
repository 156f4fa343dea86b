/*
 * Hands every child of the snapshot to the view model's friend handling, tagged as active.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

internal fun handleActiveFriends(dataSnapshot: DataSnapshot, model: HomeViewModel) {
    val children = dataSnapshot.children
    for (child in children) {
        model.handleFriends(child, HomeViewModel.FRIENDS.ACTIVE)
    }
}
