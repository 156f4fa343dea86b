package com.ixvovio.meme.lmao.friends

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.storage.FirebaseStorage
import com.google.zxing.client.android.Intents
import com.ixvovio.meme.lmao.BuildConfig
import com.journeyapps.barcodescanner.CaptureActivity
import com.ixvovio.meme.lmao.firebase.FirebaseUtils
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.models.FriendStatus
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.LMAODatabase
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.utils.PrefUtils
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Shared set-up of the friends tests: the app started from its launcher and signed in with Google through the Chat
 * tab's login sheet (Chat asks for it), other users seeded into the database stand-in, and the screen's views.
 */
class Friends {
    val host = AppHost().launch()
    val db: DatabaseReference = FirebaseDatabase.getInstance().reference.child("prod")
    val pref = PrefUtils(host.app.getSharedPreferences(host.app.getString(R.string.app_name) + "_preferences", Context.MODE_PRIVATE))
    val home: HomeActivity
    val me: String

    init {
        until("Home") { host.front is HomeActivity }
        home = host.front as HomeActivity
        home.findViewById<View>(R.id.tab_chat).performClick()
        host.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sign_in_btn).performClick()
        until("Google login") { pref.isGmailLoggedIn && host.front is HomeActivity }
        me = pref.uid!!
    }

    fun until(what: String, done: () -> Boolean) { host.until(what, done) }

    fun user(uid: String, name: String, player: String = "player-$uid", time: Long = 1_000L) =
        db.child("users").child(uid).setValue(User(uid, name, time, time, playerIds = arrayListOf(player)))

    /** Seeds users (uid "u-<name lower case>") and waits until live sync has put them into Room: friend states are written to existing rows. */
    fun users(vararg names: String) {
        names.forEachIndexed { i, n -> user("u-" + n.lowercase(), n, time = 1_000L + i) }
        val dao = room()
        until("users in Room") { names.all { dao.isUserExist("u-" + it.lowercase()) != null } }
    }

    /** friends/<state>/<me>/<other> as the view model writes it for my side, [by] the one who acted. */
    fun mine(state: String, other: String, by: String) =
        db.child("friends").child(state).child(me).child(other)
            .setValue(FriendStatus(other, if (by == me) other else me, by, System.currentTimeMillis()))

    fun at(path: String): Any? = db.child(path).get().result.value

    /** friends/[path] without its time. */
    fun status(path: String): Map<*, *> = (at("friends/$path") as Map<*, *>).filterKeys { it != "lastUpdatedAt" }

    /** The app's Room database, read from the test thread. */
    fun room() = Room.databaseBuilder(host.app, LMAODatabase::class.java, BuildConfig.DB_NAME).allowMainThreadQueries().build().dao

    private val links = FirebaseUtils(FirebaseDatabase.getInstance().reference, FirebaseStorage.getInstance().reference, FirebaseDynamicLinks.getInstance(), pref)

    /** The invite link the app makes for [uid] (as on that user's device). */
    fun inviteLinkOf(uid: String) = links.getDynamicLink(uid).result.shortLink.toString()

    fun memeLink() = links.getMemeShareLink("https://memes.example/1.jpg").result.shortLink.toString()

    fun deepLink(link: String) = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent().setData(Uri.parse(link))).result?.link?.toString()

    /** Taps the QR button and answers zxing's scan (not started: it needs a camera) with [contents], or cancels it; waits for the toast. */
    fun scan(contents: String?) {
        host.notStarted += CaptureActivity::class.java.name
        ShadowToast.reset()
        view(R.id.qr_scan_btn).performClick()
        host.run(200)
        val request = host.outside.last { it.component?.className == CaptureActivity::class.java.name }
        host.answer(request, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            contents?.let { Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, it) })
        until("a toast") { toast() != null }
    }

    fun openFromChat(): FriendsFragment {
        home.findViewById<View>(R.id.tab_chat).performClick()
        host.run(300)
        home.findViewById<View>(R.id.friend_click_view).performClick()
        host.runUntil(FriendsActivity::class.java)
        host.run(500)
        return fragment
    }

    val fragment: FriendsFragment
        get() = (host.front as FriendsActivity).supportFragmentManager.findFragmentById(R.id.friends_container) as FriendsFragment

    fun view(id: Int): View = host.front!!.findViewById(id)

    fun shown(id: Int) = view(id).isShown

    /**
     * The rows of a list, each bound by its adapter as the RecyclerView binds it (Robolectric does not mark windows
     * visible, so a list laid out once is not laid out again when its data grows).
     */
    fun rows(list: Int): List<View> {
        val r = view(list) as RecyclerView
        @Suppress("UNCHECKED_CAST") val a = r.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until a.itemCount).map { i -> a.createViewHolder(r, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
    }

    private fun View.on(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Names of the user rows a list shows (the "view more" row has none). */
    fun names(list: Int): List<String> =
        rows(list).filter { it.on(R.id.user_profile_view) }.map { it.findViewById<TextView>(R.id.name).text.toString() }

    fun row(list: Int, name: String): View =
        rows(list).first { it.on(R.id.user_profile_view) && it.findViewById<TextView>(R.id.name).text == name }

    /** Whether [name]'s row offers [action] (addFriendView, confirmView, requestedView, delete, friendView, blockedView). */
    fun offers(list: Int, name: String, action: Int) = row(list, name).on(action)

    /** Taps [action] of [name]'s row. */
    fun tap(list: Int, name: String, action: Int) {
        if (!offers(list, name, action)) fail("no ${host.app.resources.getResourceEntryName(action)} on $name's row")
        row(list, name).findViewById<View>(action).performClick()
    }

    /** Taps the "view more" row of a list. */
    fun viewMore(list: Int) = rows(list).last().findViewById<View>(R.id.view_more_btn).let {
        if (it.visibility != View.VISIBLE) fail("no view more row"); it.performClick()
    }

    /** The bottom sheet open now, showing [name]. */
    fun sheet(name: String): Dialog = ShadowDialog.getLatestDialog().also {
        if (!it.isShowing || it.findViewById<TextView>(R.id.user_name).text != name) fail("no sheet for $name")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
