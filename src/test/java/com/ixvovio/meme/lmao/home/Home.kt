package com.ixvovio.meme.lmao.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.start.newProcess
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Shared set-up of the home tests: memes seeded into the database stand-in, the app started from its launcher
 * (Splash -> Register -> Home), and the feed's views. Each test is a new process, so the app's top-level flags start
 * at their initial values.
 */
class Home(memes: Int = 26, type: String = "image") {
    val now = System.currentTimeMillis()
    val db: DatabaseReference = FirebaseDatabase.getInstance().reference.child("prod")
    val host = AppHost()
    lateinit var home: HomeActivity

    init {
        newProcess()
        for (i in 1..memes) db.child("memes").child("m$i").setValue(MemeEntity(
            memeUrl = "https://memes.test/m$i." + (if (type == "video") "mp4" else "jpg"), memeUrlPreview = "https://memes.test/m$i.png",
            type = type, time = now - i * 1000L, title = "meme $i", author = "author $i", subreddit = "memes", hashtag = "#a,#b"))
    }

    fun start(intent: Intent? = null): Home {
        if (intent == null) host.launch() else host.launch(intent)
        until("Home") { host.front is HomeActivity }
        home = host.front as HomeActivity
        return this
    }

    /** The device's connection changes, and the app hears of it. */
    fun online(connected: Boolean) {
        host.online(connected)
        until("connection $connected") { internetAvailable == connected }
    }

    /** The user leaves the app and starts it again later (a new process). */
    fun restart(): Home {
        host.started.filter { !it.isDestroyed }.forEach { it.finish() }
        host.run(300)
        newProcess()
        return start()
    }

    val pref: PrefUtils get() = home.pref
    val entries: Entries get() = home.viewModel.entries
    val feed: HomeFragment get() = home.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
    val stack: CardStackView get() = feed.requireView().findViewById(R.id.container)
    val manager: CardStackLayoutManager get() = stack.layoutManager as CardStackLayoutManager
    val top: View get() = manager.findViewByPosition(manager.topPosition)!!
    /** The meme id of the card on top ("m3" for the card titled "meme 3"). */
    val topId: String get() = "m" + text(top, R.id.title).removePrefix("meme ")
    val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    fun until(what: String, done: () -> Boolean): Home = apply { host.until(what, done) }

    fun feedShown() = until("the feed") { shown(feed.requireView(), R.id.data_view) && manager.itemCount > 0 && manager.findViewByPosition(manager.topPosition) != null }

    /** Drags the top card by [fraction] of the stack's width (right > 0) and lets it go. */
    fun drag(fraction: Float) {
        val t = SystemClock.uptimeMillis()
        val x = stack.width / 2f
        val y = stack.height / 2f
        val to = x + stack.width * fraction
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + (to - x) * i / 5, y, 0))
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0))
        host.run(800)
    }

    /** Signs in with Google from the Chat tab's login sheet (Identity stand-in). */
    fun signIn(): Home {
        click(home, R.id.tab_chat)
        click(dialog, R.id.sign_in_btn, 0)
        return until("Google sign-in") { pref.isGmailLoggedIn && host.front === home }.also { host.run(1500) }
    }

    /** Another user [uid], a friend of the signed-in user, as the friends screen writes them. */
    fun friend(uid: String, name: String, player: String = "player-$uid") {
        db.child("users").child(uid).setValue(User(uid, name, now, now, playerIds = arrayListOf(player)))
        until("user $uid in Room") { room { var u: UserEntity? = null; getUserProfile(uid) { u = it }; u } != null }
        val me = pref.uid!!
        db.child("friends").child("active").child(me).child(uid).setValue(FriendStatus(uid, me, uid, now))
        until("friend $uid in Room") { room { getFriends(true).first() }.any { it.uid == uid } }
    }

    /** Runs until the dialog in front holds the view [id], and returns it. */
    fun dialogWith(id: Int): Dialog = until("dialog with ${home.resources.getResourceEntryName(id)}") {
        ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }.dialog

    private val answered = HashSet<Intent>()
    /** The user answers the system's permission dialogs the app opened (the notification one comes at start). */
    fun answerPermissions(granted: Boolean) {
        host.outside.filter { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" && answered.add(it) }.forEach {
            val names = it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            if (granted) shadowOf(host.app).grantPermissions(*names)
            host.answer(it, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (granted) 0 else -1 }))
        }
        host.run(300)
    }

    fun <T> room(read: suspend Entries.() -> T): T = runBlocking(Dispatchers.IO) { entries.read() }
    fun memes(): List<MemeEntity> = room { var l: List<MemeEntity>? = null; getAllMemes { l = it }; l.orEmpty() }
    fun at(path: String): Any? = db.child(path).get().result.value

    fun click(a: Activity, id: Int, ms: Long = 500) = click(a.window.decorView, id, ms)
    fun click(d: Dialog, id: Int, ms: Long = 500) = click(d.window!!.decorView, id, ms)
    fun click(v: View, id: Int, ms: Long = 500) { v.findViewById<View>(id).performClick(); host.run(ms) }
    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
    fun texts(d: Dialog) = texts(d.window!!.decorView)
    fun shown(v: View, id: Int) = v.findViewById<View>(id).isShown
}

