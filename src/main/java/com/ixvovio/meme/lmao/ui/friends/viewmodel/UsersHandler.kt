/*
 * Parses a user snapshot, marks it when it belongs to the signed-in account, and inserts it into
 * the local store.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.models.User
import com.google.firebase.database.DataSnapshot

internal class UsersHandler(
    private val snap: DataSnapshot, private val viewModel: FriendsViewModel
) {
    suspend fun handle() {
        snap.getValue(User::class.java)
            ?.also { user ->
                // Flag the signed-in user's own record
                if (user.uid == viewModel.pref.uid)
                    user.self = true
                // The self flag is set before the insert, so the stored row already carries it.
                viewModel.entries.insertUsersInDb(user)
            }
    }
}
