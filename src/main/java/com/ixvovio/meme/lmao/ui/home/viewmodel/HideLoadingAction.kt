package com.ixvovio.meme.lmao.ui.home.viewmodel

/**
 * Adds nothing beyond calling the view model's hideLoading when invoked.
 */
class HideLoadingAction(
    private val model: HomeViewModel
) {
    operator fun invoke() {
        model.hideLoading()
    }
}
