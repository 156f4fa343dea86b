/*
 * Stores a meme as one row of the Room table "meme", keyed by the memeId column, and lets it
 * travel in an Android Parcel. writeToParcel writes every field in declaration order, and Creator
 * reads them back in that same order into the constructor's positional arguments, so the two must
 * always change together. Booleans become 1 or 0, and each nullable Long is preceded by an int
 * flag that says whether a value follows.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meme")
data class MemeEntity(
    @PrimaryKey
    @ColumnInfo(name = "memeId")
    var id: String = "",
    var memeUrlPreview: String? = null,
    var memeUrl: String = "",
    var postUrl: String? = null,
    var fromReddit: Boolean = false,
    var type: String? = null,
    var time: Long? = null,
    var title: String? = null,
    var author: String? = null,
    var subreddit: String = "",
    var memeShareLink: String? = null,
    var totalLike: Long? = null,
    var hashtag: String? = null,
    var region: String? = null,
    var seen: Boolean = false
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; shifting one field
     * misaligns every read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memeUrlPreview)
        parcel.writeString(memeUrl)
        parcel.writeString(postUrl)
        parcel.writeInt(if (fromReddit) 1 else 0)
        parcel.writeString(type)
        // A null time is written as the single int 0; a value of 5 is written as 1 then 5, and the
        // reader reads the long only after a nonzero flag.
        if (time == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(time!!)
        }
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(subreddit)
        parcel.writeString(memeShareLink)
        if (totalLike == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(totalLike!!)
        }
        parcel.writeString(hashtag)
        parcel.writeString(region)
        parcel.writeInt(if (seen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemeEntity> {
        /**
         * id, memeUrl and subreddit are non-null properties, so the writer never stores null for
         * them, and these reads use !! on that basis.
         */
        override fun createFromParcel(parcel: Parcel): MemeEntity {
            return MemeEntity(
                parcel.readString()!!, // 1
                parcel.readString(), // 2
                parcel.readString()!!, // 3
                parcel.readString(), // 4
                parcel.readInt() != 0, // 5
                parcel.readString(), // 6
                if (parcel.readInt() == 0) null else parcel.readLong(), // 7
                parcel.readString(), // 8
                parcel.readString(), // 9
                parcel.readString()!!, // 10
                parcel.readString(), // 11
                if (parcel.readInt() == 0) null else parcel.readLong(), // 12
                parcel.readString(), // 13
                parcel.readString(), // 14
                parcel.readInt() != 0 // 15
            )
        }

        override fun newArray(size: Int): Array<MemeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemeEntity> = Creator()
    }

}
