/*
 * Handles OneSignal notifications both when they arrive with the app open and when the user taps
 * them. On arrival in the foreground, the notification is shown, appInFocus is set, and a
 * Notification model is posted to notifModel. On a tap, the same model is built from the payload's
 * notificationType and id. The tapped notification is removed from the tray, and the user is
 * routed to Friends, Home or Splash. The route depends on the login flag and on whether the
 * process is still in the foreground. In the background case, a back stack is assembled with
 * TaskStackBuilder.
 */
package com.ixvovio.meme.lmao.notification

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.models.Notification
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.ixvovio.meme.lmao.utils.BUNDLE_DATA
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.notifModel
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import org.json.JSONObject

class NotificationHandler(private val app: App, private val pref: PrefUtils) :
    OneSignal.OSNotificationOpenedHandler,
    OneSignal.OSNotificationWillShowInForegroundHandler {

    // Set once a notification arrives while the app is in the foreground, cleared by a tap after
    // the app has left it
    private var appInFocus = false

    //***************************lifecycle*******************************//
    override fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notificationData = notificationReceivedEvent.notification.additionalData
        // Completing with the unchanged notification lets it display even though the app is open.
        notificationReceivedEvent.complete(notificationReceivedEvent.notification)
        appInFocus = true
        val model = Notification(true)
        model.data = setNotificationData(notificationData)
        model.androidNotificationId = notificationReceivedEvent.notification.androidNotificationId
        // postValue hands the model to observers of notifModel, so open screens can react without
        // the user tapping.
        notifModel.postValue(model)
    }

    //***************************methods*******************************//
    private fun setNotificationData(data: JSONObject?): Notification.Data {
        // Starts from the default Data of a fresh Notification. Keys missing from the payload
        // become "" through optString. A null payload keeps the defaults.
        val modelData = Notification(true).data
        if (data != null) {
            modelData.notificationType = data.optString("notificationType", "")
            modelData.id = data.optString("id", "")
        }
        return modelData
    }

    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val notificationData = result.notification.additionalData
        val model = Notification(true)
        model.data = setNotificationData(notificationData)
        model.androidNotificationId = result.notification.androidNotificationId
        // The !! throws if OneSignal supplied no Android notification id.
        OneSignal.removeNotification(model.androidNotificationId!!)

        val data = model.data
        // The process is back to created when none of its activities is started: the app has left
        // the foreground.
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED) appInFocus = false

        // Activities are started from the Application context, so FLAG_ACTIVITY_NEW_TASK is
        // required. CLEAR_TOP brings back an existing instance of the target and drops the
        // activities above it.
        if (appInFocus) {
            // A null login flag counts as logged out and falls through to SplashActivity.
            if (pref.isGmailLoggedIn == true) {
                // Any notificationType other than the two known ones starts nothing.
                when (data.notificationType) {
                    NOTIFICATION_TYPE_FRIEND_REQUEST -> {
                        app.startActivity(
                            Intent(app, FriendsActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    NOTIFICATION_TYPE_MEME_FORWARD -> {
                        val bundle = Bundle()
                        bundle.putString(NOTIFICATION_TYPE, NOTIFICATION_TYPE_MEME_FORWARD)
                        // The nested bundle under BUNDLE_DATA tells HomeActivity that it was
                        // opened by a meme forward.
                        app.startActivity(
                            Intent(app, HomeActivity::class.java)
                                .putExtra(BUNDLE_DATA, bundle)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            } else {
                app.startActivity(
                    Intent(app, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else if (!appInFocus) {
            // In the background, a back stack is built so that Back from the opened screen leads
            // somewhere in the app instead of out of it.
            if (pref.isGmailLoggedIn == true) {
                when (data.notificationType) {
                    NOTIFICATION_TYPE_FRIEND_REQUEST -> {
                        // HomeActivity is placed beneath FriendsActivity, so Back from Friends
                        // returns Home.
                        TaskStackBuilder.create(app)
                            .addNextIntent(Intent(app, HomeActivity::class.java))
                            .addNextIntentWithParentStack(
                                Intent(app, FriendsActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                            .startActivities()
                    }
                    NOTIFICATION_TYPE_MEME_FORWARD -> {
                        val bundle = Bundle()
                        bundle.putString(NOTIFICATION_TYPE, NOTIFICATION_TYPE_MEME_FORWARD)
                        // HomeActivity is added together with any parent activities declared for
                        // it.
                        TaskStackBuilder.create(app)
                            .addNextIntentWithParentStack(
                                Intent(app, HomeActivity::class.java)
                                    .putExtra(BUNDLE_DATA, bundle)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                            .startActivities()
                    }
                }
            } else {
                // A logged-out user gets SplashActivity alone as the new task.
                TaskStackBuilder.create(app)
                    .addNextIntent(
                        Intent(app, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    .startActivities()
            }
        }
    }

}
