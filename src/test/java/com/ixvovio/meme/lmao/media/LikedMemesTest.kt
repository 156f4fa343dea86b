/*
 * Covers the liked-memes screen, which is opened from the Trending tab's like button. The tests
 * page through liked memes, download and forward them, check video playback and the music stream
 * while paging, and check ad pages for users without a subscription. Liked records are written
 * under liked/<uid>. likedScreen opens the screen, and Media.page moves its ViewPager2 and returns
 * the page fragment. Subscription state is set through Purchases' test setter, and the trial is
 * ended by backdating the user record and restarting.
 */
package com.ixvovio.meme.lmao.media

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import android.widget.VideoView
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.media.Media.DAY
import com.ixvovio.meme.lmao.media.Media.click
import com.ixvovio.meme.lmao.media.Media.db
import com.ixvovio.meme.lmao.media.Media.liked
import com.ixvovio.meme.lmao.media.Media.now
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity
import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceVideoView::class])
class LikedMemesTest {
    @Before fun newProcess() = Media.newProcess()

    /**
     * The like button on Trending must be shown for a signed-in user. The liked fragment is then
     * looked up in the new activity's liked_container.
     */
    private fun likedScreen(host: AppHost, home: HomeActivity): LikedMemeFragment {
        click(home, R.id.tab_trending, host, 500)
        val likeView = Media.current(home, R.id.container).requireView().findViewById<View>(R.id.like_view)
        assertTrue(likeView.isShown)
        likeView.click(host)
        val liked = host.runUntil(LikedMemeActivity::class.java)
        return Media.current(liked, R.id.liked_container) as LikedMemeFragment
    }

    @Test
    fun likedMemesOpenFromTrendingAndAreDownloadedAndForwardedToFriends() {
        val host = AppHost()
        val home = Media.googleUser(host)
        val me = Media.uid
        Media.friend(host, "f1", "Ann")
        db.child("liked").child(me).apply {
            // l1 is liked five hours ago and l2 one hour ago, and page 0 must be l1, the earlier
            // like.
            child("l1").setValue(liked("l1", 5))
            child("l2").setValue(liked("l2", 1, "video"))
        }
        Media.wait(host)
        val screen = likedScreen(host, home)
        assertEquals(2, Media.pages(screen, host))
        val page = Media.page(screen, 0, host).requireView()
        assertEquals("liked l1", Media.text(page, R.id.title))
        Media.grantStorage(host)
        // Storage is granted first, and the download must request a file named after the meme id
        // with .jpg.
        page.findViewById<View>(R.id.download).click(host)
        assertEquals("lmao_meme_l1.jpg", Media.lastDownload(home).second.destination.lastPathSegment)

        assertTrue(page.findViewById<View>(R.id.share).isShown)
        page.findViewById<View>(R.id.share).click(host)
        // Sending to Ann writes the message under f1 and under the sender's own node with the same
        // key; receiverUserIds holds the ids as a JSON array string.
        Media.dialog.findViewById<View>(R.id.share_btn).click(host)
        val sent = db.child("messages").child("f1").get().result!!.children.single()
        assertEquals(me, sent.child("sentBy").value)
        assertEquals("l1", sent.child("memeId").value)
        assertEquals("[\"f1\"]", sent.child("receiverUserIds").value)
        assertTrue(db.child("messages").child(me).child(sent.key!!).get().result!!.exists())

        // The video page, left and come back to, plays again; in between the music stream and its progress are left alone.
        val audio = home.getSystemService(AudioManager::class.java)
        // Showing the video page mutes the music stream, and moving back to page 0 must unmute it.
        val video = Media.page(screen, 1, host).requireView()
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        Media.page(screen, 0, host)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // Progress set while the page is off screen must still read 50 after 1.5 s.
        val bar = video.findViewById<SeekBar>(R.id.seekbar).apply { progress = 50 }
        Media.wait(host, 1500)
        assertEquals(50, bar.progress)
        Media.page(screen, 1, host)
        // With DeviceVideoView a stopped player only plays once the video is set or resumed anew,
        // so this proves the page reopens it.
        assertTrue(video.findViewById<VideoView>(R.id.full_screen_video).isPlaying)
        // Recreating the activity after the pages are built must not throw; nothing is asserted
        // after it.
        screen.requireActivity().recreate()
        Media.wait(host, 1000)
    }

    @Test
    fun aDownloadedVideoIsSharedAsVideo() {
        val host = AppHost()
        val home = Media.googleUser(host)
        db.child("liked").child(Media.uid).child("l2").setValue(liked("l2", 1, "video"))
        Media.wait(host)
        val screen = likedScreen(host, home)
        Media.pages(screen, host)
        Media.grantStorage(host)
        // The file is already in Downloads, so the link button shares with no completion
        // broadcast.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "lmao_meme_l2.mp4").writeText("mp4")
        Media.page(screen, 0, host).requireView().findViewById<View>(R.id.link).click(host)
        assertEquals("video/*", host.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }

    @Test
    fun anAdPageFollowsEveryFifthLikedMemeUnlessSubscribed() {
        val host = AppHost()
        val first = Media.home(host)
        // Backdating the user record by 40 days and restarting ends the trial.
        db.child("users").child(Media.uid).setValue(mapOf("uid" to Media.uid, "name" to "Ann", "createdAt" to now - 40 * DAY))
        val home = Media.googleUser(host, first, restart = true)
        (1..6L).forEach { db.child("liked").child(Media.uid).child("l$it").setValue(liked("l$it", 10 - it)) }
        Media.wait(host)
        var screen = likedScreen(host, home)
        // Six memes plus one ad page after the fifth make 7. Page 5 is the ad and l6 moves to page
        // 6.
        assertEquals(7, Media.pages(screen, host))
        val ad = Media.page(screen, 5, host).requireView()
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.ad_placeholder).visibility)
        assertEquals(View.GONE, ad.findViewById<View>(R.id.data_view).visibility)
        assertEquals("liked l6", Media.text(Media.page(screen, 6, host).requireView(), R.id.title))

        // An active Basic entitlement that runs 30 days from now removes the ad page once the
        // screen is reopened, so the count drops back to 6.
        Purchases.sharedInstance.setCustomerInfoForTests(CustomerInfo(Media.uid, listOf(EntitlementInfo("Basic", true, "subs_monthly", Date(now + 30 * DAY)))))
        host.run(500)
        screen.requireView().findViewById<View>(R.id.back_btn).click(host)
        screen = likedScreen(host, home)
        assertEquals(6, Media.pages(screen, host))
    }
}
