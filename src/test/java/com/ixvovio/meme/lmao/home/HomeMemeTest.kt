/*
 * Tests of the full-screen meme dialog, the video sound toggle and what the feed's cards do with a
 * meme's file. The sound toggle is stored in prefs and mutes or unmutes the music stream. Download
 * hands DownloadManager a request for public Downloads under the name lmao_meme_<id>.<ext>. Link
 * share waits for that download's completion broadcast, or uses a file that is already stored, and
 * sends it through a chooser as a FileProvider content URI. Permission refusals and missing
 * connectivity stop both actions. Forwarding to friends writes identical message nodes for each
 * receiver and for the sender. Before each test, external storage is pointed at a fresh temporary
 * directory.
 */
package com.ixvovio.meme.lmao.home

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.media.DeviceVideoView
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A meme's full-screen view, download and share of its file, and forwarding it to friends (issue 6 jobs 3, 4, 5). */
@RunWith(RobolectricTestRunner::class)
class HomeMemeTest {
    @Before
    fun storage() {
        // As on a device, public Downloads lies in external storage (the FileProvider's root); each test is a new
        // process, so FileProvider's cached roots start empty.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The directory is deleted and recreated each time, so a file left by one test cannot
        // count as already stored in the next.
        val dir = File(System.getProperty("java.io.tmpdir"), "lmao-home-storage").apply { deleteRecursively(); mkdirs() }.toPath()
        ShadowEnvironment.setExternalStorageDirectory(dir)
        // Both the storage root and the public directory point at the same place, so Downloads
        // lies under the root the FileProvider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(dir)
    }

    /**
     * storage[0] is the permission whose rationale flag one test switches on.
     */
    private val storage = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    private fun Home.downloads(): List<DownloadManager.Request> {
        val dm = shadowOf(home.getSystemService(DownloadManager::class.java))
        // Scans ids 0 through requestCount + 1, so every request is covered whether numbering
        // starts at 0 or 1. Ids with no request are skipped.
        return (0L..dm.requestCount + 1L).mapNotNull { dm.getRequest(it) }
    }
    private fun Home.lastDownloadId(): Long {
        val dm = shadowOf(home.getSystemService(DownloadManager::class.java))
        // The highest id with a request, which is the latest one. It is what the completion
        // broadcast names.
        return (0L..dm.requestCount + 1L).last { dm.getRequest(it) != null }
    }
    /**
     * The tests write files here themselves, standing in for the download manager finishing its
     * work.
     */
    private fun downloaded(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
    /**
     * Chooser intents the app launched outside itself, which is how a share shows up.
     */
    private fun Home.shares() = host.outside.filter { it.action == Intent.ACTION_CHOOSER }
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun tappingACardShowsTheMemeFullScreenWithTitleAuthorAndHashtags() {
        val h = Home().start().feedShown()
        val n = h.topId.removePrefix("m")
        h.click(h.top, R.id.content_image_view)
        val view = h.dialog.findViewById<View>(R.id.meme_view)
        assertTrue(h.dialog.isShowing)
        assertEquals("meme $n", h.text(view, R.id.title))
        assertEquals("author $n", h.text(view, R.id.sent_by))
        assertTrue(h.shown(view, R.id.full_screen_image))
        // Before the user signs in, the dialog hides the share button.
        assertFalse(h.shown(view, R.id.share))
        val tags = view.findViewById<RecyclerView>(R.id.hashtags)
        // The fixture meme carries two hashtags.
        assertEquals(2, tags.adapter!!.itemCount)
        h.click(h.dialog, R.id.back_btn)
        assertFalse(h.dialog.isShowing)
    }

    @Test
    @Config(shadows = [DeviceVideoView::class])
    fun tappingAVideoFullScreenTogglesTheSoundKeptInPrefs() {
        val h = Home(type = "video").start().feedShown()
        val audio = h.home.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        h.click(h.top, R.id.content_video_view)
        val view = h.dialog.findViewById<View>(R.id.meme_view)
        assertTrue(h.shown(view, R.id.full_screen_video))
        // Sound starts off and the music stream starts muted. Each tap on the video flips both
        // together.
        assertFalse(h.pref.isSoundOn)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        h.click(view, R.id.full_screen_video)
        assertTrue(h.pref.isSoundOn)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        h.click(view, R.id.full_screen_video)
        assertFalse(h.pref.isSoundOn)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // Closed, the dialog's progress loop ends; the card's ends with the feed's view.
        val bar = view.findViewById<SeekBar>(R.id.seekbar)
        h.click(h.dialog, R.id.back_btn)
        val card = h.top.findViewById<SeekBar>(R.id.seekbar)
        h.click(h.home, R.id.tab_trending)
        // Away from the feed, the music stream is the device's again.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // Both bars are set by hand after their views are gone. Still reading 50 after 1500 ms
        // shows that no progress loop writes to them any more.
        bar.progress = 50
        card.progress = 50
        h.host.run(1500)
        assertEquals(50, bar.progress)
        assertEquals(50, card.progress)
    }

    @Test
    fun downloadSavesTheMemeInDownloadsAndLinkSharesTheDownloadedFile() {
        val h = Home().start().feedShown()
        shadowOf(h.host.app).grantPermissions(*storage)
        val id = h.topId
        h.click(h.top, R.id.content_image_view)
        val view = h.dialog.findViewById<View>(R.id.meme_view)
        h.click(view, R.id.download)
        val saved = shadowOf(h.downloads().single())
        // The request fetches the meme's own URL into Downloads/lmao_meme_<id>.jpg and notifies
        // the user when done.
        assertEquals(Uri.parse("https://memes.test/$id.jpg"), saved.uri)
        assertTrue(saved.destination.toString().endsWith("/${Environment.DIRECTORY_DOWNLOADS}/lmao_meme_$id.jpg"))
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, saved.notificationVisibility)

        h.click(view, R.id.link)
        assertEquals(2, h.downloads().size)
        // Link share without a stored file starts a second download, this one notifying only on
        // completion, and shares nothing yet.
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION, shadowOf(h.downloads().last()).notificationVisibility)
        assertTrue(h.shares().isEmpty())
        // The download manager's part: the file arrives, then the completion broadcast.
        downloaded("lmao_meme_$id.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        // The completion broadcast names the latest download's id.
        h.home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, h.lastDownloadId()))
        h.host.run(500)
        val send = h.shares().single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ixvovio.meme.lmao.provider", stream.authority)
        assertEquals("jpg", h.home.contentResolver.openInputStream(stream)!!.reader().readText())
    }

    @Test
    @Config(shadows = [DeviceVideoView::class])
    fun linkSharesAVideoAsVideoOnceDownloadedAndWhenStored() {
        val h = Home(type = "video").start().feedShown()
        shadowOf(h.host.app).grantPermissions(*storage)
        val id = h.topId
        h.click(h.top, R.id.content_video_view)
        val view = h.dialog.findViewById<View>(R.id.meme_view)
        h.click(view, R.id.link)
        downloaded("lmao_meme_$id.mp4").apply { parentFile!!.mkdirs(); writeText("mp4") }
        h.home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, h.lastDownloadId()))
        h.host.run(500)
        h.click(view, R.id.link)
        assertEquals(listOf("video/*", "video/*"), h.shares().map { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type })
    }

    @Test
    fun aShareDownloadFinishingAfterTheTabIsLeftAndReopenedIsDroppedWithoutACrash() {
        val h = Home().start().feedShown()
        shadowOf(h.host.app).grantPermissions(*storage)
        val id = h.topId
        h.click(h.top, R.id.content_image_view)
        h.click(h.dialog.findViewById<View>(R.id.meme_view), R.id.link)
        h.dialog.dismiss()
        h.click(h.home, R.id.tab_trending)
        h.click(h.home, R.id.tab_home)
        downloaded("lmao_meme_$id.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        h.home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, h.lastDownloadId()))
        // A download started before the tab was left and reopened is ignored when it completes, so
        // no chooser appears.
        h.host.run(500)
        assertTrue(h.shares().isEmpty())
    }

    @Test
    fun downloadAndShareAskForStorageAndInternetAndShareAStoredFileAtOnce() {
        val h = Home().start().feedShown()
        val id = h.topId
        h.click(h.top, R.id.content_image_view)
        val view = h.dialog.findViewById<View>(R.id.meme_view)
        // No storage access: the system asks; the user refuses for good, then once more with the rationale shown.
        h.answerPermissions(false)
        h.click(view, R.id.download)
        h.answerPermissions(false)
        // A refusal without rationale gives the permanently-denied message.
        assertTrue(h.texts(h.dialog).contains(h.home.getString(R.string.permanently_denied_write_storage)))
        h.dialog.dismiss()
        shadowOf(h.home.packageManager).setShouldShowRequestPermissionRationale(storage[0], true)
        h.click(view, R.id.link)
        h.answerPermissions(false)
        // With the rationale flag on, a refusal gives the needs-permission message instead, and no
        // download starts either way.
        assertTrue(h.texts(h.dialog).contains(h.home.getString(R.string.needs_storage_write_permission)))
        assertTrue(h.downloads().isEmpty())

        // The dialog's positive button asks again, and this time the permission is granted.
        h.click(h.dialog, android.R.id.button1)
        h.answerPermissions(true)
        h.online(false)
        h.click(view, R.id.download)
        assertEquals(h.home.getString(R.string.no_int_download), toast())
        h.click(view, R.id.link)
        // Offline, download and link share each show their own toast and queue nothing.
        assertEquals(h.home.getString(R.string.no_int_war), toast())
        assertTrue(h.downloads().isEmpty())

        h.online(true)
        downloaded("lmao_meme_$id.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        h.click(view, R.id.link)
        assertTrue(h.downloads().isEmpty())
        // Once the file exists in Downloads, link share sends it straight away without a new
        // download.
        assertEquals(Intent.ACTION_SEND, h.shares().single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun shareForwardsTheMemeToAllFriendsWhoAreNotified() {
        val h = Home().start()
        h.signIn()
        // Ann's phone is this device (its OneSignal player id), so her notification shows here.
        h.friend("u-ann", "Ann", OneSignal.getDeviceState()!!.userId)
        h.friend("u-bob", "Bob")
        h.restart().feedShown()
        val me = h.pref.uid!!
        val id = h.topId
        h.until("share button") { h.shown(h.top, R.id.share) }
        h.click(h.top, R.id.share)
        val sheet = h.dialogWith(R.id.friends_recycler)
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.friends_recycler).adapter!!.itemCount)
        // Counts the activities started so far, so a newly started one can be detected later.
        val started = h.host.started.size
        h.click(sheet, R.id.share_btn, 1000)
        h.until("messages") { h.at("messages/u-ann") != null && h.at("messages/u-bob") != null && h.at("messages/$me") != null }
        @Suppress("UNCHECKED_CAST") val sent = (h.at("messages/u-bob") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("https://memes.test/$id.jpg", sent["memeUrl"])
        assertEquals(id, sent["memeId"])
        assertEquals(me, sent["sentBy"])
        // Receivers are stored as a JSON array string. The same message goes to each friend and
        // into the sender's own node.
        assertEquals("[\"u-ann\",\"u-bob\"]", sent["receiverUserIds"])
        assertEquals(h.at("messages/u-ann"), h.at("messages/u-bob"))
        assertEquals(h.at("messages/$me"), h.at("messages/u-bob"))
        // Ann's notification was shown and opened: Home opens on the Chat tab.
        h.until("notification opened") { h.host.started.size > started && h.host.front is HomeActivity && h.host.front !== h.home }
        h.host.run(1000)
        assertTrue((h.host.front as HomeActivity).supportFragmentManager.findFragmentById(R.id.container) is ChatFragment)
    }

    @Test
    fun shareToChosenFriendsReachesOnlyThemAndASharedMemeIsNotSentToAllTwice() {
        val h = Home().start()
        h.signIn()
        h.friend("u-ann", "Ann")
        h.friend("u-bob", "Bob")
        h.restart().feedShown()
        val me = h.pref.uid!!
        h.until("share button") { h.shown(h.top, R.id.share) }
        h.click(h.top, R.id.share)
        val friends = h.dialogWith(R.id.friends_recycler).findViewById<RecyclerView>(R.id.friends_recycler)
        val bob = (0 until friends.childCount).map { friends.getChildAt(it) }.single { h.text(it, R.id.name) == "Bob" }
        // Tapping a friend's image selects only that friend.
        h.click(bob, R.id.image)
        h.click(h.dialog, R.id.share_btn, 1000)
        h.until("message to Bob") { h.at("messages/u-bob") != null && h.at("messages/$me") != null }
        // Only the chosen friend and the sender get the message, and u-ann gets nothing.
        assertNull(h.at("messages/u-ann"))
        @Suppress("UNCHECKED_CAST") val mine = (h.at("messages/$me") as Map<String, Map<String, Any?>>).values.single()
        assertEquals("[\"u-bob\"]", mine["receiverUserIds"])
        assertEquals(h.home.getString(R.string.meme_share), toast())

        h.click(h.top, R.id.share)
        // Sharing again with no one chosen reaches the friend not yet sent to, u-ann.
        h.click(h.dialogWith(R.id.friends_recycler), R.id.share_btn, 1000)
        h.until("message to Ann") { h.at("messages/u-ann") != null }
        h.click(h.top, R.id.share)
        // Once the meme has reached every friend, another share shows meme_already_shared and
        // u-ann's messages stay as they were.
        assertEquals(h.home.getString(R.string.meme_already_shared), toast())
        assertNotNull(h.at("messages/u-ann"))
    }
}
