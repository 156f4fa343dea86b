/*
 * Maps a UserEntity list to User models and hands the result to the listener once. friendList
 * stays null when the input is null or empty, so the listener then receives null.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity

class FriendsOneTimeAction(
    private val list: List<UserEntity>?,
    private val listener: ClickListener<List<User>?>
) {
    operator fun invoke() {
        var friendList: List<User>? = null
        if (list != null && list.isNotEmpty()) {
            friendList = list.mapUsersEntityToUsers()
        }
        listener.onClick(friendList)
    }
}
