/*
 * Sits between callers and RoomDao and turns raw DAO calls into insert-or-update steps. It hands
 * results back either as Room Flows or through a ClickListener callback. Writes for memes,
 * trending memes, users and messages first ask the DAO whether a matching row exists, then insert,
 * skip or run a partial update. Reads come in two shapes: Flow-returning methods for observed
 * data, and listener methods that run one query and call onClick once with its result. The only
 * state held is the DAO and PrefUtils, which supplies the local uid for the own-profile lookup.
 */
package com.ixvovio.meme.lmao.room

import android.text.TextUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserToUserEntity
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UpdateTrendingEntity
import com.ixvovio.meme.lmao.room.entity.UpdateUserInfoEntity
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.getTimestampOfDay
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first

class Entries constructor(
    private val dao: RoomDao,
    private val pref: PrefUtils
) {

    /**
     * Deletes old memes, trending memes, offline likes, liked memes and messages
     * to keep the database small.
     */
    suspend fun deleteOldData() {
        // Each table gets its own argument to getTimestampOfDay: 3 for memes and trending memes,
        // 30 for liked memes and 5 for messages, while the offline like queue is deleted with no
        // cutoff argument at all.
        dao.deleteOldMemes(getTimestampOfDay(3))
        dao.deleteOldTrendingMemes(getTimestampOfDay(3))
        dao.deleteOfflineSyncLikesEntity()
        dao.deleteOldLikedMemes(getTimestampOfDay(30))
        dao.deleteOldMessages(getTimestampOfDay(5))
    }

    // Memes
    suspend fun getMemesCount(): Flow<Int> = dao.getMemesCount()
    suspend fun deleteOfflineSyncLikesEntity() {
        dao.deleteOfflineSyncLikesEntity()
    }
    suspend fun insertSingleMemesInDB(meme: MemeEntity) {
        // Duplicates are matched on url, author and subreddit together, with a null author
        // compared as an empty string, and an existing match is left untouched rather than
        // updated.
        if (dao.isMemeExist(meme.memeUrl, meme.author ?: "", meme.subreddit) == null) {
            dao.insertMeme(meme)
        }
    }
    fun getAllMemes(listener: ClickListener<List<MemeEntity>>) {
        // This function is not suspend, so the DAO query runs on the caller's thread and onClick
        // fires before the function returns.
        listener.onClick(dao.getAllMemes())
    }
    suspend fun updateMeme(meme: MemeEntity) {
        dao.updateMeme(meme)
    }
    suspend fun updateMemeShareLink(memeShareLink: String, memeId: String) {
        dao.updateMemeShareLink(memeShareLink, memeId)
    }
    suspend fun getMemeByMemeId(memeId: String, listener: ClickListener<MemeEntity?>) {
        listener.onClick(dao.getMemeByMemeId(memeId))
    }

    // Trending Memes
    suspend fun insertTrendingMemesInDB(trending: TrendingEntity) {
        // Unlike plain memes, a trending meme already stored is refreshed by rewriting only its
        // timestamp and like count, and a null likeCount is written as 1, so a meme with likeCount
        // null and updatedAt T ends up with count 1 and time T.
        if (!dao.isTrendingMemeExist(trending.memeUrl, trending.author ?: "")) {
            dao.insertTrendingMeme(trending)
        } else {
            dao.updateTrendingMeme(
                UpdateTrendingEntity(
                    trending.memeUrl,
                    trending.updatedAt,
                    trending.likeCount ?: 1
                )
            )
        }
    }
    suspend fun insertMemeLikeInDb(like: LikeEntity) {
        dao.insertLikedMemeInDb(like)
    }
    suspend fun insertMemeLikeInDbOffline(likes: OfflineSyncLikesEntity) {
        dao.insertLikedMemeInDbOffline(likes)
    }
    suspend fun getAllNonSyncLikes(listener: ClickListener<List<OfflineSyncLikesEntity>>) {
        // first() takes a single snapshot of the flow and stops collecting; when that list is null
        // or empty the listener is never called, so callers get no signal for the empty case.
        dao.getAllNonSyncLikes().first().let { if (!it.isNullOrEmpty()) listener.onClick(it) }
    }
    suspend fun updateOfflineLikes(likes: OfflineSyncLikesEntity) {
        dao.updateOfflineLikes(likes)
    }
    suspend fun updateTrendingMeme(trending: TrendingEntity) {
        dao.updateTrendingMeme(trending)
    }
    suspend fun updateMessagesSeen(message: MessageEntity) {
        dao.updateMessageSeen(message)
    }

    // Like Memes
    suspend fun getAllLikedMemesCount(): Flow<Int> = dao.getAllLikedMemesCount()
    suspend fun getAllLikedMemes(listener: ClickListener<List<LikeEntity>>) {
        listener.onClick(dao.getAllLikedMemes())
    }
    suspend fun updateLikedMemeShareLink(memeShareLink: String, memeUrl: String) {
        dao.updateLikedMemeShareLink(memeShareLink, memeUrl)
    }
    suspend fun getLikedMemeByMemeUrl(memeUrl: String, listener: ClickListener<LikeEntity?>) {
        listener.onClick(dao.getLikedMemeByMemeUrl(memeUrl))
    }

    // Trending
    suspend fun getAllTrendingMemes(
        listener: ClickListener<List<TrendingEntity>>
    ) {
        listener.onClick(dao.getAllTrendingMemes())
    }
    suspend fun getAllTrendingMemesCount(): Flow<Int> = dao.getAllTrendingMemeCount()
    suspend fun updateTrendingMemeShareLink(memeShareLink: String, memeUrl: String) {
        dao.updateTrendingMemeShareLink(memeShareLink, memeUrl)
    }
    suspend fun getTrendingMemeByMemeUrl(memeUrl: String, listener: ClickListener<TrendingEntity?>) {
        listener.onClick(dao.getTrendingMemeByMemeUrl(memeUrl))
    }

    // Users
    suspend fun insertUsersInDb(user: User) {
        // A known uid gets a partial update carrying name, self, profileImg and playerIds, the
        // last serialised to a JSON string with Gson, while an unknown uid gets a full mapped row.
        if (dao.isUserExist(user.uid) == null) {
            dao.insertUsersInDb(user.mapUserToUserEntity())
        } else {
            dao.updateUsersInfo(
                UpdateUserInfoEntity(
                    user.uid,
                    user.name,
                    user.self,
                    user.profileImg,
                    Gson().toJson(user.playerIds)
                )
            )
        }
    }
    suspend fun updateUserStatus(userStatusEntity: UpdateUserStatusEntity) {
        dao.updateUsers(userStatusEntity)
    }
    suspend fun searchUsers(search: String): Flow<List<UserEntity>> {
        // With a search text, users are matched by substring on username and rows whose self is
        // not 0 are left out; with an empty text every user row is returned. For example, search
        // ab is bound as %ab% and matches cabin.
        val sqliteQuery: StringBuilder = StringBuilder()
            .append(if (!TextUtils.isEmpty(search)) "SELECT * from user WHERE username LIKE ? AND self == 0" else "SELECT * from user")
            .append(";")
        // The search text is bound as an argument instead of being concatenated into the SQL
        val bindArgs: Array<Any?>? = if (!TextUtils.isEmpty(search)) arrayOf("%$search%") else null
        return dao.searchUsers(SimpleSQLiteQuery(sqliteQuery.toString(), bindArgs))
    }
    // The user table holds friends too: each change re-reads the row of this device's uid.
    suspend fun getOwnProfile(): Flow<UserEntity?> = dao.getOwnProfile().map { pref.uid?.let { dao.getUserProfile(it) } }
    suspend fun getUserProfile(uid: String, listener: ClickListener<UserEntity?>) {
        listener.onClick(dao.getUserProfile(uid))
    }
    /**
     * Each of these list getters picks the DAO's All query when allNeeded is true and its Max
     * query otherwise.
     */
    suspend fun getPendingRequests(allNeeded: Boolean = false): Flow<List<UserEntity>> =
        if (allNeeded) dao.getAllPendingRequests() else dao.getMaxPendingRequests()
    suspend fun getRequestsSent(allNeeded: Boolean = false): Flow<List<UserEntity>> =
        if (allNeeded) dao.getAllRequestsSent() else dao.getMaxRequestsSent()
    suspend fun getBlockedUser(allNeeded: Boolean = false): Flow<List<UserEntity>> =
        if (allNeeded) dao.getAllBlockedUser() else dao.getMaxBlockedUser()
    suspend fun deleteAllUsers() {
        dao.deleteAllUsers()
    }
    suspend fun getFriends(allNeeded: Boolean = false): Flow<List<UserEntity>> =
        if (allNeeded) dao.getAllFriends() else dao.getMaxFriends()
    suspend fun getAllFriendsNameWise(): Flow<List<UserEntity>> = dao.getAllFriendsNameWise()

    // Messages
    suspend fun insertMessagesInDB(message: MessageEntity) {
        // Messages are deduplicated by id alone, so a message already stored is not updated and
        // later changes to its fields through this path are dropped.
        if (dao.isMessageExist(message.id) == null) {
            dao.insertMessages(message)
        }
    }
    suspend fun getAllMessages(listener: ClickListener<List<MessageEntity>>) {
        listener.onClick(dao.getAllMessages())
    }
    suspend fun getAllMessagesSync(): Flow<List<MessageEntity>> = dao.getAllMessagesSync()
    /**
     * The return type is inferred from the DAO's count query rather than declared.
     */
    suspend fun getAllMessagesCount() = dao.getAllMessagesCount()
    suspend fun updateMessageMemeShareLink(memeShareLink: String, messageId: String) {
        dao.updateMessageMemeShareLink(memeShareLink, messageId)
    }
    suspend fun getMessageMemeByMessageId(
        messageId: String,
        listener: ClickListener<MessageEntity?>
    ) {
        listener.onClick(dao.getMessageMemeByMessageId(messageId))
    }
    suspend fun getAllMessagesMedia(): Flow<List<String>> = dao.getAllMessagesMedia()

    suspend fun getAllFriendsDirect(
        listener: ClickListener<List<UserEntity>>
    ) {
        listener.onClick(dao.getAllFriendsDirect())
    }

}
