// Stand-in for the Google account chooser behind One Tap sign-in (not a class of the library): it picks
// this device's stand-in Google account at once and returns it as the result. The account's email is
// the system property lmao.signin.email if set, else one made once per install (shared preferences
// "gms_identity"); its ID token is an unsigned JWT whose payload names sub, email and name.
// Needs a manifest entry: <activity android:name="com.google.android.gms.auth.api.identity.IdentitySignInActivity"/>.
package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import org.json.JSONObject
import kotlin.random.Random

class IdentitySignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("gms_identity", MODE_PRIVATE)
        val email = System.getProperty(EMAIL) ?: prefs.getString("email", null)
            ?: "user${Random.nextInt(100000, 1000000)}@example.com".also { prefs.edit().putString("email", it).apply() }
        val name = email.substringBefore('@').replaceFirstChar { it.uppercase() }
        val sub = (email.lowercase().hashCode().toLong() and 0xffffffffL).toString()
        val now = System.currentTimeMillis() / 1000
        val payload = JSONObject().put("iss", "https://accounts.google.com").put("aud", intent.getStringExtra(EXTRA_CLIENT_ID))
            .put("sub", sub).put("email", email).put("email_verified", true).put("name", name)
            .put("iat", now).put("exp", now + 3600)
        val token = listOf("""{"alg":"none","typ":"JWT"}""", payload.toString())
            .joinToString(".", postfix = ".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, email).putExtra(EXTRA_NAME, name).putExtra(EXTRA_TOKEN, token))
        finish()
    }

    companion object {
        const val EMAIL = "lmao.signin.email"
        internal const val EXTRA_CLIENT_ID = "com.google.android.gms.auth.api.identity.CLIENT_ID"
        internal const val EXTRA_ID = "com.google.android.gms.auth.api.identity.ID"
        internal const val EXTRA_NAME = "com.google.android.gms.auth.api.identity.NAME"
        internal const val EXTRA_TOKEN = "com.google.android.gms.auth.api.identity.TOKEN"
    }
}
