/*
 * Turns a pending dynamic-link result into a DeepLinkListener callback, then hides the view
 * model's loading indicator.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class ParseDynamicLinkCallback(
    private val listener: DeepLinkListener,
    private val model: FriendsViewModel
) : Function1<PendingDynamicLinkData?, Unit> {

    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {

        // A null result takes the failure path, and only non-null data passes its link on.
        if (pendingDynamicLinkData != null) {
            listener.onSuccess(pendingDynamicLinkData.link)
        } else {
            listener.onFailure()
        }

        // Runs after either branch, so loading ends whether or not a link arrived.
        model.hideLoading()
    }

}
