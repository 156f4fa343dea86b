/*
 * Stores one liked meme as a Room row in the offline_sync_like_meme table, keyed by memeUrl, with
 * its like total kept in the column named count. The same object can be passed between Android
 * components through Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order and with the same encoding.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A liked meme kept offline, together with whether it has been synced.
 */
@Entity(tableName = "offline_sync_like_meme")
data class OfflineSyncLikesEntity(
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
    var sync: Boolean = false,
    @ColumnInfo(name = "count")
    var totalLike: Long? = null,
    var hashtag: String? = null,
    var region: String? = null,
    var likedAt: Long? = null
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings, ints and longs, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the constructor argument order that createFromParcel reads
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These local copies let Kotlin smart-cast the mutable properties to non-null Long for
        // writeLong.
        val time = time
        val totalLike = totalLike
        val likedAt = likedAt
        with(dest) {
            writeString(id)
            writeString(memeUrlPreview)
            writeString(memeUrl)
            writeString(postUrl)
            // Booleans are written as 1 or 0, and createFromParcel reads any nonzero value back as
            // true.
            writeInt(if (fromReddit) 1 else 0)
            writeString(type)
            // Nullable longs are written as a presence flag followed by the value
            if (time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(time)
            }
            writeString(title)
            writeString(author)
            writeString(subreddit)
            writeInt(if (sync) 1 else 0)
            if (totalLike == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(totalLike)
            }
            writeString(hashtag)
            writeString(region)
            if (likedAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(likedAt)
            }
        }
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<OfflineSyncLikesEntity> {
        override fun createFromParcel(source: Parcel): OfflineSyncLikesEntity {
            // When time is null, only the flag 0 was written, so the reader gets null and skips
            // the long, keeping later fields aligned.
            return OfflineSyncLikesEntity(
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<OfflineSyncLikesEntity?> =
            arrayOfNulls(size)
    }
}
