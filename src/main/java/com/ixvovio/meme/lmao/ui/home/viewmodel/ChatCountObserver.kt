/*
 * Hands each emitted chat count, null included, to a new ChatCountUpdater, created inside a
 * main-thread coroutine in viewModelScope, so emit does not wait for it.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatCountObserver(private val viewModel: HomeViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ChatCountUpdater(value, viewModel)
        }
    }
}
