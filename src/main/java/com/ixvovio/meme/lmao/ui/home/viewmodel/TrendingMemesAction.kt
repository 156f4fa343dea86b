/*
 * Writes a trending meme list straight into HomeViewModel._trendingMemes and stores null for a
 * null or empty list. It does not switch dispatchers, so the value is set on whatever thread calls
 * invoke.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.TrendingEntity

class TrendingMemesAction(
    private val list: List<TrendingEntity>?,
    private val model: HomeViewModel
) {
    operator fun invoke() {
        if (list != null && list.isNotEmpty()) {
            model._trendingMemes.value = list
        } else {
            model._trendingMemes.value = null
        }
    }
}
