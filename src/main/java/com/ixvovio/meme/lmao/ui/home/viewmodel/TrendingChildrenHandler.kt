/*
 * Passes each direct child of a Firebase snapshot, in order, to the view model's
 * handleTrendingPosts.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot

class TrendingChildrenHandler(
    private val dataSnapshot: DataSnapshot,
    private val viewModel: HomeViewModel
) {
    fun handle() {
        dataSnapshot.children.map {
            viewModel.handleTrendingPosts(it)
        }
    }
}
