/*
 * Holds an id and a seen flag, defaulting seen to true, and parcels them as a string followed by a
 * 1 or 0 int.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable

data class UpdateMessageEntity(var id: String = "",
                               var seen: Boolean = true) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (seen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateMessageEntity> {
        /**
         * Reads in write order; the !! holds because writeToParcel writes the non-null id.
         */
        override fun createFromParcel(parcel: Parcel): UpdateMessageEntity {
            return UpdateMessageEntity(
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UpdateMessageEntity?> {
            return arrayOfNulls(size)
        }
    }


}
