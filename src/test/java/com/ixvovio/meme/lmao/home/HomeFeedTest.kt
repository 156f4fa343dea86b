/*
 * Tests of the home feed's card stack. The feed stays on its shimmer until Room holds more than 25
 * memes, then shows each meme once. A right swipe likes the top card and a left swipe skips it,
 * and every card that has been shown is marked seen. Likes are counted on the trending node that
 * has the same URL, or on a new node keyed by the meme id, and a Google user's likes made offline
 * are queued in Room and sent on a later online start. cards reads only the adapter's content
 * positions, so ad slots never count as memes.
 */
package com.ixvovio.meme.lmao.home

import android.view.View
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeAdapter
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed and the swipe (issue 6 jobs 1, 2) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private fun Home.cards(): List<String> {
        val adapter = stack.adapter as MemeAdapter
        // Keeps positions whose view type is CONTENT and maps each to its meme id. The !! relies
        // on every content position holding a meme.
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == adapter.CONTENT }.map { adapter.fetchMemeFromList(it)!!.id }
    }

    /**
     * Room likes not yet sent, read with the same callback-to-local pattern as the other Room
     * helpers.
     */
    private fun Home.offlineLikes(): List<OfflineSyncLikesEntity> = room { var l: List<OfflineSyncLikesEntity>? = null; getAllNonSyncLikes { l = it }; l.orEmpty() }

    @Test
    fun feedShowsEachMemeOfTheDatabaseOnceInTheCardStack() {
        val h = Home(memes = 30).start().feedShown()
        h.host.run(3000)
        assertEquals(30, h.memes().size)
        assertFalse(h.shown(h.feed.requireView(), R.id.shimmer_view))
        val cards = h.cards()
        assertEquals(cards.distinct(), cards)
        // The stack holds at least 26 of the 30 stored memes, none twice and none from outside
        // m1..m30.
        assertTrue(cards.size >= 26 && (1..30).map { "m$it" }.containsAll(cards))
        val n = h.topId.removePrefix("m")
        // Fixtures pair meme n with "meme n" and "author n", so the top card's text must match its
        // own id.
        assertEquals("meme $n", h.text(h.top, R.id.title))
        assertEquals("author $n", h.text(h.top, R.id.author))
    }

    @Test
    fun anAdAnswerForACardAlreadyReboundToAMemeLeavesTheMeme() {
        val h = Home().start()
        h.host.run(1000)
        // The account is dated 40 days back and the feed is rebuilt by restart, which gives this
        // feed the ad slot used below.
        h.db.child("accounts").child(h.pref.uid!!).child("createdAt").setValue(h.now - 40 * 86_400_000L)
        h.restart().feedShown()
        val adapter = h.stack.adapter as MemeAdapter
        // The card bound to the ad slot at 5 is recycled for the meme at 6 before the ad's answer comes.
        val card = adapter.createViewHolder(h.stack, 0).also { adapter.bindViewHolder(it, 5); adapter.bindViewHolder(it, 6) }
        h.host.run(500)
        assertEquals(View.VISIBLE, card.binding.dataView.visibility)
    }

    @Test
    fun feedWaitsUntilRoomHoldsMoreThan25Memes() {
        val h = Home(memes = 25).start()
        h.until("25 memes in Room") { h.memes().size == 25 }
        h.host.run(3000)
        assertTrue(h.shown(h.feed.requireView(), R.id.shimmer_view))
        // With exactly 25 memes the shimmer stays up and the data view is never shown, so the
        // threshold is strictly greater than 25.
        assertFalse(h.shown(h.feed.requireView(), R.id.data_view))
        h.db.child("memes").child("m26").setValue(MemeEntity(memeUrl = "https://memes.test/m26.jpg", title = "meme 26", author = "author 26", subreddit = "memes"))
        h.restart().feedShown()
        // One more meme and a restart give a full stack of 26 cards.
        assertEquals(26, h.cards().size)
    }

    @Test
    fun rightSwipeLikesTheMemeLeftSwipeSkipsItAndBothAreSeen() {
        val h = Home().start().feedShown()
        val liked = h.topId
        h.drag(0.6f)
        h.until("trending node") { h.at("trending/$liked") != null }
        // With no trending node for this URL, the like creates one keyed by the meme id with a
        // count of 1 and the meme's URL.
        assertEquals(1L, h.at("trending/$liked/likeCount"))
        assertEquals("https://memes.test/$liked.jpg", h.at("trending/$liked/memeUrl"))
        // This user is not signed in, so no liked entry is written here.
        assertNull(h.at("liked"))
        val skipped = h.topId
        h.drag(-0.6f)
        val third = h.topId
        // The third card is marked seen as soon as it becomes the top card, not only when it is
        // swiped.
        h.until("seen in Room") { h.memes().filter { it.seen }.map { it.id }.toSet() == setOf(liked, skipped, third) }
        // A left swipe writes no trending node.
        assertNull(h.at("trending/$skipped"))
        h.drag(0.1f)
        // A 0.1 drag is too short to swipe, so the top card stays.
        assertEquals(third, h.topId)
    }

    @Test
    fun likeCountsOnTheTrendingNodeOfTheSameUrlAndGoogleUsersKeepTheirLikes() {
        val h = Home()
        // Nodes t1..t26 hold URLs m1..m26 with a count of 5, so liking meme n must update tn,
        // taking it from 5 to 6.
        for (i in 1..26) h.db.child("trending").child("t$i").setValue(TrendingEntity(id = "t$i", memeUrl = "https://memes.test/m$i.jpg",
            likeCount = 5, createdAt = h.now, updatedAt = 1))
        h.start().feedShown()
        val first = h.topId.removePrefix("m")
        h.drag(0.6f)
        h.until("like counted") { h.at("trending/t$first/likeCount") == 6L }
        assertTrue((h.at("trending/t$first/updatedAt") as Long) > 1)
        assertNull(h.at("trending/m$first"))
        // Here the liked entry is keyed by the matched trending node's id, not by the meme id.
        assertNotNull(h.at("liked/${h.pref.uid}/t$first"))

        h.db.child("trending").removeValue()
        // With trending cleared, the signed-in user's like creates a new node with a count of 1
        // and a liked entry that carries the meme's URL.
        h.signIn().feedShown()
        val second = h.topId
        h.drag(0.6f)
        h.until("liked by the Google user") { h.at("liked/${h.pref.uid}/$second") != null }
        assertEquals(1L, h.at("trending/$second/likeCount"))
        assertEquals("https://memes.test/$second.jpg", h.at("liked/${h.pref.uid}/$second/memeUrl"))
    }

    @Test
    fun offlineLikeIsQueuedForGoogleUsersAndSentWhenTheAppStartsOnline() {
        val h = Home().start().feedShown()
        h.online(false)
        val dropped = h.topId
        h.drag(0.6f)
        h.host.run(2000)
        // When the user is not signed in, an offline like is dropped rather than queued.
        assertTrue(h.offlineLikes().isEmpty())
        h.online(true)
        h.signIn().feedShown()
        h.online(false)
        // The feed after sign-in is a new shuffle of every stored meme, seen ones included.
        if (h.topId == dropped) h.drag(-0.6f)
        val queued = h.topId
        h.drag(0.6f)
        // After sign-in, an offline like is queued once with sync false and nothing reaches the
        // database.
        h.until("offline like") { h.offlineLikes().map { it.id to it.sync } == listOf(queued to false) }
        assertNull(h.at("trending/$queued"))
        h.online(true)
        h.restart()
        // The next start while online sends the queued like: the count becomes 1, the row is
        // marked synced and a liked entry appears. The dropped like never shows up.
        h.until("offline like sent") { h.at("trending/$queued/likeCount") == 1L && h.offlineLikes().single().sync }
        assertNotNull(h.at("liked/${h.pref.uid}/$queued"))
        assertNull(h.at("trending/$dropped"))
    }
}
