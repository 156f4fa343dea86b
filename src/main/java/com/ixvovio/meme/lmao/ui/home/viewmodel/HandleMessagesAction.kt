/*
 * Reads one database snapshot as a MessageEntity and stores it through viewModel.entries; when
 * getValue returns null, nothing is inserted.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.google.firebase.database.DataSnapshot

internal class HandleMessagesAction(private val snapshot: DataSnapshot,private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val messageEntity = snapshot.getValue(MessageEntity::class.java)
        messageEntity?.let {
            viewModel.entries.insertMessagesInDB(messageEntity)
        }
    }
}
