/*
 * Defines the Room table user, keyed by uid, which holds a user's name, timestamps, profile image,
 * relationship status and player ids. The friend, sent, requested and blocked columns are derived
 * from status and statusFlag on every read, so changing status is enough to change them.
 * writeToParcel and Creator.createFromParcel share a fixed field order. In that order, nullable
 * Longs carry an int presence flag and Booleans travel as ints.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var uid:String = "",
    @ColumnInfo(name = "username")
    var name:String = "",
    var createdAt:Long? = null,
    @ColumnInfo(name = "time")
    var lastUpdatedAt:Long? = null,
    var profileImg:String? = null,
    var status: String? = null,
    var statusFlag:Boolean = false,
    var self:Boolean = false,
    var playerIds:String? = null,
) : Parcelable {

    // Columns the friend queries filter on, written from status and statusFlag (true when this
    // user's own action set the status, e.g. a request this user sent)
    @ColumnInfo(name = "friend")
    var friend: Boolean = false
        get() = status == STATUS_FRIEND
    /**
     * A pending status splits into sent or requested depending on statusFlag. With STATUS_PENDING,
     * statusFlag true gives sent true and requested false, and false gives the opposite. Any other
     * status leaves both false.
     */
    @ColumnInfo(name = "sent")
    var sent: Boolean = false
        get() = status == STATUS_PENDING && statusFlag
    @ColumnInfo(name = "requested")
    var requested: Boolean = false
        get() = status == STATUS_PENDING && !statusFlag
    /**
     * A value assigned to any of these four properties is stored in its backing field but never
     * returned, because each getter reads only status and statusFlag.
     */
    @ColumnInfo(name = "blocked")
    var blocked: Boolean = false
        get() = status == STATUS_BLOCKED

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uid)
        writeString(name)
        // Nullable longs are written as a presence flag followed by the value
        val created = createdAt
        if (created == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(created)
        }
        val lastUpdated = lastUpdatedAt
        if (lastUpdated == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(lastUpdated)
        }
        writeString(profileImg)
        writeString(status)
        // Two Booleans are written back to back here. Their order must match the two readInt calls
        // in createFromParcel, with statusFlag first and self second.
        writeInt((if (statusFlag) 1 else 0))
        writeInt((if (self) 1 else 0))
        writeString(playerIds)
    }

    class Creator : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(source: Parcel): UserEntity = UserEntity(
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()
        )
        override fun newArray(size: Int): Array<UserEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = Creator()
    }

}
