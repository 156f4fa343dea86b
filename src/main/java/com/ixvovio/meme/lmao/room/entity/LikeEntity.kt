/*
 * Defines one row of the likedmeme table, keyed by memeUrl, and makes the same object Parcelable
 * so it can be carried between Android components. writeToParcel and createFromParcel must handle
 * the fields in exactly the same order, because a Parcel is read back strictly in sequence.
 * Booleans are written as ints, 1 for true and 0 for false. Adding, removing or reordering a field
 * means changing the constructor, the writer and the reader together.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With REPLACE inserts, liking the same memeUrl again overwrites the earlier row instead of adding
 * a second one.
 */
@Entity(tableName = "likedmeme")
data class LikeEntity(

    @ColumnInfo(name = "id")
    var id: String? = null,

    @ColumnInfo(name = "memeUrlPreview")
    var memeUrlPreview: String? = null,

    @PrimaryKey
    @NonNull
    var memeUrl: String = "",

    @ColumnInfo(name = "postUrl")
    var postUrl: String? = null,

    @ColumnInfo(name = "fromReddit")
    var fromReddit: Boolean = false,

    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "time")
    var time: Long? = null,

    @ColumnInfo(name = "title")
    var title: String? = null,

    @ColumnInfo(name = "author")
    var author: String? = null,

    @ColumnInfo(name = "subreddit")
    var subreddit: String? = null,

    @ColumnInfo(name = "memeShareLink")
    var memeShareLink: String? = null,

    @ColumnInfo(name = "seen")
    var seen: Boolean = false,

    @ColumnInfo(name = "likeCount")
    var likeCount: Long? = null,

    @ColumnInfo(name = "totalLike")
    var totalLike: Long? = null,

    @ColumnInfo(name = "hashtag")
    var hashtag: String? = null,

    @ColumnInfo(name = "region")
    var region: String? = null,

    @ColumnInfo(name = "likedAt")
    var likedAt: Long? = null
) : Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here mirrors the constructor's parameter order, which createFromParcel
     * relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memeUrlPreview)
        // memeUrl is non-null, and createFromParcel reads it back with !!.
        parcel.writeString(memeUrl)
        parcel.writeString(postUrl)
        // Decoded by readInt() != 0, so any nonzero value reads back as true.
        parcel.writeInt(if (fromReddit) 1 else 0)
        parcel.writeString(type)
        // time = null writes a single int 0; time = 42 writes int 1 followed by long 42.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time!!)
        }
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(subreddit)
        parcel.writeString(memeShareLink)
        parcel.writeInt(if (seen) 1 else 0)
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
        parcel.writeString(hashtag)
        parcel.writeString(region)
        if (likedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likedAt!!)
        }
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up to
     * rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LikeEntity> {
        // nullable Longs are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): LikeEntity {
            // Arguments are positional and consume the parcel in write order: three strings, the
            // fromReddit int, type, then the time flag and optional long, and so on.
            return LikeEntity(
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
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LikeEntity?> {
            return arrayOfNulls(size)
        }
    }



}
