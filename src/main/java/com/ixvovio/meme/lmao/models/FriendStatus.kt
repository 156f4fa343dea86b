/*
 * Parcelable record of a uid, to and by fields and a last-updated time, all nullable with null
 * defaults.
 */
package com.ixvovio.meme.lmao.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FriendStatus constructor(
    var uid: String? = null,

    var to: String? = null,

    var by: String? = null,

    var lastUpdatedAt: Long? = null
) : Parcelable {
}
