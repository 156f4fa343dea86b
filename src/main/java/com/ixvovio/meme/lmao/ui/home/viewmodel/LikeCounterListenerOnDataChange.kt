/*
 * Passes each child of a snapshot, in order, to viewModel.handleLikeCounter; a snapshot with no
 * children makes no calls.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

internal class LikeCounterListenerOnDataChange(private val dataSnapshot: DataSnapshot,private val viewModel: HomeViewModel) {
    operator fun invoke() {
        dataSnapshot.children.forEach {
            viewModel.handleLikeCounter(it)
        }
    }
}
