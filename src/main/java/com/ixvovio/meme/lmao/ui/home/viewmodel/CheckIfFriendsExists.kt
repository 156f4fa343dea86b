/*
 * Tells the listener whether any friends are present; a null list and an empty list both report
 * false, any other list reports true.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.room.entity.UserEntity

internal fun checkIfFriendsExists(friends: List<UserEntity>?, listener: ClickListener<Boolean>) {
    if (!friends.isNullOrEmpty()) {
        listener.onClick(true)
    } else {
        listener.onClick(false)
    }
}
