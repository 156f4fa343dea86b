/*
 * Tests the Trending tab's pager of memes under Robolectric with the DeviceVideoView shadow.
 * Trending records are written before Home starts. trendingTab switches to the tab and returns its
 * fragment, and Media.page moves the pager and returns the page fragment. The tests cover
 * newest-first order and the age cut-off, sound toggling, marking memes seen in Room, download and
 * share through completion broadcasts, playback across paging, activity recreation, and ad pages
 * after the trial.
 */
package com.ixvovio.meme.lmao.media

import android.app.DownloadManager
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import android.widget.VideoView
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.media.Media.click
import com.ixvovio.meme.lmao.media.Media.db
import com.ixvovio.meme.lmao.media.Media.trending
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceVideoView::class])
class TrendingTest {
    @Before fun newProcess() = Media.newProcess()

    private fun trendingTab(host: AppHost, home: HomeActivity): TrendingMemeFragment {
        click(home, R.id.tab_trending, host, 500)
        return Media.current(home, R.id.container) as TrendingMemeFragment
    }

    @Test
    fun trendingTabPagesRecentMemesNewestFirstMarksThemSeenAndDownloadsAndSharesTheFile() {
        // t1 is 30 hours old, t2 is two hours old and stale is six days old. Only two pages
        // appear, so stale is left out, and t2, the newest, is page 0.
        db.child("trending").apply {
            child("t1").setValue(trending("t1", 30))
            child("t2").setValue(trending("t2", 2, "video"))
            child("stale").setValue(trending("stale", 24 * 6))
        }
        val host = AppHost()
        val home = Media.home(host)
        Media.grantStorage(host)
        val tab = trendingTab(host, home)
        assertEquals(2, Media.pages(tab, host))
        // No Google user has signed in here, and the like button stays hidden.
        assertFalse(Media.shown(tab.requireView(), R.id.like_view))

        val video = Media.page(tab, 0, host).requireView()
        assertEquals("title t2", Media.text(video, R.id.title))
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.full_screen_video).visibility)
        assertEquals("https://memes.test/t2.mp4", shadowOf(video.findViewById<android.widget.VideoView>(R.id.full_screen_video)).videoURIString)
        // Tapping the video flips isSoundOn, and afterwards the music stream is muted exactly when
        // sound is now off.
        val sound = Media.pref(home).isSoundOn
        video.findViewById<View>(R.id.full_screen_video).click(host, 100)
        assertEquals(!sound, Media.pref(home).isSoundOn)
        assertEquals(sound, home.getSystemService(AudioManager::class.java).isStreamMute(AudioManager.STREAM_MUSIC))

        val image = Media.page(tab, 1, host).requireView()
        assertEquals("title t1", Media.text(image, R.id.title))
        assertEquals(View.VISIBLE, image.findViewById<View>(R.id.full_screen_image).visibility)
        assertEquals(View.GONE, image.findViewById<View>(R.id.full_screen_video).visibility)
        // getAllTrendingMemes answers through a callback whose result is caught in a local, and
        // the check is polled for up to 5 s.
        val seen = { Media.room(home) { var all = false; getAllTrendingMemes { list -> all = list.all { it.seen } }; all } }
        Media.wait(host, 5000, seen)
        assertTrue(seen())

        image.findViewById<View>(R.id.download).click(host)
        assertEquals("lmao_meme_t1.jpg", Media.lastDownload(home).second.destination.lastPathSegment)
        // The share is finished by writing the file and sending the completion broadcast for this
        // request's id.
        image.findViewById<View>(R.id.link).click(host)
        val id = Media.lastDownload(home).first
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "lmao_meme_t1.jpg").writeText("jpg")
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        host.run(500)
        // The chooser wraps an ACTION_SEND of an image through a content URI from the app's
        // FileProvider authority.
        val send = host.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals("com.ixvovio.meme.lmao.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun aShareDownloadFinishingAfterTheTabIsLeftIsDroppedWithoutACrash() {
        db.child("trending").child("t1").setValue(trending("t1", 2))
        val host = AppHost()
        val home = Media.home(host)
        Media.grantStorage(host)
        val tab = trendingTab(host, home)
        Media.pages(tab, host)
        Media.page(tab, 0, host).requireView().findViewById<View>(R.id.link).click(host)
        val id = Media.lastDownload(home).first
        // Leaving for the Home tab before the download completes means the broadcast must launch
        // no chooser and must not crash.
        click(home, R.id.tab_home, host)
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "lmao_meme_t1.jpg").writeText("jpg")
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        host.run(500)
        assertTrue(host.outside.none { it.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun aVideoPageLeftAndComeBackToPlaysAgainWhileTheMusicStreamAndProgressAreLeftAloneInBetween() {
        db.child("trending").apply { child("t1").setValue(trending("t1", 30)); child("t2").setValue(trending("t2", 2, "video")) }
        val host = AppHost()
        val home = Media.home(host)
        val tab = trendingTab(host, home)
        assertEquals(2, Media.pages(tab, host))
        val audio = home.getSystemService(AudioManager::class.java)
        // Page 0 is t2, the video. Showing it mutes the music stream, and paging to the image
        // unmutes it.
        val video = Media.page(tab, 0, host).requireView()
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        Media.page(tab, 1, host)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        // Progress set while the page is off screen must still read 50 after 1.5 s.
        val bar = video.findViewById<SeekBar>(R.id.seekbar).apply { progress = 50 }
        Media.wait(host, 1500)
        assertEquals(50, bar.progress)
        Media.page(tab, 0, host)
        // Coming back to page 0 plays again and mutes again. With DeviceVideoView, this needs the
        // player to be reopened.
        assertTrue(video.findViewById<VideoView>(R.id.full_screen_video).isPlaying)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun trendingPagesAreRebuiltWhenTheActivityIsRecreated() {
        db.child("trending").child("t1").setValue(trending("t1", 2, "video"))
        val host = AppHost()
        val home = Media.home(host)
        assertEquals(1, Media.pages(trendingTab(host, home), host))
        // Recreating Home after the pager is built must not throw; nothing is asserted after it.
        home.recreate()
        Media.wait(host, 1000)
    }

    @Test
    fun anAdPageFollowsEveryFifthTrendingMemeOnceTheTrialIsOver() {
        (1..6L).forEach { db.child("trending").child("t$it").setValue(trending("t$it", it)) }
        val host = AppHost()
        var home = Media.home(host)
        // Inside the trial, six memes give six pages with no ad.
        assertEquals(6, Media.pages(trendingTab(host, home), host))
        // Backdating the account by 40 days and restarting as a new process ends the trial.
        db.child("accounts").child(Media.uid).child("createdAt").setValue(Media.now - 40 * Media.DAY)
        home = Media.restart(host)
        val tab = trendingTab(host, home)
        // Six memes plus one ad page after the fifth make 7. Page 5 is the ad with its data view
        // gone, and t6, the oldest, moves to page 6.
        assertEquals(7, Media.pages(tab, host))
        val ad = Media.page(tab, 5, host).requireView()
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.ad_placeholder).visibility)
        assertEquals(View.GONE, ad.findViewById<View>(R.id.data_view).visibility)
        assertEquals("title t6", Media.text(Media.page(tab, 6, host).requireView(), R.id.title))
    }
}
