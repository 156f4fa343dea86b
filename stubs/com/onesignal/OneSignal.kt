// Stand-in for OneSignal 4.x (com.onesignal:OneSignal, not served), a push server, reduced to what one device can
// do alone. The device gets a player id once, kept in its own SharedPreferences ("OneSignal"); subscription
// observers hear of it when it is first made. postNotification answers success (recipients: 1 when this device's
// player id is among include_player_ids, else 0) and delivers to this device only, on the main looper: the
// manifest's com.onesignal.NotificationServiceExtension meta-data class is called first, then, while an activity
// is started, the NotificationWillShowInForeground handler; a notification they complete with is posted as an
// Android notification and its open is handed at once to the NotificationOpened handler (as if tapped), so a
// notification's routing can be seen on one device. Other devices' player ids reach no one.
package com.onesignal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import kotlin.random.Random

object OneSignal {
    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    interface OSNotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenedResult)
    }

    interface OSNotificationWillShowInForegroundHandler {
        fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent)
    }

    interface OSRemoteNotificationReceivedHandler {
        fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent)
    }

    interface PostNotificationResponseHandler {
        fun onSuccess(response: JSONObject?)
        fun onFailure(response: JSONObject?)
    }

    private const val CHANNEL_ID = "onesignal_default"
    private var context: Context? = null
    private var appId: String? = null
    private var playerId: String? = null
    private var logLevel = LOG_LEVEL.WARN
    private var unsubscribeWhenDisabled = false
    private var startedActivities = 0
    private val observers = mutableListOf<OSSubscriptionObserver>()
    private var openedHandler: OSNotificationOpenedHandler? = null
    private var foregroundHandler: OSNotificationWillShowInForegroundHandler? = null

    private val activityCounter = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) { startedActivities++ }
        override fun onActivityStopped(activity: Activity) { startedActivities-- }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** A new application (a new process, or a new test) starts from a clean state. */
    @JvmStatic
    fun initWithContext(context: Context) {
        val app = context.applicationContext
        if (app === this.context) return
        (this.context as? Application)?.unregisterActivityLifecycleCallbacks(activityCounter)
        this.context = app
        (app as? Application)?.registerActivityLifecycleCallbacks(activityCounter)
        startedActivities = 0
        playerId = null
        observers.clear()
        openedHandler = null
        foregroundHandler = null
        register()
    }

    @JvmStatic
    fun setAppId(newAppId: String) {
        appId = newAppId
        register()
    }

    /**
     * visualLevel is ignored here, whereas the real SDK also shows messages at that level on
     * screen as alert dialogs.
     */
    @JvmStatic
    fun setLogLevel(logCatLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {
        logLevel = logCatLevel
    }

    /** The stand-in gathers no location, so there is nothing to share or withhold. */
    @JvmStatic
    fun setLocationShared(enable: Boolean) {}

    @JvmStatic
    fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) {
        unsubscribeWhenDisabled = set
    }

    @JvmStatic
    fun addSubscriptionObserver(observer: OSSubscriptionObserver) {
        observers.add(observer)
    }

    @JvmStatic
    fun setNotificationOpenedHandler(handler: OSNotificationOpenedHandler?) {
        openedHandler = handler
    }

    @JvmStatic
    fun setNotificationWillShowInForegroundHandler(handler: OSNotificationWillShowInForegroundHandler?) {
        foregroundHandler = handler
    }

    /** Null until initWithContext has been called. */
    @JvmStatic
    fun getDeviceState(): OSDeviceState? = context?.let { OSDeviceState(isSubscribed(), playerId) }

    @JvmStatic
    fun removeNotification(id: Int) {
        context?.let { NotificationManagerCompat.from(it).cancel(id) }
    }

    @JvmStatic
    fun postNotification(json: JSONObject, handler: PostNotificationResponseHandler?) {
        log(LOG_LEVEL.DEBUG, "postNotification: $json")
        if (context == null || appId == null) {
            val error = JSONObject().put("errors", JSONArray().put("OneSignal is not initialized"))
            post { handler?.onFailure(error) }
            return
        }
        val ids = json.optJSONArray("include_player_ids")
        val toThisDevice = ids != null && (0 until ids.length()).any { ids.optString(it) == playerId }
        val id = UUID.randomUUID().toString()
        val response = JSONObject().put("id", id).put("recipients", if (toThisDevice) 1 else 0)
        post {
            handler?.onSuccess(response)
            if (toThisDevice) receive(id, json)
        }
    }

    private fun register() {
        val ctx = context ?: return
        if (appId == null || playerId != null) return
        val prefs = ctx.getSharedPreferences("OneSignal", Context.MODE_PRIVATE)
        val stored = prefs.getString("player_id", null)
        val id = stored ?: UUID.randomUUID().toString().also { prefs.edit().putString("player_id", it).apply() }
        playerId = id
        if (stored == null) post {
            val changes = OSSubscriptionStateChanges(OSSubscriptionState(false, null), OSSubscriptionState(isSubscribed(), id))
            observers.toList().forEach { it.onOSSubscriptionChanged(changes) }
        }
    }

    private fun isSubscribed(): Boolean {
        val ctx = context ?: return false
        // A player id alone counts as subscribed here, whereas the real SDK also needs a push
        // token from the platform's push service.
        return playerId != null && (!unsubscribeWhenDisabled || NotificationManagerCompat.from(ctx).areNotificationsEnabled())
    }

    private fun receive(id: String, json: JSONObject) {
        val ctx = context ?: return
        val notification = OSNotification(
            id, Random.nextInt(1, Int.MAX_VALUE),
            json.optJSONObject("headings")?.optString("en"), json.optJSONObject("contents")?.optString("en"),
            json.optJSONObject("data"), json.optString("big_picture").ifEmpty { null }, json.toString()
        )
        val extension = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.onesignal.NotificationServiceExtension")
        if (extension == null) {
            willShow(notification)
            return
        }
        val handler = Class.forName(if (extension.startsWith(".")) ctx.packageName + extension else extension)
            .getDeclaredConstructor().newInstance() as OSRemoteNotificationReceivedHandler
        handler.remoteNotificationReceived(ctx, OSNotificationReceivedEvent(notification, ::willShow))
    }

    private fun willShow(notification: OSNotification?) {
        notification ?: return
        val handler = foregroundHandler
        if (handler != null && startedActivities > 0) {
            // If the handler never calls complete, this notification is never shown or opened,
            // whereas the real SDK completes the event by itself after a timeout.
            handler.notificationWillShowInForeground(OSNotificationReceivedEvent(notification, ::display))
        } else {
            display(notification)
        }
    }

    private fun display(notification: OSNotification?) {
        val ctx = context ?: return
        notification ?: return
        val manager = NotificationManagerCompat.from(ctx)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Notifications").build()
        )
        // The builder sets no content intent and draws no big_picture, whereas the real SDK opens
        // the app on tap and shows a big picture style.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(ctx.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(notification.title ?: ctx.applicationInfo.loadLabel(ctx.packageManager))
            .setContentText(notification.body)
            .setAutoCancel(true)
        notification.notificationExtender?.let { builder.extend(it) }
        if (manager.areNotificationsEnabled()) manager.notify(notification.androidNotificationId, builder.build())
        log(LOG_LEVEL.DEBUG, "shown and opened: ${notification.notificationId}")
        openedHandler?.notificationOpened(OSNotificationOpenedResult(notification))
    }

    private fun log(level: LOG_LEVEL, message: String) {
        if (level != LOG_LEVEL.NONE && level <= logLevel) Log.println(Log.ASSERT - level.ordinal + 1, "OneSignal", message)
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
