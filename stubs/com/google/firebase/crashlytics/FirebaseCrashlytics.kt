// Stand-in for Firebase Crashlytics (a crash-report service): a plain object that only keeps the
// collection switch and sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
