/*
 * Delivers one user snapshot to a click listener and then hides the view model's loading state. As
 * a Function1, it can be passed wherever a (DataSnapshot) -> Unit callback is expected.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.models.User
import com.google.firebase.database.DataSnapshot

internal class UserInfoOnlineHandler(
    private val listener: ClickListener<User?>,
    private val viewModel: FriendsViewModel
) : Function1<DataSnapshot, Unit> {
    override fun invoke(snap: DataSnapshot) {
        snap.getValue(User::class.java)
            ?.also { listener.onClick(it) } ?: listener.onClick(null)
        // Runs after both the user and the null outcome, so loading is always cleared.
        viewModel.hideLoading()
    }
}
