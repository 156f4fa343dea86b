/*
 * Publishes the trending meme count to _trendingMemeCount, turning null into 0: null gives 0, 7
 * gives 7.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

internal class SetupCountObserverAction(private val count: Int?,private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        if (count != null) {
            viewModel._trendingMemeCount.value = count
        } else {
            viewModel._trendingMemeCount.value = 0
        }
    }
}
