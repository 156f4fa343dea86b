/*
 * Wraps a single call to HomeViewModel.hideLoading so it can be run as an action.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

class HideLoadingAction(
    private val model: HomeViewModel
) {
    operator fun invoke() {
        model.hideLoading()
    }
}
