// Stand-in for Firebase Authentication's GoogleAuthProvider: wraps a Google ID token (as given by the
// Identity sign-in stand-in in stubs/) for the FirebaseAuth stand-in.
package com.google.firebase.auth

class GoogleAuthProvider private constructor() {
    companion object {
        const val PROVIDER_ID = "google.com"

        @JvmStatic
        fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken)
    }
}
