/*
 * Sets the view model's _memes state from a load: the shuffled list when items has entries,
 * otherwise null.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.MemeEntity

internal class PublishMemesAction(private val items: List<MemeEntity>?,private val viewModel: HomeViewModel,private val shuffledList: List<MemeEntity>) {
    operator fun invoke() {
        // The emptiness check looks only at items, but shuffledList is what gets published.
        if (!items.isNullOrEmpty()) {
            viewModel._memes.value = shuffledList
            // Stop observing once memes have been delivered
            viewModel.observerJob?.cancel()
        } else {
            // Null or empty items publish null and leave observerJob running.
            viewModel._memes.value = null
        }
    }
}
