/*
 * Marks the given meme as seen and saves that same changed entity through the view model's
 * entries.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.MemeEntity

internal suspend fun changeMemeToSeen(meme: MemeEntity, model: HomeViewModel) {
    meme.seen = true
    model.entries.updateMeme(meme)
}
