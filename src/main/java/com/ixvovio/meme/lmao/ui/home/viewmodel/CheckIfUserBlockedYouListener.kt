/*
 * Callback for a database snapshot that reports the inverse of its existence to the listener: an
 * existing snapshot sends false, and a missing one sends true.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.google.firebase.database.DataSnapshot

internal class CheckIfUserBlockedYouListener(private val listener: ClickListener<Boolean>) :
    (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            listener.onClick(false)
        } else {
            listener.onClick(true)
        }
    }
}
