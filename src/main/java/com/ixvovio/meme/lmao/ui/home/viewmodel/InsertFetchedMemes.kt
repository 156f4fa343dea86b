/*
 * Reads each child of a snapshot as a meme entity and inserts the memes one at a time into the
 * local database.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.google.firebase.database.DataSnapshot

internal suspend fun insertFetchedMemes(snapshot: DataSnapshot, model: HomeViewModel) {
    // A snapshot that does not exist inserts nothing.
    if (!snapshot.exists()) return
    for (child in snapshot.children) {
        val meme = child.getValue(MemeEntity::class.java)
        // A child with no value comes back as null and is skipped.
        if (meme != null) {
            model.entries.insertSingleMemesInDB(meme)
        }
    }
}
