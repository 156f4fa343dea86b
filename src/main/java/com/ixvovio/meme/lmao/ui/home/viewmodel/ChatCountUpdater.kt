package com.ixvovio.meme.lmao.ui.home.viewmodel

/**
 * Publishes the chat message count as soon as it is built, with null published as 0.
 */
internal class ChatCountUpdater(count: Int?, viewModel: HomeViewModel) {
    init {
        viewModel._chatMessagesCount.value = count ?: 0
    }
}
