/*
 * Holds an OfflineViewModel supplied by injection and exposes startOfflineUploads.
 */
package com.ixvovio.meme.lmao.room.offline

import javax.inject.Inject

class OfflineDB @Inject constructor(
    private val viewModel: OfflineViewModel
) {

    fun startOfflineUploads() {
    }
}
