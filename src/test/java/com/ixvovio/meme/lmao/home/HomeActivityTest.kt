/*
 * Robolectric tests of HomeActivity covering the bottom tabs, the double-press back exit, the
 * badge counts, Google sign-in, invite links and live sync from the database into Room. Each test
 * builds a fresh Home, writes fixture nodes through db, then checks the shown fragment, dialogs
 * and toasts, database values read back with at, and Room contents read through room. Sync is
 * asynchronous, so the tests wait on those results with until rather than asserting at once. The
 * sign-in email is passed in a system property, and it is cleared after every test so it cannot
 * leak into the next one.
 */
package com.ixvovio.meme.lmao.home

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** HomeActivity: tabs, badges and back, Google sign-in, invite links and live sync (issue 6 jobs 6 to 9). */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). Trending fixtures dated 6 × DAY back are the
     * ones the badge and Room leave out, as the tests below assert.
     */
    private val DAY = 86_400_000L
    /**
     * Fragment currently in the container, which is how the tests tell which tab is shown.
     */
    private fun Home.page() = home.supportFragmentManager.findFragmentById(R.id.container)
    /**
     * Text of the most recent toast, or null when none has been shown since the last reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Room hands the trending list to a callback. The list is read right after the call, so a
     * callback that never ran gives an empty list rather than null. Entries without an id are
     * dropped.
     */
    private fun Home.trending(): List<String> = room { var l: List<TrendingEntity>? = null; getAllTrendingMemes { l = it }; l.orEmpty() }.mapNotNull { it.id }
    /**
     * Same callback pattern for one profile. The result is null when Room has no row for uid.
     */
    private fun Home.user(uid: String): UserEntity? = room { var u: UserEntity? = null; getUserProfile(uid) { u = it }; u }

    @After
    fun account() {
        // Only the sign-in test sets this property. Clearing it keeps later tests in the same JVM
        // from signing in with that account.
        System.clearProperty("lmao.signin.email")
    }

    /** Opens the app from [inviter]'s invite link, as the Friends screen makes it on the inviter's phone. */
    private fun Home.startFromInvite(inviter: String): Home {
        // Builds a short link whose long form ends in /invite/<inviter>, in the same way the
        // inviter's phone would. The task's result is read directly.
        val link = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse("https://invite-links.example/invite/$inviter"))
            .setDomainUriPrefix("https://invite-links.example/").buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).result.shortLink
        // The link is sent as ACTION_VIEW to SplashActivity, not to HomeActivity, so the whole
        // launch path has to carry the invite through to Home.
        return start(Intent(Intent.ACTION_VIEW, link).setClassName(host.app, SplashActivity::class.java.name))
    }

    @Test
    fun tabsSwitchPagesChatAsksForSignInAndBackGoesHomeThenExitsOnASecondPress() {
        val h = Home().start()
        // Gives the activity 1000 ms of simulated time to attach its first page.
        h.host.run(1000)
        assertTrue(h.page() is HomeFragment)
        h.click(h.home, R.id.tab_trending)
        assertTrue(h.page() is TrendingMemeFragment)
        h.home.onBackPressed()
        h.host.run(300)
        assertTrue(h.page() is HomeFragment)
        h.click(h.home, R.id.tab_chat)
        // When the user is not signed in, the chat tab keeps the feed and shows the login dialog
        // instead.
        assertTrue(h.page() is HomeFragment)
        assertEquals(h.home.getString(R.string.login_msg), h.text(h.dialog.window!!.decorView, R.id.head))
        h.dialog.dismiss()

        h.home.onBackPressed()
        // The first back press only warns with a toast and leaves the activity running.
        assertEquals(h.home.getString(R.string.press_back_to_exit), toast())
        assertFalse(h.home.isFinishing)
        // After 2100 ms the warning has expired, so the next press warns again rather than
        // exiting. The toast is reset so that second warning can be told apart from the first.
        h.host.run(2100)
        ShadowToast.reset()
        h.home.onBackPressed()
        assertEquals(h.home.getString(R.string.press_back_to_exit), toast())
        assertFalse(h.home.isFinishing)
        // A press within 1000 ms of a warning exits, so the exit window lies between 1000 and 2100
        // ms.
        h.host.run(1000)
        h.home.onBackPressed()
        assertTrue(h.home.isFinishing)
    }

    @Test
    fun badgesCountTheTrendingMemesAndChatMessagesInRoom() {
        val h = Home().start()
        h.host.run(1000)
        val me = h.pref.uid!!
        val tab = h.home.findViewById<View>(R.id.bottom_tab)
        // With no data yet, both badge indicators stay hidden.
        assertFalse(h.shown(tab, R.id.trending_indicator))
        assertFalse(h.shown(tab, R.id.chat_indicator))
        for (i in 1..3) h.db.child("trending").child("t$i").setValue(TrendingEntity(id = "t$i", memeUrl = "https://memes.test/t$i.jpg", createdAt = h.now))
        // Three current entries plus one six days old give a count of "3", because the old one is
        // not counted.
        h.db.child("trending").child("old").setValue(TrendingEntity(id = "old", memeUrl = "https://memes.test/old.jpg", createdAt = h.now - 6 * DAY))
        h.until("trending badge") { h.shown(tab, R.id.trending_indicator) && h.text(tab, R.id.trending_count) == "3" }
        // One hundred messages cap the chat count at "99+".
        for (i in 1..100) h.db.child("messages").child(me).child("x$i").setValue(MessageEntity(id = "x$i", memeUrl = "https://memes.test/x$i.jpg", sentBy = "u-ann"))
        h.until("chat badge") { h.shown(tab, R.id.chat_indicator) && h.text(tab, R.id.chat_count) == "99+" }
        h.click(h.home, R.id.tab_trending)
        // Opening the trending tab leaves its badge showing.
        assertTrue(h.shown(tab, R.id.trending_indicator))
    }

    @Test
    fun googleSignInLinksTheAccountSavesTheUserAndSetsUpRevenueCat() {
        // The displayed name comes from the part of the email before the at-sign, with its first
        // letter capitalized ("Ann.lee" below).
        System.setProperty("lmao.signin.email", "ann.lee@example.com")
        val h = Home().start()
        h.host.run(1000)
        val uid = h.pref.uid!!
        val feed = h.page()
        h.signIn()
        // The uid is unchanged after sign-in, so the account that existed before is linked rather
        // than replaced.
        assertEquals(uid, h.pref.uid)
        h.until("user node") { h.at("users/$uid/name") == "Ann.lee" }
        // A user with no earlier node gets exactly one player id, this device's.
        assertEquals(1, (h.at("users/$uid/playerIds") as List<*>).size)
        assertEquals(uid, Purchases.sharedInstance.appUserID)
        // Sign-in replaces the feed fragment with a new one.
        assertNotEquals(feed, h.page())
        // The signed-in user's own profile reaches Room flagged as self.
        h.until("own profile in Room") { h.user(uid)?.self == true }
        h.click(h.home, R.id.tab_chat)
        // Once the user is signed in, the chat tab opens the chat page instead of the login
        // dialog.
        assertTrue(h.page() is ChatFragment)
    }

    @Test
    fun googleSignInKeepsThePlayerIdsOfTheUsersOtherDevices() {
        val h = Home().start()
        h.host.run(1000)
        val uid = h.pref.uid!!
        // The user node already holds another device's player id before sign-in.
        h.db.child("users").child(uid).setValue(User(uid, "Ann", h.now, h.now, playerIds = arrayListOf("player-tablet")))
        h.signIn()
        // After sign-in the old id is kept first and this device's OneSignal id is appended, so
        // the list is merged rather than overwritten.
        h.until("both devices") { h.at("users/$uid/playerIds") == listOf("player-tablet", OneSignal.getDeviceState()!!.userId) }
    }

    @Test
    fun inviteLinkShowsTheInviterAndSignInMakesThemFriends() {
        val h = Home()
        // The inviter's node is written before launch so the invite sheet can show their name.
        h.db.child("users").child("u-ann").setValue(User("u-ann", "Ann", h.now, h.now, playerIds = arrayListOf("player-ann")))
        h.startFromInvite("u-ann")
        h.until("invite sheet") { h.dialog.isShowing && h.texts(h.dialog).contains("Ann") }
        val sheet = h.dialog
        assertEquals(h.home.getString(R.string.invite_login_msg), h.text(sheet.window!!.decorView, R.id.head))
        // The trailing 0 is the delay passed to click for the sign-in button.
        h.click(sheet, R.id.sign_in_btn, 0)
        h.until("signed in") { h.pref.isGmailLoggedIn }
        val me = h.pref.uid!!
        // Friendship is written in both directions, and each entry's uid is the other user.
        h.until("friends") { h.at("friends/active/$me/u-ann") != null && h.at("friends/active/u-ann/$me") != null }
        assertEquals("u-ann", h.at("friends/active/$me/u-ann/uid"))
        assertEquals(me, h.at("friends/active/u-ann/$me/uid"))
        assertEquals(h.home.getString(R.string.friend_added_success), toast())
        // The inviter then shows up in Room as a friend.
        h.until("friend in Room") { h.user("u-ann")?.friend == true }
    }

    @Test
    fun inviteFromSomeoneWhoBlockedYouAddsNoFriend() {
        val h = Home()
        h.db.child("users").child("u-ann").setValue(User("u-ann", "Ann", h.now, h.now))
        h.startFromInvite("u-ann")
        h.until("invite sheet") { h.dialog.isShowing && h.texts(h.dialog).contains("Ann") }
        val me = h.pref.uid!!
        // The block is stored under the inviter's id with this user beneath it, and is written
        // after the sheet shows but before sign-in.
        h.db.child("friends").child("blocked").child("u-ann").child(me).setValue(FriendStatus(me, me, "u-ann", h.now))
        h.click(h.dialog, R.id.sign_in_btn, 0)
        h.until("signed in") { h.pref.isGmailLoggedIn }
        h.until("answer") { toast() == h.home.getString(R.string.user_not_found) }
        // The blocked invite ends in the user_not_found toast, and no friends/active node is
        // created at all.
        assertNull(h.at("friends/active"))
    }

    @Test
    fun liveSyncKeepsRoomUpToDateWhileHomeIsShown() {
        val h = Home().start()
        h.host.run(1000)
        val me = h.pref.uid!!
        // One node each is written for trending, users, messages and liked, plus a six-day-old
        // trending entry that must not reach Room.
        h.db.child("trending").child("t1").setValue(TrendingEntity(id = "t1", memeUrl = "https://memes.test/t1.jpg", createdAt = h.now))
        h.db.child("trending").child("old").setValue(TrendingEntity(id = "old", memeUrl = "https://memes.test/old.jpg", createdAt = h.now - 6 * DAY))
        h.db.child("users").child("u-ann").setValue(User("u-ann", "Ann", h.now, h.now))
        h.db.child("messages").child(me).child("x1").setValue(MessageEntity(id = "x1", memeUrl = "https://memes.test/x1.jpg", sentBy = "u-ann"))
        h.db.child("liked").child(me).child("l1").setValue(LikeEntity(id = "l1", memeUrl = "https://memes.test/l1.jpg", likedAt = h.now))
        h.until("synced") {
            h.trending() == listOf("t1") && h.user("u-ann") != null &&
                h.room { var l: List<MessageEntity>? = null; getAllMessages { l = it }; l.orEmpty() }.map { it.id } == listOf("x1") &&
                h.room { var l: List<LikeEntity>? = null; getAllLikedMemes { l = it }; l.orEmpty() }.map { it.id } == listOf("l1")
        }
        // Each friend-state node sets the user's Room status: pending gives PENDING, active gives
        // FRIEND and blocked gives BLOCKED, each one replacing the last.
        for ((state, flag) in listOf("pending" to "PENDING", "active" to "FRIEND", "blocked" to "BLOCKED")) {
            h.db.child("friends").child(state).child(me).child("u-ann").setValue(FriendStatus("u-ann", me, "u-ann", h.now))
            h.until("Ann $flag") { h.user("u-ann")?.status == flag }
        }
        h.db.child("friends").child("deleted").child(me).child("u-ann").setValue(FriendStatus("u-ann", me, "u-ann", h.now))
        // A deleted entry clears the status and is itself removed from the database once handled.
        h.until("Ann deleted") { h.user("u-ann")?.status == null && h.at("friends/deleted/$me/u-ann") == null }
        assertTrue(h.room { getFriends(true).first() }.isEmpty())

        // Opening the post screen puts another activity in front of Home.
        h.click(h.feed.requireView(), R.id.add_btn, 1000)
        assertTrue(h.host.front is PostMemeActivity)
        h.db.child("trending").child("t2").setValue(TrendingEntity(id = "t2", memeUrl = "https://memes.test/t2.jpg", createdAt = h.now))
        h.db.child("messages").child(me).child("x2").setValue(MessageEntity(id = "x2", memeUrl = "https://memes.test/x2.jpg", sentBy = "u-ann"))
        h.host.run(2000)
        // Adds a real wall-clock wait on top of simulated time, so work done off the main looper
        // would have had time to land before the checks.
        Thread.sleep(500)
        h.host.run(500)
        // Both new nodes exist in the database (t2 is checked below), yet Room still holds only t1
        // and one message, so sync does not run while Home is covered.
        assertEquals(listOf("t1"), h.trending())
        assertEquals(1, h.room { getAllMessagesCount().first() })
        assertNotNull(h.at("trending/t2"))
    }

    @Test
    fun liveSyncStartsAgainWhenTheUserComesBackToTheApp() {
        val h = Home().start()
        h.host.run(1000)
        // After the app is left and reopened, a node written afterwards still reaches the badge,
        // so sync has been restarted.
        h.host.leave().comeBack()
        h.db.child("trending").child("t1").setValue(TrendingEntity(id = "t1", memeUrl = "https://memes.test/t1.jpg", createdAt = h.now))
        val tab = h.home.findViewById<View>(R.id.bottom_tab)
        h.until("trending badge") { h.shown(tab, R.id.trending_indicator) && h.text(tab, R.id.trending_count) == "1" }
    }
}
