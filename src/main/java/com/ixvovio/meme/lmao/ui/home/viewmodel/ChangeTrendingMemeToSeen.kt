/*
 * Sets the trending meme's seen flag, then persists that same entity through the view model's
 * entries.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.TrendingEntity

internal suspend fun changeTrendingMemeToSeen(meme: TrendingEntity, model: HomeViewModel) {
    meme.seen = true
    model.entries.updateTrendingMeme(meme)
}
