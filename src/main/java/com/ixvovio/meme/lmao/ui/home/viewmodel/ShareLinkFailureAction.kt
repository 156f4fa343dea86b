/*
 * Reports a failed share-link request by calling the listener with null instead of a link.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener

class ShareLinkFailureAction(
    private val listener: ClickListener<String?>
) {
    operator fun invoke() {
        listener.onClick(null)
    }
}
