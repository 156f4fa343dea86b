// Stand-in for Firebase Cloud Messaging (a push service): a plain object with a registration token made
// once per install and topic subscriptions kept in this app's shared preferences ("firebase_messaging").
// No message ever arrives through it.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standInContext
import java.util.UUID

class FirebaseMessaging private constructor(private val app: Context) {
    private val prefs = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)

    val token: Task<String>
        get() = synchronized(this) {
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            Tasks.forResult(token)
        }

    fun subscribeToTopic(topic: String): Task<Void> = synchronized(this) {
        prefs.edit().putStringSet("topics", prefs.getStringSet("topics", emptySet())!! + topic).apply()
        Tasks.forResult(null)
    }

    companion object {
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging {
            val app = standInContext()
            return instance?.takeIf { it.app === app } ?: FirebaseMessaging(app).also { instance = it }
        }
    }
}
