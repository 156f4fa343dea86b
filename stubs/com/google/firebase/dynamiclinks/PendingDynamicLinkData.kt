// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link found by the
// FirebaseDynamicLinks stand-in in stubs/.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData internal constructor(val link: Uri?)
