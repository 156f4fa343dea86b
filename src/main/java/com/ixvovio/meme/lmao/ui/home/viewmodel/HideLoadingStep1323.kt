package com.ixvovio.meme.lmao.ui.home.viewmodel

/**
 * Declared as operator invoke, so callers run it as step().
 */
internal class HideLoadingStep1323(private val model: HomeViewModel) {
    suspend operator fun invoke() {
        model.hideLoading()
    }
}
