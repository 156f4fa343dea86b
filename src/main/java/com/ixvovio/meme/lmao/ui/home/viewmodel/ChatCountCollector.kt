/*
 * Copies each emitted chat message count into the view model's _chatMessagesCount on the main
 * thread, writing zero for null.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatCountCollector(private val viewModel: HomeViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // emit returns without waiting, and the write runs later in viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (value != null) {
                viewModel._chatMessagesCount.value = value
            } else {
                viewModel._chatMessagesCount.value = 0
            }

        }
    }
}
