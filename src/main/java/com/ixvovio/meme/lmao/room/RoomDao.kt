/*
 * Provides the Room access layer for the meme, message, user, likedmeme, offline_sync_like_meme
 * and trending tables. Inserts use REPLACE, so writing a row whose primary key already exists
 * overwrites it instead of failing. Reads come in two forms: plain return values, which run once
 * and block the calling thread, and Flow results, which Room re-emits whenever an observed table
 * changes. Several tables are pruned by a cutoff on their time column, and share links are patched
 * in place by key without rewriting the whole row.
 */
package com.ixvovio.meme.lmao.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UpdateTrendingEntity
import com.ixvovio.meme.lmao.room.entity.UpdateUserInfoEntity
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity

import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation, and non-suspend, non-Flow methods here block, so by default
 * Room refuses to run them on the main thread.
 */
@Dao
interface RoomDao {

    /*.....................meme table functions starts here.............................*/

    //insert meme
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeme(meme: MemeEntity)

    //update meme
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMeme(meme: MemeEntity)

    /**
     * Only the memeShareLink column changes; if no row has this memeId the statement matches
     * nothing and no error is raised.
     */
    @Query("UPDATE meme SET memeShareLink=:memeShareLinkKey WHERE memeId = :memeId")
    suspend fun updateMemeShareLink(memeShareLinkKey: String, memeId: String)

    //update message
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMessage(message: MessageEntity)

    /**
     * Unlike the suspend share-link updates, this runs synchronously on the caller's thread.
     */
    @Query("UPDATE message SET memeShareLink=:memeShareLinkKey WHERE id = :messageIdKey")
    fun updateMessageMemeShareLink(memeShareLinkKey: String,messageIdKey: String)

    /**
     * The caller builds the SQL, and its columns must map onto UserEntity; observedEntities makes
     * the Flow re-emit when either the message or the user table changes, even though only users
     * are returned.
     */
    @RawQuery(observedEntities = [MessageEntity::class, UserEntity::class])
    fun searchUsers(query: SupportSQLiteQuery): Flow<List<UserEntity>>

    //update message seen status
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMessageSeen(message: MessageEntity)

    // update liked meme
    @Query("UPDATE likedmeme SET memeShareLink=:memeShareLinkKey WHERE memeUrl = :memeUrlKey")
    suspend fun updateLikedMemeShareLink(memeShareLinkKey: String, memeUrlKey: String)

    //get meme by url link
    @Query("SELECT * FROM meme WHERE memeUrl=:memeUrlLink  AND author=:authorKey AND subreddit=:subredditKey LIMIT 1")
    fun isMemeExist(
        memeUrlLink: String?,
        authorKey: String?,
        subredditKey: String?
    ): MemeEntity?

    @Query("DELETE FROM meme WHERE time < :maxPastTime")
    suspend fun deleteOldMemes(maxPastTime: Long)

    /**
     * Returns null when no meme has this id.
     */
    @Query("SELECT * FROM meme WHERE memeId=:memeId")
    fun getMemeByMemeId(memeId: String): MemeEntity?

    @Query("SELECT * FROM meme ORDER BY time DESC")
    fun getAllMemes(): List<MemeEntity>

    /**
     * Emits a fresh count each time the meme table changes, starting with the current count.
     */
    @Query("SELECT COUNT(memeId) FROM meme")
    fun getMemesCount(): Flow<Int>
    /*.....................meme table functions ends here.............................*/



    /*.....................message table functions starts here.............................*/

    //insert message
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: MessageEntity)


    //delete old messages
    @Query("DELETE FROM message WHERE time < :maxPastTime")
    suspend fun deleteOldMessages(maxPastTime: Long)

    /**
     * Returns a one-time snapshot of the 50 newest messages by time; anything older is not
     * included.
     */
    @Query("SELECT * FROM message ORDER BY time DESC LIMIT 50")
    fun getAllMessages(): List<MessageEntity>

    /**
     * Same query as getAllMessages, but as a Flow that re-runs whenever the message table changes.
     */
    @Query("SELECT * FROM message ORDER BY time DESC LIMIT 50")
    fun getAllMessagesSync(): Flow<List<MessageEntity>>

    @Query("SELECT * FROM message WHERE id=:messageId")
    fun getMessageMemeByMessageId(messageId: String?): MessageEntity

    //is message already added
    @Query("SELECT * FROM message WHERE id=:idKey LIMIT 1")
    fun isMessageExist(idKey: String?): MessageEntity?

    @Query("SELECT COUNT(id) FROM message")
    fun getAllMessagesCount(): Flow<Int>

    /**
     * Emits the memeUrl of every message with no ordering and no deduplication, so repeated URLs
     * appear once per message.
     */
    @Query("SELECT memeUrl FROM message")
    fun getAllMessagesMedia(): Flow<List<String>>

    /*.....................message table functions ends here.............................*/



    /*.....................user table functions starts here.............................*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsersInDb(users: UserEntity)

    /**
     * Partial update: Room finds the UserEntity row by the primary key held in
     * UpdateUserStatusEntity and writes only the columns that class declares.
     */
    @Update(entity = UserEntity::class)
    fun updateUsers(userStatus: UpdateUserStatusEntity)

    /**
     * Same partial-update mechanism as updateUsers, here limited to the columns declared in
     * UpdateUserInfoEntity.
     */
    @Update(entity = UserEntity::class)
    fun updateUsersInfo(userInfo: UpdateUserInfoEntity)

    //is user already added
    @Query("SELECT * FROM user WHERE id=:uidKey LIMIT 1")
    fun isUserExist(uidKey: String?): UserEntity?

    @Query("SELECT * FROM user WHERE id=:uidStr LIMIT 1")
    fun getUserProfile(uidStr: String): UserEntity?

    @Query("SELECT * FROM user LIMIT 1")
    fun getOwnProfile(): Flow<UserEntity?>

    /**
     * Friends are the rows with friend=1, newest first by time.
     */
    @Query(
        "SELECT * FROM user "
                + "WHERE friend=1 "
                + "ORDER BY time DESC"
    )
    /**
     * Observable form; getAllFriendsDirect runs the same query once as a suspend call.
     */
    fun getAllFriends(): Flow<List<UserEntity>>

    @Query(
        "SELECT * FROM user "
                + "WHERE friend=1 "
                + "ORDER BY time DESC LIMIT 3"
    )
    /**
     * Same filter and order as getAllFriends, cut to the 3 newest.
     */
    fun getMaxFriends(): Flow<List<UserEntity>>

    @Query(
        "SELECT * FROM user "
                + "WHERE friend=1 "
                + "ORDER BY username DESC"
    )
    /**
     * Sorted by username descending, so names run from Z to A.
     */
    fun getAllFriendsNameWise(): Flow<List<UserEntity>>

    @Query(
        "SELECT * FROM user "
                + "WHERE friend=1 "
                + "ORDER BY time DESC"
    )
    /**
     * One-shot version of getAllFriends for callers that need a list now rather than a stream.
     */
    suspend fun getAllFriendsDirect(): List<UserEntity>

    //Query to get all pending request
    @Query(
        "SELECT * FROM user "
                + "WHERE sent=0 AND requested=1 "
                + "ORDER BY time DESC"
    )
    /**
     * Incoming requests need requested=1 and sent=0; a row with both flags set to 1 matches
     * neither this query nor getAllRequestsSent.
     */
    fun getAllPendingRequests(): Flow<List<UserEntity>>

    @Query(
        ("SELECT * FROM user "
                + "WHERE sent=0 AND requested=1 "
                + "ORDER BY time DESC "
                + "LIMIT 3")
    )
    /**
     * The 3 newest incoming requests, using the same filter as getAllPendingRequests.
     */
    fun getMaxPendingRequests(): Flow<List<UserEntity>>

    //Query to get all request sent
    @Query(
        "SELECT * FROM user "
                + "WHERE sent=1 AND requested=0 "
                + "ORDER BY time DESC"
    )
    /**
     * Outgoing requests are the mirror case: sent=1 and requested=0.
     */
    fun getAllRequestsSent(): Flow<List<UserEntity>>

    @Query(
        ("SELECT * FROM user "
                + "WHERE sent=1 AND requested=0 " +
                "ORDER BY time DESC LIMIT 3")
    )
    /**
     * The 3 newest outgoing requests.
     */
    fun getMaxRequestsSent(): Flow<List<UserEntity>>

    @Query(
        "SELECT * FROM user "
                + "WHERE blocked=1 "
                + "ORDER BY username ASC"
    )
    /**
     * Blocked users are listed alphabetically by username rather than by time.
     */
    fun getAllBlockedUser(): Flow<List<UserEntity>>

    @Query(
        "SELECT * FROM user "
                + "WHERE blocked=1 "
                + "ORDER BY username ASC LIMIT 3"
    )
    /**
     * The first 3 blocked users in alphabetical order.
     */
    fun getMaxBlockedUser(): Flow<List<UserEntity>>

    /**
     * Empties the whole user table, including the row getOwnProfile returns, and runs
     * synchronously.
     */
    @Query("DELETE FROM user")
    fun deleteAllUsers()

    /*.....................user table functions ends here.............................*/



    /*.....................liked meme table functions starts here.............................*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLikedMemeInDb(like: LikeEntity)


    /**
     * memeUrl is the primary key of likedmeme, so at most one row can match; returns null when
     * none does.
     */
    @Query("SELECT * FROM likedmeme WHERE memeUrl=:memeUrlKey LIMIT 1")
    fun getLikedMemeByMemeUrl(memeUrlKey: String?): LikeEntity?


    //delete all old liked meme
    @Query("DELETE FROM likedmeme WHERE time < :maxPastTime")
    suspend fun deleteOldLikedMemes(maxPastTime: Long)

    /**
     * Orders by likedAt ascending, so the earliest like comes first.
     */
    @Query("SELECT * FROM likedmeme ORDER BY likedAt ASC")
    fun getAllLikedMemes(): List<LikeEntity>

    /**
     * Counts only rows with a non-null memeUrl; since it is the primary key, that equals the row
     * count.
     */
    @Query("SELECT COUNT(memeUrl) FROM likedmeme")
    fun getAllLikedMemesCount(): Flow<Int>
    /*.....................liked meme table functions ends here.............................*/

    /*.....................non sync like functions is liked meme table functions starts here.............................*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLikedMemeInDbOffline(likes: OfflineSyncLikesEntity)

    /**
     * Matches the existing row by the primary key of OfflineSyncLikesEntity.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOfflineLikes(likes: OfflineSyncLikesEntity)

    /**
     * Rows with the highest count come first.
     */
    @Query("SELECT * FROM offline_sync_like_meme ORDER BY count DESC")
    fun getAllNonSyncLikes(): Flow<List<OfflineSyncLikesEntity>>

    /**
     * Deletes every pending offline like at once, whatever its count.
     */
    @Query("DELETE FROM offline_sync_like_meme")
    suspend fun deleteOfflineSyncLikesEntity()

    /*.....................non sync like functions is liked meme table functions ends here.............................*/



    /*.....................trending table functions start here.............................*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrendingMeme(meme: TrendingEntity)

    //update trending meme
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTrendingMeme(meme: TrendingEntity)

    /**
     * Overload of updateTrendingMeme that takes a partial class and writes only the TrendingEntity
     * columns UpdateTrendingEntity declares, matched by primary key.
     */
    @Update(entity = TrendingEntity::class)
    fun updateTrendingMeme(trending: UpdateTrendingEntity)

    /**
     * Matches rows by memeUrl, so every trending row sharing that URL gets the new link.
     */
    @Query("UPDATE trending SET memeShareLink = :memeShareLinkKey WHERE memeUrl = :memeUrlKey")
    suspend fun updateTrendingMemeShareLink(memeShareLinkKey: String, memeUrlKey: String)


    /**
     * Comparison is strict: with maxPastTime = 1000, a row at time 999 is removed, a row at 1000
     * is kept, and rows with NULL time never match.
     */
    @Query("DELETE FROM trending WHERE time < :maxPastTime")
    suspend fun deleteOldTrendingMemes(maxPastTime: Long)

    /**
     * Returns null when no trending row has this URL.
     */
    @Query("SELECT * FROM trending WHERE memeUrl=:memeUrlKey LIMIT 1")
    fun getTrendingMemeByMemeUrl(memeUrlKey: String?): TrendingEntity?

    @Query("SELECT * FROM trending ORDER BY time DESC")
    fun getAllTrendingMemes(): List<TrendingEntity>

    /**
     * EXISTS yields 0 or 1, which Room maps to a Boolean without loading the row; both memeUrl and
     * author must match.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM trending WHERE memeUrl = :memeUrlKey AND author=:authorKey)")
    fun isTrendingMemeExist(memeUrlKey: String, authorKey: String): Boolean

    /**
     * Re-emits the row count whenever the trending table changes.
     */
    @Query("SELECT COUNT(memeUrl) FROM trending")
    fun getAllTrendingMemeCount(): Flow<Int>
    /*.....................trending table functions ends here.............................*/


}
