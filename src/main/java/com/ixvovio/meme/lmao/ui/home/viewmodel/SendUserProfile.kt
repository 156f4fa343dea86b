/*
 * Maps a stored user entity to a User and passes it to the listener. With no entity it passes
 * null, so the listener is called once either way.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity

 suspend fun sendUserProfile(userEntity: UserEntity?, listener: ClickListener<User?>) {
    if (userEntity != null) {
        listener.onClick(userEntity.mapUserEntityToUser())
    } else {
        listener.onClick(null)
    }
}
