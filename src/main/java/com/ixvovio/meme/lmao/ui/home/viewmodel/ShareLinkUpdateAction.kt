/*
 * Suspends while model.entries stores memeLink against uniqueKey through
 * updateTrendingMemeShareLink, so it must be invoked from a coroutine.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

class ShareLinkUpdateAction(
    private val model: HomeViewModel,
    private val memeLink: String,
    private val uniqueKey: String
) {
    suspend operator fun invoke() {
        model.entries
            .updateTrendingMemeShareLink(memeLink, uniqueKey)
    }
}
