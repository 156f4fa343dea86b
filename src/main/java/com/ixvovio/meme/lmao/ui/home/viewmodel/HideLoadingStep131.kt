package com.ixvovio.meme.lmao.ui.home.viewmodel

/**
 * Holds only the model; each call just hides its loading state.
 */
internal class HideLoadingStep131(private val model: HomeViewModel) {
    suspend operator fun invoke() {
        model.hideLoading()
    }
}
