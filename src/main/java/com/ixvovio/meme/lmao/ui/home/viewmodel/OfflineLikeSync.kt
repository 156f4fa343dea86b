/*
 * Sets the sync flag on one offline like record, then passes it to entries.updateOfflineLikes to
 * store that change.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity

class OfflineLikeSync(
    private val likedMeme: OfflineSyncLikesEntity,
    private val viewModel: HomeViewModel
) {
    suspend fun sync() {
        likedMeme.sync = true
        viewModel.entries.updateOfflineLikes(likedMeme)
    }
}
