/*
 * Intercepts each remote notification OneSignal receives and copies it. It attaches an extender
 * that sets the primary app color, then completes the event with that copy so the recoloured
 * version is what gets displayed.
 */
package com.ixvovio.meme.lmao.notification

import android.content.Context

import androidx.core.app.NotificationCompat

import com.ixvovio.meme.lmao.R
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationExtender : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        // The lambda runs on the NotificationCompat.Builder when the notification is built, so the
        // color applies at display time.
        val extender = NotificationCompat.Extender { builder ->
            builder.setColor(context.resources.getColor(R.color.color_primary))
        }
        val notification = notificationReceivedEvent.notification
        val mutableNotification = notification.mutableCopy()
        mutableNotification.setExtender(extender)
        // Completing with the mutable copy, not the original, is what carries the extender
        // through.
        notificationReceivedEvent.complete(mutableNotification)
    }

}
