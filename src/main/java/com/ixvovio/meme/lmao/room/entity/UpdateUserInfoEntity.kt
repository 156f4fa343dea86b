/*
 * Holds a user's id, name, self marker, profile image and player ids. The first two are mapped to
 * the id and username column names. writeToParcel writes the fields to a Parcel, and Creator reads
 * them back one by one in the same order.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

data class UpdateUserInfoEntity(
    @ColumnInfo(name = "id")
    var uid:String = "",
    @ColumnInfo(name = "username")
    var name:String = "",
    var self:Boolean = false,
    var profileImg:String? = null,
    var playerIds:String? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<UpdateUserInfoEntity> {
        /**
         * The two non-null strings are read with !!, which throws if the parcel holds null there.
         * writeToParcel never writes null for them, because uid and name are non-null types.
         */
        override fun createFromParcel(source: Parcel): UpdateUserInfoEntity = UpdateUserInfoEntity(
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<UpdateUserInfoEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserInfoEntity> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uid)
        writeString(name)
        writeInt((if (self) 1 else 0))
        writeString(profileImg)
        writeString(playerIds)
    }
}
