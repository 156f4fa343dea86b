/*
 * Parses one snapshot as a MessageEntity and stores it locally; snapshots that fail to parse are
 * skipped.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.google.firebase.database.DataSnapshot

internal class MessagesHandler(
    private val snap: DataSnapshot, private val viewModel: FriendsViewModel
) {
    suspend fun handle() {
        snap.getValue(MessageEntity::class.java)
            ?.also { viewModel.entries.insertMessagesInDB(it) }
    }
}
