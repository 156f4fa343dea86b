package com.ixvovio.meme.lmao.media

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Environment
import androidx.core.content.FileProvider
import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.start.newProcess as resetProcessFlags
import com.ixvovio.meme.lmao.utils.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowEnvironment

/** Shared set-up for the media tests (Trending, Chat, Liked memes, Post a meme). */
internal object Media {
    val now = System.currentTimeMillis()
    const val DAY = 86_400_000L

    /**
     * Each test is a new process on a device: the app's top-level flags and FileProvider's cache start empty, and
     * public Downloads lies in external storage (Robolectric puts it elsewhere).
     */
    fun newProcess() {
        resetProcessFlags()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    val db: DatabaseReference get() = FirebaseDatabase.getInstance().reference.child("prod")
    val uid: String get() = FirebaseAuth.getInstance().currentUser!!.uid

    fun trending(id: String, hoursAgo: Long, type: String = "image") = TrendingEntity(
        id = id, memeUrl = "https://memes.test/$id.${if (type == "video") "mp4" else "jpg"}", type = type, title = "title $id",
        author = "author $id", time = now - hoursAgo * 3_600_000, createdAt = now - hoursAgo * 3_600_000, hashtag = "#a,#b")

    fun liked(id: String, hoursAgo: Long, type: String = "image") = LikeEntity(
        id = id, memeUrl = "https://memes.test/$id.${if (type == "video") "mp4" else "jpg"}", type = type, title = "liked $id",
        author = "author $id", time = now - hoursAgo * 3_600_000, likedAt = now - hoursAgo * 3_600_000)

    /** A friend: users/<fid>, then the active friendship under the signed-in user (after the users are in Room). */
    fun friend(host: AppHost, fid: String, name: String) {
        val home = host.started.last { it is HomeActivity && !it.isDestroyed } as HomeActivity
        db.child("users").child(fid).setValue(mapOf("uid" to fid, "name" to name, "profileImg" to "https://img.test/$fid.png"))
        wait(host, 8000) { room(home) { var u: Any? = null; getUserProfile(fid) { u = it }; u } != null }
        db.child("friends").child("active").child(uid).child(fid)
            .setValue(mapOf("uid" to fid, "to" to uid, "by" to fid, "lastUpdatedAt" to now))
        wait(host, 8000) { room(home) { getFriends(true).first() }.any { it.uid == fid } }
    }

    /**
     * Runs the main looper while [realMs] of real time pass (the app's IO coroutines and Room run on real threads and
     * clocks), or until [until] holds.
     */
    fun wait(host: AppHost, realMs: Long = 1500, until: () -> Boolean = { false }): AppHost {
        val end = System.nanoTime() + realMs * 1_000_000
        while (!until() && System.nanoTime() < end) { host.run(100); Thread.sleep(20) }
        return host
    }

    /** The app from its start: Splash -> Register -> Home. */
    fun home(host: AppHost): HomeActivity = host.launch().runUntil(HomeActivity::class.java).also { wait(host) }

    /** Signs in with Google from the Chat tab's login sheet (Identity stand-in); then, if [restart], starts the app again. */
    fun googleUser(host: AppHost, home: HomeActivity = home(host), restart: Boolean = false): HomeActivity {
        click(home, R.id.tab_chat, host)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sign_in_btn).performClick()
        wait(host, 5000) { pref(home).isGmailLoggedIn }
        check(pref(home).isGmailLoggedIn) { "Google sign-in did not finish" }
        wait(host, 8000) { pref(home).selfDetails != null }
        return if (restart) this.restart(host) else home
    }

    /** The user leaves the app and starts it again later (a new process). */
    fun restart(host: AppHost): HomeActivity {
        host.started.filter { !it.isDestroyed }.forEach { it.finish() }
        host.run(300)
        newProcess()
        return home(host)
    }

    /** Reads the app's Room database through Home's view model (off the main thread, as Room requires). */
    fun <T> room(home: HomeActivity, read: suspend Entries.() -> T): T = runBlocking(Dispatchers.IO) { home.viewModel.entries.read() }

    fun pref(a: Activity): PrefUtils = (a as BaseActivity<*, *>).pref

    fun click(a: Activity, id: Int, host: AppHost, ms: Long = 1500) = a.findViewById<View>(id).click(host, ms)

    fun View.click(host: AppHost, ms: Long = 1500) { performClick(); wait(host, ms) }

    /** The id and request of the app's latest DownloadManager request. */
    fun lastDownload(a: Activity): Pair<Long, ShadowDownloadManager.ShadowRequest> {
        val id = ShadowDownloadManager::class.java.getDeclaredField("queueCounter").apply { isAccessible = true }.getLong(null)
        return id to shadowOf(shadowOf(a.getSystemService(DownloadManager::class.java)).getRequest(id))
    }

    fun grantStorage(host: AppHost) = shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /** The page fragment ViewPager2's FragmentStateAdapter shows at [position] of the pager in [owner]. */
    fun page(owner: Fragment, position: Int, host: AppHost): Fragment {
        val pager = owner.requireView().findViewById<ViewPager2>(R.id.image_recycler).apply { setCurrentItem(position, false) }
        wait(host, 1000)
        return owner.childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(position))!!
    }

    /** Waits until the pager in [owner] has pages, then gives their number. */
    fun pages(owner: Fragment, host: AppHost): Int {
        wait(host, 8000) { pages(owner) > 0 }
        return pages(owner)
    }

    fun pages(owner: Fragment) = owner.requireView().findViewById<ViewPager2>(R.id.image_recycler).adapter!!.itemCount

    fun current(a: FragmentActivity, container: Int): Fragment = a.supportFragmentManager.findFragmentById(container)!!

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    fun shown(v: View, id: Int) = v.findViewById<View>(id).isShown
    val dialog: Dialog get() = ShadowDialog.getLatestDialog()
}
