/*
 * Carries a user id plus a status string with its direction flag, and exposes four Boolean columns
 * computed from them. Only uid, status and statusFlag go into the Parcel. After createFromParcel,
 * the computed values are rebuilt from those three fields.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING

data class UpdateUserStatusEntity(
    @ColumnInfo(name = "id")
    var uid: String = "",
    var status: String? = null,
    var statusFlag:Boolean = false,
) : Parcelable {

    // The user row's status columns move with status (see UserEntity)
    @ColumnInfo(name = "friend")
    var friend: Boolean = false
        get() = status == STATUS_FRIEND
    /**
     * Each getter ignores its backing field. For example, status STATUS_PENDING with statusFlag
     * true reads as sent true and requested false. With statusFlag false, the two values are
     * reversed.
     */
    @ColumnInfo(name = "sent")
    var sent: Boolean = false
        get() = status == STATUS_PENDING && statusFlag
    @ColumnInfo(name = "requested")
    var requested: Boolean = false
        get() = status == STATUS_PENDING && !statusFlag
    @ColumnInfo(name = "blocked")
    var blocked: Boolean = false
        get() = status == STATUS_BLOCKED

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(status)
        // statusFlag travels as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero int as true.
        parcel.writeInt(if (statusFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdateUserStatusEntity> {
        override fun createFromParcel(parcel: Parcel): UpdateUserStatusEntity {
            return UpdateUserStatusEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UpdateUserStatusEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserStatusEntity> = Creator()
    }


}
