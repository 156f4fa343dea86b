// Stand-in for OneSignal 4.x notification types (com.onesignal:OneSignal, not served); see OneSignal.kt.
package com.onesignal

import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.json.JSONObject

/** A received notification: title/body from the payload's "headings"/"contents" ("en"), additionalData its "data". */
open class OSNotification internal constructor(
    val notificationId: String,
    val androidNotificationId: Int,
    val title: String?,
    val body: String?,
    val additionalData: JSONObject?,
    val bigPicture: String?,
    val rawPayload: String
) {
    internal var notificationExtender: NotificationCompat.Extender? = null

    fun mutableCopy() = OSMutableNotification(this)
}

class OSMutableNotification internal constructor(source: OSNotification) : OSNotification(
    source.notificationId, source.androidNotificationId, source.title, source.body,
    source.additionalData, source.bigPicture, source.rawPayload
) {
    init {
        notificationExtender = source.notificationExtender
    }

    /** The extender is applied to the Android notification's builder when it is shown. */
    fun setExtender(extender: NotificationCompat.Extender?) {
        notificationExtender = extender
    }
}

/**
 * Handed to the service extension and to the foreground handler. complete(notification) goes on with that
 * notification (null: it is not shown); the next step runs on the main looper after the caller returns.
 */
class OSNotificationReceivedEvent internal constructor(
    val notification: OSNotification,
    private val next: (OSNotification?) -> Unit
) {
    private var completed = false

    fun complete(notification: OSNotification?) {
        if (completed) return
        completed = true
        Handler(Looper.getMainLooper()).post { next(notification) }
    }
}

class OSNotificationOpenedResult internal constructor(val notification: OSNotification)

interface OSSubscriptionObserver {
    fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?)
}

class OSSubscriptionStateChanges internal constructor(val from: OSSubscriptionState, val to: OSSubscriptionState)
