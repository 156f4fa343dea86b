/*
 * Callable listener that reads a User from a Firebase snapshot and passes it, or null when the
 * snapshot doesn't parse, to the given listener.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.models.User
import com.google.firebase.database.DataSnapshot

class UserInfoOnlineListener(
    val listener: ClickListener<User?>,
    val viewModel: HomeViewModel
) : (DataSnapshot) -> Unit {
    override fun invoke(snap: DataSnapshot) {
        val user = snap.getValue(User::class.java)
        if (user != null) {
            listener.onClick(user)
        } else {
            listener.onClick(null)
        }

        // The loading indicator is hidden after the listener runs, in both the found and the null
        // case.
        viewModel.hideLoading()

    }
}
