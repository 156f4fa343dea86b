/*
 * Stores a like read from a Firebase snapshot in the local database, skipping snapshots that don't
 * map to LikeEntity.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.google.firebase.database.DataSnapshot

suspend fun HomeViewModel.handleLikeCounter(snap: DataSnapshot) {
    val like = snap.getValue(LikeEntity::class.java)
    if (like != null) {
        entries.insertMemeLikeInDb(like)
    }
}
