package com.ixvovio.meme.lmao.ui.home.viewmodel

internal class UpdateMessageMemeShareLinkAction(
    private val model: HomeViewModel,
    private val memeLink: String,
    private val uniqueKey: String,
) {
    suspend operator fun invoke() {
        // Writes the message share link, with the link first and then the key.
        model.entries.updateMessageMemeShareLink(memeLink, uniqueKey)
    }
}
