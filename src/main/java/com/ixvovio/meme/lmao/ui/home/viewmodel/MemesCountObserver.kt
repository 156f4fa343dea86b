package com.ixvovio.meme.lmao.ui.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MemesCountObserver(private val viewModel: HomeViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            // Null or counts up to 25 are ignored; the first count of 26 or more stops this
            // observer and calls observeMemes, so later inserts don't post the list again.
            if (value > 25) {
                viewModel.observerJob?.cancel()
                viewModel.observeMemes()
            }
        }
    }

}
