/*
 * Carries a meme URL with an optional update time and like count, and converts them to and from an
 * Android Parcel. writeToParcel and Creator.createFromParcel must use the same field order and
 * format. The URL goes first as a string. Each nullable Long follows as an int flag, with the long
 * written only when the flag is 1.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable

data class UpdateTrendingEntity(
    var memeUrl:String = "",
    var updatedAt:Long? = null,
    var likeCount:Long? = null,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memeUrl)
        // Nullable longs are written as a presence flag followed by the value
        val updated = updatedAt
        if (updated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updated)
        }
        val likes = likeCount
        if (likes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdateTrendingEntity> {
        /**
         * Fields are read in write order. A flag of 0 means no long follows, so when updatedAt is
         * null the next int read is likeCount's flag.
         */
        override fun createFromParcel(parcel: Parcel): UpdateTrendingEntity {
            return UpdateTrendingEntity(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<UpdateTrendingEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateTrendingEntity> = Creator()
    }


}
