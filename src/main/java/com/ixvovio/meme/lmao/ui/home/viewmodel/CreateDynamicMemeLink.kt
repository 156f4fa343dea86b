/*
 * Answers the listener with null on every call and builds no link.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener

internal fun createDynamicMemeLink(listener: ClickListener<String?>) {
    listener.onClick(null)
}
