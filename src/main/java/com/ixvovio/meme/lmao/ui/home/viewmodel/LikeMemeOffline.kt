/*
 * Copies a meme's fields into an OfflineSyncLikesEntity stamped with the current time and stores
 * it through viewModel.entries.insertMemeLikeInDbOffline.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp

internal class LikeMemeOffline(private val meme: MemeEntity,private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        // The arguments are positional, so their order must match the OfflineSyncLikesEntity
        // constructor; the literal false sits between subreddit and totalLike, and the last
        // argument is the time of this call.
        val offlineSyncLikesEntity = OfflineSyncLikesEntity(
            meme.id,
            meme.memeUrlPreview,
            meme.memeUrl,
            meme.postUrl,
            meme.fromReddit,
            meme.type,
            meme.time,
            meme.title,
            meme.author,
            meme.subreddit,
            false,
            meme.totalLike,
            meme.hashtag,
            meme.region,
            getCurrentTimestamp()
        )

        viewModel.entries.insertMemeLikeInDbOffline(offlineSyncLikesEntity)
    }
}
