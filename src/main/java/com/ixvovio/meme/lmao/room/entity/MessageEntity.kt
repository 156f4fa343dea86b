/*
 * Stores one meme message as a Room row in the "message" table and makes it passable between
 * Android components by hand-written Parcelable code. writeToParcel and CREATOR.createFromParcel
 * must stay in lockstep: both walk the constructor fields in the same order with the same
 * encodings. Adding, removing or reordering a field therefore means changing the constructor, the
 * writer and the reader at the same position.
 */
package com.ixvovio.meme.lmao.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "message",
)
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. The primary key
 * id defaults to an empty string rather than null.
 */
data class MessageEntity(
    @PrimaryKey
    @NonNull
    var id: String = "",
    var memeId: String? = null,
    var memeUrlPreview: String? = null,
    var memeUrl: String? = null,
    var postUrl: String? = null,
    var fromReddit: Boolean = false,
    var type: String? = null,
    var time: Long? = null,
    var title: String? = null,
    var author: String? = null,
    var subreddit: String? = null,
    var seen: Boolean = false,
    var memeShareLink: String? = null,
    var sentBy: String? = null,
    var sentAt: Long? = null,
    var likeCount: Long? = null,
    var totalLike: Long? = null,
    var hashtag: String? = null,
    var region: String? = null,
    var receiverUserIds: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable longs are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(memeId)
            writeString(memeUrlPreview)
            writeString(memeUrl)
            writeString(postUrl)
            // Booleans travel as ints and are read back as != 0, so any nonzero value becomes
            // true.
            writeInt(if (fromReddit) 1 else 0)
            writeString(type)
            if (time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A mutable property cannot be smart-cast after the null check, hence the !!.
                writeLong(time!!)
            }

            writeString(title)
            writeString(author)
            writeString(subreddit)
            writeInt(if (seen) 1 else 0)
            writeString(memeShareLink)
            writeString(sentBy)
            if (sentAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(sentAt!!)
            }
            if (likeCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(likeCount!!)
            }

            if (totalLike == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(totalLike!!)
            }
            writeString(hashtag)
            writeString(region)
            writeString(receiverUserIds)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageEntity> {
        override fun createFromParcel(parcel: Parcel): MessageEntity {
            // Arguments are positional and must match the constructor order. For example, a null
            // time is written as a single 0, so the reader returns null without consuming a long,
            // and title is read next. readString()!! throws if the id slot holds null.
            return MessageEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Used by the Parcelable framework to allocate typed arrays when unparcelling lists or
         * arrays of messages.
         */
        override fun newArray(size: Int): Array<MessageEntity?> {
            return arrayOfNulls(size)
        }
    }

}
