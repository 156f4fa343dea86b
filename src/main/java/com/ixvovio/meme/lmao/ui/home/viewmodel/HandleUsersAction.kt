/*
 * Reads one snapshot as a User, sets self when its uid matches pref.uid, then inserts it through
 * viewModel.entries; a null read inserts nothing.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.models.User
import com.google.firebase.database.DataSnapshot

internal class HandleUsersAction(private val snapshot: DataSnapshot,private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val user = snapshot.getValue(User::class.java)
        user?.let {
            // Mark the signed-in user's own record
            if(it.uid == viewModel.pref.uid) user.self = true
            viewModel.entries.insertUsersInDb(user)
        }
    }
}
