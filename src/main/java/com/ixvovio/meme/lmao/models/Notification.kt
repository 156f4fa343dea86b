/*
 * Serializable notification model whose payload is read by Gson from the nameValuePairs key
 * through @SerializedName names. The only constructor takes the observe flag, and
 * setNeedToBeObserved returns the same instance so the flag can be changed within a call chain.
 */
package com.ixvovio.meme.lmao.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Notification : Serializable {

    var isInNeedToBeObserved: Boolean = false

    @SerializedName("nameValuePairs")
    var data: Data = Data()

    /**
     * All fields default to empty strings, so JSON keys that are absent leave blanks rather than
     * nulls.
     */
    class Data {
        @SerializedName("notification_type")
        var notificationType: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("desc")
        var desc: String = ""

        @SerializedName("image")
        var image: String = ""

        @SerializedName("id")
        var id: String = ""
    }


    var androidNotificationId: Int = 0

    fun setNeedToBeObserved(isInNeedToBeObserved: Boolean): Notification {
        this.isInNeedToBeObserved = isInNeedToBeObserved
        return this
    }

    constructor(isInNeedToBeObserved: Boolean) {
        this.isInNeedToBeObserved = isInNeedToBeObserved
    }
}
