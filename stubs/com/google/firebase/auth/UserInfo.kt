// Stand-in for Firebase Authentication's UserInfo (a user's profile at one provider), with the
// FirebaseAuth stand-in's provider entry in stubs/.
package com.google.firebase.auth

import android.net.Uri

interface UserInfo {
    val uid: String
    val providerId: String
    val displayName: String?
    val photoUrl: Uri?
    val email: String?
}

internal class ProviderInfo(
    override val providerId: String,
    override val uid: String,
    override val email: String?,
    override val displayName: String?,
    photo: String?
) : UserInfo {
    override val photoUrl: Uri? = photo?.let { Uri.parse(it) }
}
