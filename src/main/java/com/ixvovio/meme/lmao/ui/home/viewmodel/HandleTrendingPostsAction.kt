/*
 * Reads one snapshot as a TrendingEntity and stores it through viewModel.entries only when its
 * creation time passes the cutoff check.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.utils.getTimestampOfDay
import com.google.firebase.database.DataSnapshot

internal class HandleTrendingPostsAction(private val snapshot: DataSnapshot,private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val trendingMeme = snapshot.getValue(TrendingEntity::class.java)
        trendingMeme?.let {
            // A missing createdAt drops the post; otherwise createdAt must be at or after
            // getTimestampOfDay(5).
            if (it.createdAt != null && it.createdAt!! >= getTimestampOfDay(5)) {
                viewModel.entries.insertTrendingMemesInDB(trendingMeme)
            }
        }
    }
}
