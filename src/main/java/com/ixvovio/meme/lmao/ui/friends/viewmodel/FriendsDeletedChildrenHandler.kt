/*
 * Hands each direct child of the held snapshot to the view model's handleFriends, tagged DELETED;
 * a snapshot with no children makes no calls.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.google.firebase.database.DataSnapshot

class FriendsDeletedChildrenHandler (private val dataSnapshot: DataSnapshot, private val model: FriendsViewModel) {

    fun handleChildren(){
        dataSnapshot.children.forEach { snapshot ->
            model.handleFriends(snapshot, HomeViewModel.FRIENDS.DELETED)
        }
    }

}
