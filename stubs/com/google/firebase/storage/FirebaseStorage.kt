// Stand-in for Firebase Cloud Storage (a server): objects are files under <files dir>/firebase/storage.
package com.google.firebase.storage

import android.content.Context
import com.google.firebase.standInContext
import java.io.File

class FirebaseStorage private constructor(internal val app: Context) {
    /**
     * Unlike Cloud Storage, objects stay on this device and go when the app's data is cleared.
     */
    internal val dir = File(app.filesDir, "firebase/storage")

    val reference: StorageReference get() = StorageReference(this, emptyList())

    companion object {
        private var instance: FirebaseStorage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseStorage {
            val app = standInContext()
            return instance?.takeIf { it.app === app } ?: FirebaseStorage(app).also { instance = it }
        }
    }
}
