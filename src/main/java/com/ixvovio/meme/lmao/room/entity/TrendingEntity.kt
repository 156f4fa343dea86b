/*
 * A Room entity for the "trending" table that can also be passed in a Parcel. writeToParcel writes
 * the fields in the order they are declared, and createFromParcel reads them back in that same
 * order as constructor arguments, so the two must always change together. Each nullable Long is
 * written as an int flag followed by the value only when present, which lets null round-trip.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * memeUrl is the primary key, so rows with the same memeUrl are the same row; that is why it is
 * the one non-null key field, with an empty-string default.
 */
@Entity(tableName = "trending")
data class TrendingEntity(
    var id: String? = null,
    var memeUrlPreview: String? = null,
    @PrimaryKey
    var memeUrl: String = "",
    var postUrl: String? = null,
    var fromReddit: Boolean = false,
    var type: String? = null,
    var time: Long? = null,
    var title: String? = null,
    var author: String? = null,
    var subreddit: String? = null,
    var seen: Boolean = false,
    var memeShareLink: String? = null,
    var createdAt: Long? = null,
    var updatedAt: Long? = null,
    var likeCount: Long? = null,
    var totalLike: Long? = null,
    var region: String? = null,
    var hashtag: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memeUrlPreview)
        parcel.writeString(memeUrl)
        parcel.writeString(postUrl)
        // Booleans are written as 1 or 0 ints; the reader treats any nonzero int as true.
        parcel.writeInt(if (fromReddit) 1 else 0)
        parcel.writeString(type)
        // For example, time = null writes only the int 0, while time = 5 writes the int 1 and then
        // the long 5; the reader checks the flag before deciding whether to read a long.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time!!)
        }
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(subreddit)
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeString(memeShareLink)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt!!)
        }
        if (updatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt!!)
        }
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likeCount!!)
        }
        if (totalLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalLike!!)
        }
        // region and hashtag come last, matching the last two readString calls in
        // createFromParcel.
        parcel.writeString(region)
        parcel.writeString(hashtag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendingEntity> {
        override fun createFromParcel(parcel: Parcel): TrendingEntity {
            // Each argument consumes exactly what its field wrote, in the same order, so a missing
            // or reordered read shifts every later field. The !! on memeUrl holds because
            // writeToParcel writes the non-null memeUrl.
            return TrendingEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the given size, as Parcelable.Creator requires for array
         * unparcelling.
         */
        override fun newArray(size: Int): Array<TrendingEntity?> {
            return arrayOfNulls(size)
        }
    }


}
