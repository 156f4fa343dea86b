/*
 * Passes each child of a snapshot, in order, to viewModel.handleMessages; a snapshot with no
 * children makes no calls.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

internal class MessageRefListenerOnDataChange(private val dataSnapshot: DataSnapshot,private val viewModel: HomeViewModel) {
    operator fun invoke() {
        dataSnapshot.children.forEach {
            viewModel.handleMessages(it)
        }
    }
}
