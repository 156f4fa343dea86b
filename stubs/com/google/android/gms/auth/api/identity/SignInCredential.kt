// Stand-in for Google Identity Services' SignInCredential, read from the result of the
// IdentitySignInActivity stand-in in stubs/.
package com.google.android.gms.auth.api.identity

class SignInCredential internal constructor(
    val id: String,
    val displayName: String?,
    val googleIdToken: String?,
    val password: String?
)
