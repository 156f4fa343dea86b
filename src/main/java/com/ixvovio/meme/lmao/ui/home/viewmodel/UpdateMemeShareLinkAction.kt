/*
 * Suspending call that saves a meme share link for uniqueKey through HomeViewModel's entries.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

internal class UpdateMemeShareLinkAction(
    private val model: HomeViewModel,
    private val memeLink: String,
    private val uniqueKey: String,
) {
    suspend operator fun invoke() {
        model.entries.updateMemeShareLink(memeLink, uniqueKey)
    }
}
