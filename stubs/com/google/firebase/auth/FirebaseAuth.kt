// Stand-in for Firebase Authentication (a sign-in service): users live in this app's shared preferences
// ("firebase_auth"). Anonymous sign-in makes a user with a new uid; a Google credential links to, or
// signs in, the user its Google account belongs to. The signed-in user survives a restart. Signing in
// asks the server, so it fails without the device's internet connection.
package com.google.firebase.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.standInContext
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor(private val app: Context) {
    private val prefs = app.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser? get() = prefs.getString(CURRENT, null)?.let { user(it) }

    fun signInAnonymously(): Task<AuthResult> {
        unreachable()?.let { return it }
        val user = currentUser?.takeIf { it.isAnonymous } ?: save(newUid(), null)
        return signedIn(user)
    }

    /** Signs in the user the credential's Google account belongs to, or a new user for that account. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = synchronized(this) {
        unreachable()?.let { return it }
        val google = credential.profile() ?: return Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed"))
        val user = prefs.getString(GOOGLE + google.uid, null)?.let { user(it) } ?: save(newUid(), google)
        signedIn(user)
    }

    fun signOut() {
        prefs.edit().remove(CURRENT).apply()
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> = synchronized(this) {
        unreachable()?.let { return it }
        val google = credential.profile() ?: return Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed"))
        val owner = prefs.getString(GOOGLE + google.uid, null)
        if (owner != null && owner != user.uid) return Tasks.forException(IllegalStateException("This credential is already associated with a different user account."))
        if (user.google != null) return Tasks.forException(IllegalStateException("User has already been linked to the given provider."))
        signedIn(save(user.uid, google))
    }

    /** Signing in asks the server: without an internet connection the call fails. */
    private fun unreachable(): Task<AuthResult>? {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) return null
        return Tasks.forException(FirebaseNetworkException("A network error (such as timeout, interrupted connection or unreachable host) has occurred."))
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        prefs.edit().putString(CURRENT, user.uid).apply()
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    private fun save(uid: String, google: ProviderInfo?): FirebaseUser {
        val json = JSONObject().put("uid", uid)
        google?.let { json.put("sub", it.uid).put("email", it.email).put("name", it.displayName).put("photo", it.photoUrl?.toString()) }
        val edit = prefs.edit().putString(USER + uid, json.toString())
        if (google != null) edit.putString(GOOGLE + google.uid, uid)
        edit.apply()
        return FirebaseUser(this, uid, google)
    }

    private fun user(uid: String): FirebaseUser? = prefs.getString(USER + uid, null)?.let { JSONObject(it) }?.let { j ->
        FirebaseUser(this, uid, j.optString("sub").ifEmpty { null }?.let {
            ProviderInfo(GoogleAuthProvider.PROVIDER_ID, it, j.optString("email").ifEmpty { null },
                j.optString("name").ifEmpty { null }, j.optString("photo").ifEmpty { null })
        })
    }

    companion object {
        private const val CURRENT = "current"
        private const val USER = "user:"
        private const val GOOGLE = "google:"
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = standInContext()
            return instance?.takeIf { it.app === app } ?: FirebaseAuth(app).also { instance = it }
        }
    }
}
