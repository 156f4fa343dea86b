/*
 * Records the chosen friends' ids on the message, then forwards it first to the sender's own copy
 * and then to each selected friend in list order.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import android.util.Log
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.google.gson.Gson

internal fun forwardMemeToSelectedFriends(friends: ArrayList<User>, message: MessageEntity?, model: HomeViewModel) {
    // A failure while building the ids is only logged, so forwarding still goes ahead.
    try {
        val friendsIds = friends.map { it.uid }
        // Friends with uids a and b give the JSON string ["a","b"]; a null message skips this step
        // and is forwarded as null.
        message?.receiverUserIds = Gson().toJson(friendsIds)
    } catch (e: java.lang.Exception) {
        Log.e("Exception", "Error Fetching Friends Ids")
    }
    model.forwardMemeToSelf(message)
    for (friend in friends) {
        model.forwardMemeToFriends(friend, message)
    }
}
