// Stand-in for Firebase Authentication's FirebaseUser, kept by the FirebaseAuth stand-in in stubs/.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    override val uid: String,
    internal val google: ProviderInfo?
) : UserInfo {
    override val providerId: String get() = "firebase"
    override val email: String? get() = google?.email
    override val displayName: String? get() = google?.displayName
    override val photoUrl: Uri? get() = google?.photoUrl

    val isAnonymous: Boolean get() = google == null

    /** One entry per linked sign-in provider. */
    val providerData: List<UserInfo> get() = listOfNotNull(google)

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)
}
