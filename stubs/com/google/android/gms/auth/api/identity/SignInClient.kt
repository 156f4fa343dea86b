// Stand-in for Google Identity Services' SignInClient (One Tap sign-in): beginSignIn succeeds with a
// PendingIntent to IdentitySignInActivity (stubs/), whose result carries this device's stand-in Google
// account; getSignInCredentialFromIntent reads that result.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SignInClient internal constructor(private val context: Context) {
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        if (!request.googleIdTokenRequestOptions.isSupported) return Tasks.forException(ApiException(Status(16, "Cannot find a matching credential.")))
        val intent = Intent(context, IdentitySignInActivity::class.java)
            .putExtra(IdentitySignInActivity.EXTRA_CLIENT_ID, request.googleIdTokenRequestOptions.serverClientId)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(context, 0, intent, flags)))
    }

    /** Throws ApiException (status CANCELED) when the result carries no credential. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val id = data?.getStringExtra(IdentitySignInActivity.EXTRA_ID) ?: throw ApiException(Status.RESULT_CANCELED)
        return SignInCredential(
            id,
            data.getStringExtra(IdentitySignInActivity.EXTRA_NAME),
            data.getStringExtra(IdentitySignInActivity.EXTRA_TOKEN),
            null
        )
    }
}
