/*
 * Parses one snapshot as a LikeEntity and stores it locally; snapshots that fail to parse are
 * skipped.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.google.firebase.database.DataSnapshot

internal class LikeCounterHandler(
    private val snap: DataSnapshot, private val viewModel: FriendsViewModel
) {
    suspend fun handle() {
        snap.getValue(LikeEntity::class.java)
            ?.also { viewModel.entries.insertMemeLikeInDb(it) }
    }
}
