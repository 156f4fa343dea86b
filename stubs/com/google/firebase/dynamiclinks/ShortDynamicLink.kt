// Stand-in for Firebase Dynamic Links' ShortDynamicLink, made by the FirebaseDynamicLinks stand-in in stubs/.
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink internal constructor(val shortLink: Uri?) {
    object Suffix {
        const val UNGUESSABLE = 1
        const val SHORT = 2
    }
}
