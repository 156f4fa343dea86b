/*
 * Exercises the home screen's Chat tab under Robolectric, with DeviceVideoView as the shadow of
 * VideoView. Each test starts as a fresh process, signs a Google user in through the Media
 * helpers, writes friends and messages into the database, and then polls the looper until the
 * fragment's list has caught up. Rows are built by creating and binding view holders by hand, so
 * they can be clicked whether or not they are laid out. An opened meme is the latest dialog. Share
 * downloads are finished by writing the file and sending the completion broadcast.
 */
package com.ixvovio.meme.lmao.media

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MessageAdapter
import com.ixvovio.meme.lmao.media.Media.click
import com.ixvovio.meme.lmao.media.Media.db
import com.ixvovio.meme.lmao.media.Media.now
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.utils.getTodayDate
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceVideoView::class])
class ChatTest {
    /**
     * Runs before every test, so the process flags, FileProvider's cache and the Downloads
     * directory start as they would on a fresh device.
     */
    @Before fun newProcess() = Media.newProcess()

    /** Sent earlier today, older as [hoursAgo] grows, so the rows share one date header at any hour. */
    private fun sentAt(hoursAgo: Long) = getTodayDate().let { midnight -> midnight + (now - midnight) * (24 - hoursAgo) / 24 }

    /**
     * time and sentAt are the same point today; at 18:00, hoursAgo 3 gives midnight + 18h × 21/24
     * = 15:45 and hoursAgo 1 gives 17:15, so m1 is earlier than m2.
     */
    private fun message(id: String, by: String, hoursAgo: Long, type: String = "image") = MessageEntity(
        id = id, memeId = "meme-$id", memeUrl = "https://memes.test/$id", type = type, title = "title $id",
        author = "author $id", time = sentAt(hoursAgo), sentAt = sentAt(hoursAgo), sentBy = by)

    /** The user drags the list up by a finger's swipe and lets go. */
    private fun drag(v: View, host: AppHost) {
        // All four events share one down time and are 20 ms apart, and the finger rises from y 300
        // to 150 at x 100, which scrolls the list towards its later rows.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)
            .forEachIndexed { i, (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, 100f, y, 0)) }
        Media.wait(host, 500)
    }

    @Test
    fun chatTabShowsFriendsAndMessagesBySenderOpensOneAndMarksThemSeenWhenLeft() {
        val host = AppHost()
        val home = Media.googleUser(host)
        val me = Media.uid
        // Each friend call waits until Room holds both the profile and the active friendship, so
        // later reads see them.
        Media.friend(host, "f1", "Ann")
        Media.friend(host, "f2", "Bob")
        // m1 comes from Ann and m2 is the user's own video, so the two rows cover both sender
        // sides.
        db.child("messages").child(me).apply {
            child("m1").setValue(message("m1", "f1", 3))
            child("m2").setValue(message("m2", me, 1, "video"))
        }
        Media.wait(host)
        click(home, R.id.tab_chat, host, 500)
        val chat = Media.current(home, R.id.container) as ChatFragment
        val v = chat.requireView()
        // The list fills from Room on other threads, so this waits up to 8 s for both rows and
        // then a further second for the screen to settle.
        Media.wait(host, 8000) { v.findViewById<RecyclerView>(R.id.message_recycler).adapter?.itemCount == 2 }
        Media.wait(host, 1000)
        assertTrue(Media.shown(v, R.id.img2_toolbar_view))
        assertEquals(View.GONE, v.findViewById<View>(R.id.img3_toolbar_view).visibility)
        val list = v.findViewById<RecyclerView>(R.id.message_recycler)
        assertEquals(2, list.adapter!!.itemCount)
        // Fresh holders of view type 0 are bound to positions 0 and 1 outside the RecyclerView, so
        // both rows can be read and clicked.
        val rows = (list.adapter as MessageAdapter).let { a -> (0 until 2).map { i -> a.createViewHolder(list, 0).also { a.bindViewHolder(it, i) }.itemView } }
        Media.wait(host, 500)
        // A row shows its sender block for messages from others and its receiver block for the
        // user's own, so each title is tagged with the side that is visible.
        val titles = rows.map { r -> if (r.findViewById<View>(R.id.sender_view).visibility == View.VISIBLE) "other:" + Media.text(r, R.id.sender_header) else "own:" + Media.text(r, R.id.receiver_header) }
        assertEquals(listOf("other:title m1", "own:title m2"), titles)
        assertEquals("Ann", Media.text(rows[0], R.id.sender_name))
        // The rows bound above are never attached, so the drag brings the list's own holder for
        // position 1 on screen before its video view is checked for having started.
        drag(list, host)
        val shown = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.receiver_meme_videoview).visibility)
        assertEquals(ShadowVideoView.START, shadowOf(shown.findViewById<VideoView>(R.id.receiver_meme_videoview)).currentVideoState)

        // Opening m1 shows a full-screen dialog with the meme and Ann's name. Its share button
        // opens a second dialog whose share_btn forwards the meme.
        rows[0].findViewById<View>(R.id.parent_click_sender).click(host)
        val full = Media.dialog
        assertTrue(full.isShowing)
        assertEquals("title m1", Media.text(full.findViewById(R.id.meme_view), R.id.title))
        assertEquals("Ann", Media.text(full.window!!.decorView, R.id.user_name))
        full.findViewById<View>(R.id.share).click(host)
        Media.dialog.findViewById<View>(R.id.share_btn).click(host)
        // Exactly one message must land under f2, sent by the user and keeping m1's title.
        val forwarded = db.child("messages").child("f2").get().result!!.children.single()
        assertEquals(me, forwarded.child("sentBy").value)
        assertEquals("title m1", forwarded.child("title").value)
        full.findViewById<View>(R.id.back_btn).click(host)
        // A video meme with the sound off mutes the music stream while open; closed, it leaves stream and views alone.
        val audio = home.getSystemService(AudioManager::class.java)
        rows[1].findViewById<View>(R.id.parent_click_receiver).click(host)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // The seek bar is taken before back is pressed, so it can still be set after the dialog
        // has closed.
        val bar = Media.dialog.findViewById<SeekBar>(R.id.seekbar)
        Media.dialog.findViewById<View>(R.id.back_btn).click(host)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // Progress set after closing must still read 50 after 1.5 s, so nothing keeps updating the
        // closed player's bar.
        bar.progress = 50
        Media.wait(host, 1500)
        assertEquals(50, bar.progress)

        // Leaving the Chat tab is what marks the messages seen. Room is read on the IO dispatcher
        // and polled for up to 5 s.
        click(home, R.id.tab_home, host, 500)
        val seen = { Media.room(home) { getAllMessagesSync().first() }.all { it.seen } }
        Media.wait(host, 5000, seen)
        assertTrue(seen())
    }

    @Test
    fun aVideoIsSharedAsVideoAndAShareDownloadFinishingAfterTheTabIsLeftIsDropped() {
        val host = AppHost()
        val home = Media.googleUser(host)
        Media.friend(host, "f1", "Ann")
        db.child("messages").child(Media.uid).child("m1").setValue(message("m1", "f1", 1, "video"))
        Media.grantStorage(host)
        // Switches to Chat, waits for the single row, binds it by hand and clicks it, leaving the
        // opened meme as the latest dialog; this lambda is called twice.
        val open = {
            click(home, R.id.tab_chat, host, 500)
            val list = Media.current(home, R.id.container).requireView().findViewById<RecyclerView>(R.id.message_recycler)
            Media.wait(host, 8000) { list.adapter?.itemCount == 1 }
            val a = list.adapter!!
            a.createViewHolder(list, 0).also { a.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.parent_click_sender).click(host)
            Media.dialog
        }
        // The link button starts a share download, and its id is read before the dialog is
        // dismissed and the tab is left.
        open().findViewById<View>(R.id.link).click(host)
        val id = Media.lastDownload(home).first
        Media.dialog.dismiss()
        click(home, R.id.tab_home, host)
        // The file is written and the completion broadcast is sent only after the Chat tab is
        // gone, so the share must be dropped with no chooser launched.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "lmao_meme_m1.mp4").writeText("mp4")
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        host.run(500)
        assertTrue(host.outside.none { it.action == Intent.ACTION_CHOOSER })
        open().findViewById<View>(R.id.link).click(host)
        assertEquals("video/*", host.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }

    @Test
    fun withNoFriendsChatShowsFivePlaceholdersAndOpensFriends() {
        val host = AppHost()
        val home = Media.googleUser(host)
        // There is no list count to poll for, so the test just waits 3 s for the empty state.
        click(home, R.id.tab_chat, host, 3000)
        val v = Media.current(home, R.id.container).requireView()
        assertTrue(Media.shown(v, R.id.img5_view))
        assertEquals(home.getString(R.string.no_friends_head), Media.text(v, R.id.no_data_txt_head))
        assertEquals(View.GONE, v.findViewById<View>(R.id.message_recycler).visibility)
        // runUntil drives the host until a FriendsActivity has started.
        v.findViewById<View>(R.id.add_friend_btn).click(host)
        host.runUntil(FriendsActivity::class.java)
    }
}
