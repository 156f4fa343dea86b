/*
 * Collects lists of chat messages from a flow and publishes each one into HomeViewModel's
 * _chatMessagesSync field. Each emit launches a coroutine on the main dispatcher in
 * viewModelScope, so emit returns before the value is actually set.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.ixvovio.meme.lmao.room.entity.MessageEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ChatMessagesCollector(
    private val model: HomeViewModel
) : FlowCollector<List<MessageEntity>?> {
    override suspend fun emit(value: List<MessageEntity>?) {
        // LiveData must be updated on the main thread
        model.viewModelScope.launch(Dispatchers.Main) {
            // An empty list is stored as null, so observers see one single "no messages" state.
            if (value != null && value.isNotEmpty()) {
                model._chatMessagesSync.value = value
            } else {
                model._chatMessagesSync.value = null
            }
        }
    }
}
