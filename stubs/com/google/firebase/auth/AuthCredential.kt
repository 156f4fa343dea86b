// Stand-in for Firebase Authentication's AuthCredential: a provider's sign-in proof for the FirebaseAuth
// stand-in in stubs/.
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String, internal val idToken: String?) {
    /** The Google profile named in the ID token (its payload is JSON: sub, email, name, picture). */
    internal fun profile(): ProviderInfo? = try {
        val payload = org.json.JSONObject(String(android.util.Base64.decode(idToken!!.split('.')[1], android.util.Base64.URL_SAFE)))
        ProviderInfo(provider, payload.getString("sub"), payload.optString("email").ifEmpty { null },
            payload.optString("name").ifEmpty { null }, payload.optString("picture").ifEmpty { null })
    } catch (e: Exception) {
        null
    }
}
