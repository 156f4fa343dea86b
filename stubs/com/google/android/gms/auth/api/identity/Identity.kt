// Stand-in for Google Identity Services' Identity (One Tap sign-in, a sign-in service that can't be
// reached here): hands out the SignInClient stand-in in stubs/.
package com.google.android.gms.auth.api.identity

import android.content.Context

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient(context)
}
