/*
 * Parcelable result with a status that defaults to false and an optional message; @Keep exempts
 * the class from code shrinking.
 */
package com.ixvovio.meme.lmao.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CommonResponse constructor(
    var status: Boolean = false,
    var message: String? = null
) : Parcelable
