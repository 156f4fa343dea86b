/*
 * Parcelable account record whose fields are all nullable and default to null, so an empty
 * Account() can be built and filled later.
 */
package com.ixvovio.meme.lmao.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Account constructor(

    var uid: String? = null,

    var createdAt: Long? = null,

    var device: String? = null,

    var lastActive: Long? = null,

    var deviceUID: String? = null,

    var region: String? = null,

    ) : Parcelable
