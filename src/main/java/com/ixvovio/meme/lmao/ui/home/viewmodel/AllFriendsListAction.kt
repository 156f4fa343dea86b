/*
 * Delivers a friend list to a listener: a non-empty list of UserEntity rows is mapped to User
 * models, while a null or empty list is reported as null.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity

class AllFriendsListAction(
    private val list: List<UserEntity>?,
    private val listener: ClickListener<List<User>?>
) {
    operator fun invoke() {
        if (list != null && list.isNotEmpty()) {

            listener.onClick(list.mapUsersEntityToUsers())
        } else {
            listener.onClick(null)
        }
    }
}
