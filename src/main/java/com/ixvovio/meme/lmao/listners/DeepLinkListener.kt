/*
 * Reports a deep-link outcome: success may still carry a null Uri, while failure carries nothing.
 */
package com.ixvovio.meme.lmao.listners

import android.net.Uri

interface DeepLinkListener {
    fun onSuccess(uri: Uri?)
    fun onFailure()
}
