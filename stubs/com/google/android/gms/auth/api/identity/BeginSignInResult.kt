// Stand-in for Google Identity Services' BeginSignInResult: the PendingIntent that opens the
// IdentitySignInActivity stand-in in stubs/.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent

class BeginSignInResult internal constructor(val pendingIntent: PendingIntent)
