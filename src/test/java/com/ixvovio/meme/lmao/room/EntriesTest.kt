/*
 * Checks Entries, which the screens read through, against a real Room database that each test
 * holds in memory and closes afterwards. Users, memes, messages and likes are written through
 * Entries or the DAO, then read back to check order, filtering, deduplication and retention. Lists
 * come as Flows, and only their first emission is compared, by uid where users are concerned. A
 * PrefUtils on its own file supplies the uid that picks the own profile.
 */
package com.ixvovio.meme.lmao.room

import android.content.Context
import androidx.room.Room
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UpdateUserStatusEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.STATUS_BLOCKED
import com.ixvovio.meme.lmao.utils.STATUS_FRIEND
import com.ixvovio.meme.lmao.utils.STATUS_PENDING
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The DAO's queries the screens read, on Room in memory, through Entries. */
@RunWith(RobolectricTestRunner::class)
class EntriesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the runBlocking bodies query on the test thread; each test
     * instance gets a new, empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, LMAODatabase::class.java).allowMainThreadQueries().build()
    /**
     * A separate preferences file, so the uid set in a test does not touch the app's own prefs.
     */
    private val pref = PrefUtils(app.getSharedPreferences("test", Context.MODE_PRIVATE))
    private val entries = Entries(db.dao, pref)
    /**
     * Taken once, so every time in a test is measured from the same instant.
     */
    private val now = System.currentTimeMillis()

    @After
    fun close() = db.close()

    /**
     * Collects only the first list the Flow emits and keeps the uids in query order.
     */
    private fun ids(flow: suspend () -> Flow<List<UserEntity>>) = runBlocking { flow().first().map { it.uid } }

    private fun user(uid: String, name: String, time: Long, status: String? = null, flag: Boolean = false, self: Boolean = false) =
        User(uid, name, lastUpdatedAt = time, status = status, statusFlag = flag, self = self)

    @Test
    fun friendListsPreviewsSearchAndOwnProfile() = runBlocking {
        listOf(
            user("me", "Me", 0, self = true),
            user("f1", "Anna", 1, STATUS_FRIEND), user("f2", "Zed", 4, STATUS_FRIEND),
            user("f3", "Bob", 3, STATUS_FRIEND), user("f4", "Dan", 2, STATUS_FRIEND),
            user("p1", "Pam", 5, STATUS_PENDING), user("p2", "Pia", 6, STATUS_PENDING),
            user("s1", "Sam", 7, STATUS_PENDING, flag = true), user("b1", "Ben", 8, STATUS_BLOCKED)
        ).forEach { entries.insertUsersInDb(it) }

        // Friends come newest lastUpdatedAt first, and without true only three: f2 (4), f3 (3), f4
        // (2); true adds f1 (1).
        assertEquals(listOf("f2", "f3", "f4"), ids { entries.getFriends() })
        assertEquals(listOf("f2", "f3", "f4", "f1"), ids { entries.getFriends(true) })
        // Name order runs from Z to A: Zed, Dan, Bob, Anna.
        assertEquals(listOf("f2", "f4", "f3", "f1"), ids { entries.getAllFriendsNameWise() })
        // Pending users without the flag are received requests, newest first (Pia at 6, Pam at 5);
        // the flagged pending s1 is the one request sent.
        assertEquals(listOf("p2", "p1"), ids { entries.getPendingRequests(true) })
        assertEquals(listOf("s1"), ids { entries.getRequestsSent() })
        assertEquals(listOf("b1"), ids { entries.getBlockedUser() })

        // A known user written again from Firebase (no status) keeps its friendship; its name follows.
        entries.insertUsersInDb(user("f1", "Anne", 9))
        assertEquals("Anne", db.dao.getUserProfile("f1")?.name)
        // f1 stays last although the rewritten row carries time 9, so the rewrite did not move it
        // ahead of f2 (4).
        assertEquals(listOf("f2", "f3", "f4", "f1"), ids { entries.getFriends(true) })
        // Accepting a request moves the user from pending to friends; a blocked user unblocked leaves the list.
        entries.updateUserStatus(UpdateUserStatusEntity("p2", STATUS_FRIEND, false))
        entries.updateUserStatus(UpdateUserStatusEntity("b1", null, false))
        // p2 (6) is now the newest friend, so the three-row list becomes p2, f2, f3 and f4 drops
        // out.
        assertEquals(listOf("p2", "f2", "f3"), ids { entries.getFriends() })
        assertEquals(listOf("p1"), ids { entries.getPendingRequests() })
        assertEquals(emptyList<String>(), ids { entries.getBlockedUser(true) })

        // Search matches a part of the name and leaves out the user's own row; empty search lists all.
        assertEquals(setOf("p1", "s1"), ids { entries.searchUsers("AM") }.toSet())
        assertEquals(emptyList<String>(), ids { entries.searchUsers("me") })
        // The nine rows inserted above.
        assertEquals(9, ids { entries.searchUsers("") }.size)

        // The own profile is the row of this device's uid, not the first row.
        pref.uid = "me"
        assertEquals("Me", entries.getOwnProfile().first()?.name)
    }

    @Test
    fun memesAndMessagesDedupeAndOrder() = runBlocking {
        entries.insertSingleMemesInDB(MemeEntity("m1", memeUrl = "u1", author = "a", subreddit = "s", time = now - 2, title = "first"))
        entries.insertSingleMemesInDB(MemeEntity("m2", memeUrl = "u1", author = "a", subreddit = "s", time = now, title = "again"))
        entries.insertSingleMemesInDB(MemeEntity("m3", memeUrl = "u2", author = "a", subreddit = "s", time = now - 1))
        var memes = listOf<MemeEntity>()
        entries.getAllMemes { memes = it }
        // m2 repeats m1's url, so m2 is dropped although it is newer; the rest come newest first,
        // m3 (now - 1) before m1 (now - 2).
        assertEquals(listOf("m3", "m1"), memes.map { it.id })

        (1..55).forEach { entries.insertMessagesInDB(MessageEntity("id$it", time = now + it, title = "t$it")) }
        // A second insert with id55 is ignored: the row keeps time now + 55 and title t55, and the
        // count stays 55.
        entries.insertMessagesInDB(MessageEntity("id55", time = now, title = "changed"))
        val messages = entries.getAllMessagesSync().first()
        // Only the newest 50 of the 55 rows are returned, while the count query sees all of them.
        assertEquals(50, messages.size)
        assertEquals(listOf("id55", "id54"), messages.take(2).map { it.id })
        assertEquals("t55", messages[0].title)
        assertEquals(55, entries.getAllMessagesCount().first())
    }

    @Test
    fun deleteOldDataKeepsEachTablesWindow() = runBlocking {
        val day = 86_400_000L
        listOf(2L, 4L).forEach {
            db.dao.insertMeme(MemeEntity("m$it", memeUrl = "m$it", time = now - it * day))
            db.dao.insertTrendingMeme(TrendingEntity(memeUrl = "t$it", time = now - it * day))
        }
        listOf(4L, 6L).forEach { db.dao.insertMessages(MessageEntity("msg$it", time = now - it * day)) }
        listOf(29L, 31L).forEach { db.dao.insertLikedMemeInDb(LikeEntity(memeUrl = "l$it", time = now - it * day)) }
        db.dao.insertLikedMemeInDbOffline(OfflineSyncLikesEntity(memeUrl = "o", time = now))

        // Each table keeps its own window: memes and trending keep 2 days but not 4, messages keep
        // 4 days but not 6, likes keep 29 days but not 31, and offline likes are cleared even when
        // just written.
        entries.deleteOldData()

        assertEquals(listOf("m2"), db.dao.getAllMemes().map { it.id })
        assertEquals(listOf("t2"), db.dao.getAllTrendingMemes().map { it.memeUrl })
        assertEquals(listOf("msg4"), db.dao.getAllMessages().map { it.id })
        assertEquals(listOf("l29"), db.dao.getAllLikedMemes().map { it.memeUrl })
        assertEquals(0, db.dao.getAllNonSyncLikes().first().size)
    }
}
