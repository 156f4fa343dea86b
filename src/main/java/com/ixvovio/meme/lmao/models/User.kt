/*
 * User is a data class that travels between Android components as a Parcel. writeToParcel writes
 * the fields in a fixed order, and the nested Creator reads them back in exactly that order. Each
 * nullable Long is preceded by an int marker, 0 for absent and 1 for present. Booleans are stored
 * as 0/1 ints. CREATOR is exposed as a static field because Android looks up the factory by that
 * name.
 */
package com.ixvovio.meme.lmao.models

import android.os.Parcel
import android.os.Parcelable

data class User(
    var uid: String = "",
    var name: String = "",
    var createdAt: Long? = null,
    var lastUpdatedAt: Long? = null,
    var profileImg: String? = null,
    var status: String? = null,
    var statusFlag: Boolean = false,
    var self: Boolean = false,
    var playerIds: ArrayList<String> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        // A marker is written first so that a null Long is distinguishable from a real value. For
        // example, createdAt = null writes only 0, while 1700 writes 1 followed by 1700.
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt!!)
        }
        if (lastUpdatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdatedAt!!)
        }
        parcel.writeString(profileImg)
        parcel.writeString(status)
        parcel.writeInt(if (statusFlag) 1 else 0)
        parcel.writeInt(if (self) 1 else 0)
        parcel.writeStringList(playerIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The arguments must be read in the same order writeToParcel wrote them; one mismatch
            // shifts every later field. The !! on uid and name holds because both are non-null
            // Strings when written.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
