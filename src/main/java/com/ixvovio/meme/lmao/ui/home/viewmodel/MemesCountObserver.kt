package com.ixvovio.meme.lmao.ui.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MemesCountObserver(private val viewModel: HomeViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            // Null or counts up to 25 are ignored; 26 and above call observeMemes.
            if (value > 25) {
                viewModel.observeMemes()
            }
        }
    }

}
