/*
 * Stores trending posts from a snapshot only when they are recent enough.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.utils.getTimestampOfDay
import com.google.firebase.database.DataSnapshot

internal class TrendingPostsHandler(
    private val snap: DataSnapshot, private val viewModel: FriendsViewModel
) {
    suspend fun handle() {
        snap.getValue(TrendingEntity::class.java)
            ?.also {
                // A post with a null createdAt, or one earlier than the value returned by
                // getTimestampOfDay(5), is dropped.
                if (it.createdAt != null && it.createdAt!! >= getTimestampOfDay(5)) {
                    viewModel.entries.insertTrendingMemesInDB(it)
                }
            }
    }
}
