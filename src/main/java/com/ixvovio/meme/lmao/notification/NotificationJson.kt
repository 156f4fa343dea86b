/*
 * Builds OneSignal create-notification payloads for friend requests, accepted requests and meme
 * forwards, and posts them with sendNotification. Each builder formats a JSON string, quoting
 * every user-supplied value with JSONObject.quote, and parses it with org.json, which accepts the
 * single-quoted keys. The data block's notificationType and id are what NotificationHandler reads
 * back on arrival and tap. A builder returns null when the receiver has no player ids, so nothing
 * can be sent.
 */
package com.ixvovio.meme.lmao.notification

import android.util.Log

import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.utils.getStringResource
import com.google.gson.Gson
import com.onesignal.OneSignal

import org.json.JSONObject

/**
 * This is the bundle key HomeActivity receives when opened from a meme-forward notification.
 */
const val NOTIFICATION_TYPE = "notification_type"
const val NOTIFICATION_TYPE_MEME_FORWARD = "meme_forward"
const val NOTIFICATION_TYPE_FRIEND_REQUEST = "friend_request"

/**
 * Both outcomes are only logged; failures are not retried or reported to the caller.
 */
fun sendNotification(json: JSONObject) {
    OneSignal.postNotification(json, object : OneSignal.PostNotificationResponseHandler {
        override fun onSuccess(response: JSONObject?) {
            Log.e("NOTIFICATION", "onSuccess: " + Gson().toJson(response))
        }

        override fun onFailure(response: JSONObject?) {
            Log.e("NOTIFICATION", "onFailure: " + Gson().toJson(response))
        }

    })
}

fun createRequestSentNotification(sender: User, receiver: User): JSONObject? {
    val heading = getStringResource(R.string.new_friend_req)
    val content = "${sender.name} ${getStringResource(R.string.sent_req)}"
    val senderId = sender.uid
    // This returns null early when the receiver has no registered player ids, so callers must skip
    // sending.
    val playerIds = createPlayerIdString(receiver.playerIds) ?: return null
    val sound = "default"
    val appId = "YOUR_ONESIGNAL_APP_ID"
    // Quoting escapes quotes in names, so a sender named O"Neil cannot break the parse.
    val notifData =
        "{'headings': {'en': ${JSONObject.quote(heading)}}, 'contents': {'en': ${JSONObject.quote(content)}}, 'data':{'notificationType':'$NOTIFICATION_TYPE_FRIEND_REQUEST', 'id':${JSONObject.quote(senderId)}}, 'sound':'$sound', 'include_player_ids': [$playerIds], 'app_id':'$appId'}"
    return JSONObject(notifData)
}

fun createAcceptedRequestNotification(sender: User, receiver: User): JSONObject? {
    val heading = getStringResource(R.string.friend_accept)
    val content = "${sender.name} ${getStringResource(R.string.accept_req)}"
    val senderId = sender.uid
    val playerIds = createPlayerIdString(receiver.playerIds) ?: return null
    val sound = "default"
    val appId = "YOUR_ONESIGNAL_APP_ID"
    val notifData =
        "{'headings': {'en': ${JSONObject.quote(heading)}}, 'contents': {'en': ${JSONObject.quote(content)}}, 'data':{'notificationType':'$NOTIFICATION_TYPE_FRIEND_REQUEST', 'id':${JSONObject.quote(senderId)}}, 'sound':'$sound', 'include_player_ids': [$playerIds], 'app_id':'$appId'}"
    return JSONObject(notifData)
}

fun createMemeForwardNotification(
    sender: User,
    receiver: User,
    meme: MessageEntity
): JSONObject? {
    val content = "${sender.name} ${getStringResource(R.string.shared_meme)}"
    val memeId = meme.id
    val picture = meme.memeUrl
    val playerIds = createPlayerIdString(receiver.playerIds) ?: return null
    val sound = "default"
    val appId = "YOUR_ONESIGNAL_APP_ID"
    // This payload has no heading. The meme id is stringified, and a null memeUrl becomes the text
    // "null" through the template.
    val notifData =
        "{'contents': {'en': ${JSONObject.quote(content)}}, 'data':{'notificationType':'$NOTIFICATION_TYPE_MEME_FORWARD', 'id':${JSONObject.quote("$memeId")}}, 'big_picture':${JSONObject.quote("$picture")}, 'sound':'$sound', 'include_player_ids': [$playerIds], 'app_id':'$appId'}"
    return JSONObject(notifData)
}

/**
 * Joins the ids into the body of a JSON array. For example, [a, b] becomes "a","b", which the
 * callers wrap in brackets. Null or empty input yields null.
 */
fun createPlayerIdString(playerIds: ArrayList<String>?): String? {
    return if (playerIds.isNullOrEmpty()) {
        null
    } else {
        val playerIdsString = StringBuilder()
        playerIds.forEachIndexed { index, playerId ->
            if (index == playerIds.size - 1) {
                playerIdsString.append(JSONObject.quote(playerId))
            } else {
                playerIdsString.append(JSONObject.quote(playerId)).append(",")
            }
        }
        playerIdsString.toString()
    }
}
