/*
 * Each test builds its own Friends harness, which launches the app signed in with Google, and
 * seeds users and friends/<state> entries under the "prod" subtree. It then drives the Friends
 * screen with taps, typing and QR scans, and checks the lists the fragment shows, its toasts, and
 * the entries written on both users' sides. Positive checks wait with until, because sync into
 * Room and list updates arrive asynchronously. Checks that something did not happen have no
 * condition to wait for, so they run the host, sleep and run it again before asserting. The two
 * private helpers type into the search field and look for a sent notification in OneSignal's log.
 */
package com.ixvovio.meme.lmao.friends

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.client.android.Intents
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.SearchUserAdapter
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.notification.createRequestSentNotification
import com.ixvovio.meme.lmao.notification.sendNotification
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsListFragment
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The Friends screen's jobs, each from the app's start through FriendsActivity/FriendsFragment and the real view model. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {
    /**
     * The 300 ms run lets the fragment react to the new text before the caller reads any list;
     * setText returns Unit, so the helper does too.
     */
    private fun Friends.type(text: String) = (view(R.id.search_view) as EditText).setText(text).also { host.run(300) }

    /**
     * The heading and the player id must appear in the same postNotification log line;
     * Friends.user gives every seeded user the player id "player-<uid>".
     */
    private fun notified(heading: String, player: String) =
        ShadowLog.getLogsForTag("OneSignal").any { it.msg.contains("postNotification") && it.msg.contains(heading) && it.msg.contains(player) }

    @Test
    fun chatTabOpensFriendsWithTheSectionsRoomHolds() {
        val f = Friends()
        f.users("Ann", "Bob", "Cid")
        // The actor decides the section: pending by Ann is a request to me and lands in
        // pending_recycler with confirmView, while pending by me (Bob) lands in requested_recycler
        // with requestedView.
        f.mine("pending", "u-ann", by = "u-ann")
        f.mine("pending", "u-bob", by = f.me)
        f.mine("active", "u-cid", by = "u-cid")
        f.openFromChat()
        // Only the friends and requested lists are awaited; the pending list's content is asserted
        // right after, once sync has clearly run.
        f.until("three sections") { f.names(R.id.friends_recycler).isNotEmpty() && f.names(R.id.requested_recycler).isNotEmpty() }
        assertEquals(listOf("Ann"), f.names(R.id.pending_recycler))
        assertEquals(listOf("Bob"), f.names(R.id.requested_recycler))
        assertEquals(listOf("Cid"), f.names(R.id.friends_recycler))
        assertTrue(f.offers(R.id.pending_recycler, "Ann", R.id.confirmView))
        assertTrue(f.offers(R.id.requested_recycler, "Bob", R.id.requestedView))
        // No blocked entry is seeded, so the blocked section stays hidden.
        assertFalse(f.shown(R.id.blocked_list_view))
        assertTrue(listOf(R.id.img1_view, R.id.img2_view, R.id.img3_view, R.id.img4_view, R.id.img5_view).all { f.shown(it) })
        assertEquals("Add your friends", (f.view(R.id.no_data_txt_head) as TextView).text)
    }

    @Test
    fun friendRequestNotificationOpensFriends() {
        val f = Friends()
        f.users("Ann")
        f.mine("pending", "u-ann", by = "u-ann")
        // Ann's device sends the request notification to this device's player id.
        val self = User(f.me, "Me", playerIds = arrayListOf(OneSignal.getDeviceState()!!.userId))
        // createRequestSentNotification returns a nullable value, so !! makes the test fail at
        // once if no notification is built for these two users.
        sendNotification(createRequestSentNotification(User("u-ann", "Ann"), self)!!)
        // openFromChat is never called: the notification itself has to bring FriendsActivity to
        // the front.
        f.host.runUntil(FriendsActivity::class.java)
        f.until("Ann's request") { f.names(R.id.pending_recycler) == listOf("Ann") }
    }

    @Test
    fun liveSyncRunsWhileOpenStopsWhenLeftAndRestartsOnReturn() {
        val f = Friends()
        // The screen is opened before anything is seeded, so every row below can only arrive
        // through live sync while it is open.
        f.openFromChat()
        val now = System.currentTimeMillis()
        f.users("Eve", "Fay")
        f.mine("pending", "u-eve", by = "u-eve")
        f.db.child("messages").child(f.me).child("m1").setValue(MessageEntity("m1", memeUrl = "https://memes.example/1.jpg", sentBy = "u-eve", sentAt = now))
        f.db.child("trending").child("t1").setValue(TrendingEntity("t1", memeUrl = "https://memes.example/2.jpg", createdAt = now))
        f.db.child("liked").child(f.me).child("l1").setValue(LikeEntity("l1", memeUrl = "https://memes.example/3.jpg", likedAt = now))
        f.until("Eve's request") { f.names(R.id.pending_recycler) == listOf("Eve") }
        val dao = f.room()
        f.until("message, trending, like in Room") {
            dao.getAllMessages().any { it.id == "m1" } && dao.getAllTrendingMemes().any { it.id == "t1" } && dao.getAllLikedMemes().any { it.id == "l1" }
        }

        // Fay's user row already exists from users(); only her friend state is written after
        // leaving, which isolates friend sync from user sync.
        f.host.leave()
        f.mine("pending", "u-fay", by = "u-fay")
        f.user("u-hal", "Hal")
        // Run, sleep and run again gives any listener still attached time to deliver before the
        // absence checks.
        f.host.run(1000); Thread.sleep(300); f.host.run(500)
        // The row exists but its status is still null, so the pending state written after leaving
        // never reached Room.
        assertNull(dao.isUserExist("u-fay")!!.status)
        assertNull(dao.isUserExist("u-hal"))

        // After coming back, both the missed request and the missed user must arrive without
        // anything being written again.
        f.host.comeBack()
        f.until("Fay's request and Hal after coming back") {
            f.names(R.id.pending_recycler).toSet() == setOf("Eve", "Fay") && dao.isUserExist("u-hal") != null
        }
    }

    @Test
    fun searchFindsLocalUsersFromThreeLetters() {
        val f = Friends()
        f.users("Anna", "Annie", "Bob")
        f.openFromChat()
        // Searching for the first five letters of the signed-in user's own name must return
        // nothing, so the user never finds themself.
        f.type((f.at("users/${f.me}/name") as String).take(5))
        f.host.run(1000); Thread.sleep(300); f.host.run(300)
        assertEquals(emptyList<String>(), f.names(R.id.search_recycler))
        // Two letters are not enough: the default sections stay visible and the results list stays
        // hidden.
        f.type("an")
        assertTrue(f.shown(R.id.default_data_view)); assertFalse(f.shown(R.id.search_recycler))
        f.type("ann")
        // "ann" matches Anna and Annie but not Bob, so two results, in either order.
        f.until("two found") { f.names(R.id.search_recycler).size == 2 }
        assertEquals(setOf("Anna", "Annie"), f.names(R.id.search_recycler).toSet())
        assertFalse(f.shown(R.id.default_data_view))
    }

    @Test
    fun anEarlierSearchDoesNotOverwriteTheCurrentResults() {
        val f = Friends()
        f.users("Ann", "Bob")
        f.openFromChat()
        f.type("ann"); f.until("Ann found") { f.names(R.id.search_recycler) == listOf("Ann") }
        f.type("bob"); f.until("Bob found") { f.names(R.id.search_recycler) == listOf("Bob") }
        // Anne matches the earlier query "ann", not the current "bob"; adding her must not bring
        // the "ann" results back over Bob.
        f.users("Anne")
        f.host.run(1000); Thread.sleep(300); f.host.run(300)
        assertEquals(listOf("Bob"), f.names(R.id.search_recycler))
    }

    @Test
    fun aReusedSheetDoesNotShowTheLastUsersImageForAUserWithoutOne() {
        val f = Friends()
        // A tiny generated PNG stored under the app's files directory gives Ann a picture the app
        // can load from a file URI; Bob gets none.
        val png = File(f.host.app.filesDir, "ann.png").also { ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", it) }
        f.users("Ann", "Bob")
        f.db.child("users").child("u-ann").child("profileImg").setValue(Uri.fromFile(png).toString())
        val dao = f.room()
        f.until("Ann's image in Room") { dao.isUserExist("u-ann")!!.profileImg != null }
        listOf("u-ann", "u-bob").forEach { f.mine("pending", it, by = it) }
        f.openFromChat()
        f.until("requests") { f.names(R.id.pending_recycler).size == 2 }
        // Reads one pixel of the sheet's image; the cast fails if the image is not a
        // BitmapDrawable, and equal pixels would mean Bob's sheet kept Ann's picture.
        fun picture(name: String) = (f.sheet(name).findViewById<ImageView>(R.id.user_img).drawable as BitmapDrawable).bitmap.getPixel(36, 36)
        // On a pending row, delete opens the request sheet (as in the delete test) without
        // deleting; run, sleep and run gives the image load time.
        f.tap(R.id.pending_recycler, "Ann", R.id.delete); f.host.run(500); Thread.sleep(300); f.host.run(500)
        val ann = picture("Ann")
        // Cancelling closes Ann's sheet so the next tap reuses the dialog for Bob.
        f.sheet("Ann").findViewById<View>(R.id.cancel_btn).performClick()
        f.tap(R.id.pending_recycler, "Bob", R.id.delete); f.host.run(500); Thread.sleep(300); f.host.run(500)
        assertNotEquals(ann, picture("Bob"))
    }

    @Test
    fun aSearchRowReboundToAUserWithoutPictureDropsThePreviousOne() {
        val f = Friends()
        val png = File(f.host.app.filesDir, "bob.png").also { ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Bob is written straight to the database with his picture; users("Ann") then waits on
        // Room, by which time Bob's row is expected to have synced too.
        f.db.child("users").child("u-bob").setValue(User("u-bob", "Bob", 1_000L, 1_000L, Uri.fromFile(png).toString()))
        f.users("Ann")
        f.openFromChat()
        val list = f.view(R.id.search_recycler) as RecyclerView
        val adapter = list.adapter as SearchUserAdapter
        // One view holder of view type 0 is created by hand and bound twice below, standing in for
        // a row the RecyclerView recycles.
        val row = adapter.createViewHolder(list, 0)
        f.type("Bob"); f.until("Bob found") { f.names(R.id.search_recycler) == listOf("Bob") }
        adapter.bindViewHolder(row, 0)
        f.host.run(500); Thread.sleep(300); f.host.run(500)
        val picture = row.binding.profileImg.drawable
        f.type("Ann"); f.until("Ann found") { f.names(R.id.search_recycler) == listOf("Ann") }
        // The same row, recycled for Ann, who has no picture.
        adapter.bindViewHolder(row, 0)
        // Identity check: Ann's binding must replace the drawable left from Bob, not keep the same
        // object.
        assertNotSame(picture, row.binding.profileImg.drawable)
    }

    @Test
    fun addFriendAndConfirmRequestWriteBothWaysAndNotify() {
        val f = Friends()
        f.users("Ann", "Bob")
        // Bob's incoming request gives the confirm half of the test something to act on.
        f.mine("pending", "u-bob", by = "u-bob")
        f.openFromChat()
        f.until("Bob's request") { f.names(R.id.pending_recycler) == listOf("Bob") }
        f.type("ann")
        f.until("Ann found") { f.names(R.id.search_recycler) == listOf("Ann") }
        f.tap(R.id.search_recycler, "Ann", R.id.addFriendView)
        f.host.run(500)
        // My side stores the other user as uid; both sides keep to = u-ann and by = me. For
        // example, with me = "u-x", Ann's side is {uid: u-x, to: u-ann, by: u-x}.
        assertEquals(mapOf("uid" to "u-ann", "to" to "u-ann", "by" to f.me), f.status("pending/${f.me}/u-ann"))
        assertEquals(mapOf("uid" to f.me, "to" to "u-ann", "by" to f.me), f.status("pending/u-ann/${f.me}"))
        assertTrue(notified("New friend request", "player-u-ann"))
        // Clearing the search shows the default sections again, where Ann now appears as
        // requested.
        f.type("")
        f.until("Ann requested") { f.names(R.id.requested_recycler) == listOf("Ann") }

        f.tap(R.id.pending_recycler, "Bob", R.id.confirmView)
        f.until("Bob a friend") { f.names(R.id.friends_recycler) == listOf("Bob") }
        // Confirming keeps Bob as by and me as to, the shape his original request had, now under
        // active on both sides.
        assertEquals(mapOf("uid" to "u-bob", "to" to f.me, "by" to "u-bob"), f.status("active/${f.me}/u-bob"))
        assertEquals(mapOf("uid" to f.me, "to" to f.me, "by" to "u-bob"), f.status("active/u-bob/${f.me}"))
        assertNull(f.at("friends/pending/${f.me}/u-bob"))
        assertTrue(notified("Friend request accepted", "player-u-bob"))
        // With Bob's request gone the pending section is empty and hidden.
        assertFalse(f.shown(R.id.pending_list_view))
    }

    @Test
    fun deleteUnfriendBlockUnblockGoThroughTheirSheets() {
        val f = Friends()
        f.users("Cid", "Dan", "Eli")
        f.mine("pending", "u-cid", by = "u-cid")
        // Dan became a friend through his own action and Eli through mine; the unfriend and block
        // paths below handle both.
        f.mine("active", "u-dan", by = "u-dan"); f.mine("active", "u-eli", by = f.me)
        f.openFromChat()
        f.until("lists") { f.names(R.id.friends_recycler).size == 2 && f.names(R.id.pending_recycler).isNotEmpty() }

        f.tap(R.id.pending_recycler, "Cid", R.id.delete)
        // Deleting goes through the sheet's button, not the row's delete icon alone.
        f.sheet("Cid").findViewById<View>(R.id.delete_request_btn).performClick()
        f.until("Cid's request gone") { !f.shown(R.id.pending_list_view) }
        assertNull(f.at("friends/pending/${f.me}/u-cid")); assertNull(f.at("friends/pending/u-cid/${f.me}"))
        // The deleted entry is written on Cid's side, holding me as uid, so Cid's app can see the
        // request was withdrawn.
        assertEquals(f.me, f.status("deleted/u-cid/${f.me}")["uid"])

        f.tap(R.id.friends_recycler, "Dan", R.id.friendView)
        f.sheet("Dan").findViewById<View>(R.id.unfriend_btn).performClick()
        f.until("Dan unfriended") { f.names(R.id.friends_recycler) == listOf("Eli") }
        assertNull(f.at("friends/active/${f.me}/u-dan")); assertNull(f.at("friends/active/u-dan/${f.me}"))

        f.tap(R.id.friends_recycler, "Eli", R.id.friendView)
        // Unfriend-and-block writes blocked entries on both sides and removes my active entry;
        // with Eli gone the friends section hides.
        f.sheet("Eli").findViewById<View>(R.id.unfriend_block_btn).performClick()
        f.until("Eli blocked") { f.names(R.id.blocked_recycler) == listOf("Eli") && !f.shown(R.id.friend_list_view) }
        assertEquals(mapOf("uid" to "u-eli", "to" to "u-eli", "by" to f.me), f.status("blocked/${f.me}/u-eli"))
        assertEquals(mapOf("uid" to f.me, "to" to "u-eli", "by" to f.me), f.status("blocked/u-eli/${f.me}"))
        assertNull(f.at("friends/active/${f.me}/u-eli"))

        f.tap(R.id.blocked_recycler, "Eli", R.id.blockedView)
        f.sheet("Eli").findViewById<View>(R.id.unblock_btn).performClick()
        // Unblocking removes both blocked entries, leaving the blocked section empty and hidden.
        f.until("Eli unblocked") { !f.shown(R.id.blocked_list_view) }
        assertNull(f.at("friends/blocked/${f.me}/u-eli")); assertNull(f.at("friends/blocked/u-eli/${f.me}"))
    }

    @Test
    fun viewMoreOpensTheFullListWithItsFilterAndBack() {
        val f = Friends()
        f.users("Ann", "Bob", "Cid", "Dan")
        listOf("ann", "bob", "cid", "dan").forEach { f.mine("active", "u-$it", by = "u-$it") }
        f.openFromChat()
        // With four friends the preview shows three named rows; the "view more" row has no name,
        // so names() leaves it out.
        f.until("preview") { f.names(R.id.friends_recycler).size == 3 }
        f.viewMore(R.id.friends_recycler)
        f.host.run(500)
        val manager = (f.host.front as FriendsActivity).supportFragmentManager
        // View more swaps the container's fragment for FriendsListFragment within the same
        // activity.
        assertTrue(manager.findFragmentById(R.id.friends_container) is FriendsListFragment)
        assertEquals("All friends", (f.view(R.id.friend_list_head) as TextView).text)
        f.until("all four") { f.names(R.id.list_recycler).size == 4 }
        (f.view(R.id.search_view) as EditText).setText("an"); f.host.run(300)
        // The "an" filter keeps Ann and Dan, whose names contain it, and drops Bob and Cid.
        assertEquals(setOf("Ann", "Dan"), f.names(R.id.list_recycler).toSet())
        f.view(R.id.back_btn).performClick(); f.host.run(300)
        assertTrue(manager.findFragmentById(R.id.friends_container) is FriendsFragment)
        f.until("preview again") { f.names(R.id.friends_recycler).size == 3 }
    }

    @Test
    fun inviteLinkIsCopiedSharedAndSentToWhatsapp() {
        val f = Friends()
        f.openFromChat()
        f.view(R.id.copy_btn).performClick()
        // The link is made asynchronously; it counts as made once it is stored in preferences.
        f.until("link made") { f.pref.inviteLink != null }
        val link = f.pref.inviteLink!!
        assertTrue(link, link.startsWith("https://invite-links.example/"))
        val clip = f.host.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text)
        assertEquals("Invite link copied", f.toast())
        // Resolving the short link yields the deep link for this user's invite path.
        assertEquals("https://invite-links.example/invite/${f.me}", f.deepLink(link))

        f.view(R.id.share_btn).performClick(); f.host.run(300)
        // Sharing goes out as a chooser that wraps an intent carrying the link as EXTRA_TEXT.
        val chooser = f.host.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(link, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        // With activity checking on, starting an intent nothing resolves fails, which the app
        // reports with the "not installed" toast.
        shadowOf(f.host.app).checkActivities(true)
        f.view(R.id.whatsapp_share_btn).performClick(); f.host.run(300)
        assertEquals("WhatsApp is not installed", f.toast())
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        // Registering a WhatsApp activity that accepts SEND of text/plain lets the second tap
        // resolve to it.
        shadowOf(f.host.app.packageManager).apply {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        f.view(R.id.whatsapp_share_btn).performClick(); f.host.run(300)
        val sent = f.host.outside.last()
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("Join me and share memes:\n$link", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun scannedInviteQrAddsTheFriend() {
        val f = Friends()
        f.users("Ann")
        f.openFromChat()
        f.scan(f.inviteLinkOf("u-ann"))
        f.until("Ann a friend") { f.names(R.id.friends_recycler) == listOf("Ann") }
        assertEquals("Friend added", f.toast())
        assertEquals(mapOf("uid" to "u-ann", "to" to f.me, "by" to "u-ann"), f.status("active/${f.me}/u-ann"))
        assertEquals(mapOf("uid" to f.me, "to" to f.me, "by" to "u-ann"), f.status("active/u-ann/${f.me}"))
    }

    /** The scan's branches: a link of the app that is no invite, an unknown or blocking user, no app link, a cancelled scan. */
    @Test
    fun scanReportsWrongQrUnknownOrBlockingUserAndFailedScans() {
        val f = Friends()
        f.users("Bob")
        // Bob has blocked me: the entry sits on Bob's side, not mine.
        f.db.child("friends").child("blocked").child("u-bob").child(f.me).setValue(mapOf("uid" to f.me, "to" to f.me, "by" to "u-bob"))
        f.openFromChat()
        // A meme share link is a link of the app but not an invite.
        f.scan(f.memeLink()); assertEquals("This is not an invite QR code", f.toast())
        // u-gone was never seeded, so its invite points at no user.
        f.scan(f.inviteLinkOf("u-gone")); assertEquals("User not found", f.toast())
        // A user who blocked me is reported the same way as a missing one, and no friendship is
        // written.
        f.scan(f.inviteLinkOf("u-bob")); assertEquals("User not found", f.toast())
        assertNull(f.at("friends/active/${f.me}/u-bob"))
        // Plain text is no link at all, and the cancelled scan (null) gets the same toast.
        f.scan("hello"); assertEquals("Scanning failed, please try again", f.toast())
        f.scan(null); assertEquals("Scanning failed, please try again", f.toast())
        assertFalse(f.shown(R.id.friend_list_view))
    }

    /** Offline, row actions and the scan only tell so, and no invite link is made. */
    @Test
    fun offlineActionsWriteNothing() {
        val f = Friends()
        f.users("Ann")
        f.openFromChat()
        f.type("ann")
        f.until("Ann found") { f.names(R.id.search_recycler) == listOf("Ann") }
        // Ann is found while online; only the actions after this line run offline.
        f.host.online(false); f.host.run(300)
        f.tap(R.id.search_recycler, "Ann", R.id.addFriendView); f.host.run(300)
        assertEquals("No internet connection", f.toast())
        assertNull(f.at("friends/pending/${f.me}/u-ann"))
        f.scan(f.inviteLinkOf("u-ann")); assertEquals("No internet connection", f.toast())
        f.view(R.id.copy_btn).performClick(); f.host.run(300)
        // Offline, the copy button stores no invite link and leaves the clipboard empty.
        assertNull(f.pref.inviteLink)
        assertNull(f.host.app.getSystemService(ClipboardManager::class.java).primaryClip)
    }

    /** A friend who unfriends this user elsewhere leaves the list, and the deleted entry is consumed. */
    @Test
    fun friendRemovedElsewhereLeavesTheListAndTheDeletedEntryIsRemoved() {
        val f = Friends()
        f.users("Dan")
        f.mine("active", "u-dan", by = "u-dan")
        f.openFromChat()
        f.until("Dan a friend") { f.names(R.id.friends_recycler) == listOf("Dan") }
        // What Dan's device writes when Dan unfriends: deleteFriendRequest(to = me, by = Dan).
        f.db.child("friends").child("active").child(f.me).child("u-dan").removeValue()
        f.db.child("friends").child("deleted").child(f.me).child("u-dan").setValue(mapOf("uid" to "u-dan", "to" to "u-dan", "by" to f.me))
        f.until("Dan gone") { !f.shown(R.id.friend_list_view) }
        // Consuming the entry means the app removes it from the database once handled.
        f.until("deleted entry consumed") { f.at("friends/deleted/${f.me}/u-dan") == null }
    }
}
