package com.ixvovio.meme.lmao

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric, and nothing of the app's own: starts the launcher activity,
 * then each activity the app's code starts (in this package), keeps the back stack, ends what the app finishes and
 * runs the main looper. [show] prints an activity's visible texts and saves a PNG of it.
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /** For each activity the host started: the activity in front when it was started, and its intent. */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    /** Activities started through an IntentSender for a result (startIntentSenderForResult): caller and request code. */
    private val senders = HashMap<Activity, Pair<Activity, Int>>()
    private val sent = HashSet<Any>()
    private var sending: Pair<Activity, Int>? = null
    /** Told of each activity the host starts, once it is resumed and drawn. */
    var onStarted: ((Activity) -> Unit)? = null
    /** Every activity the host started, in order. */
    val started = mutableListOf<Activity>()
    /** Intents the app started that lead outside it (a picker, another app). */
    val outside = mutableListOf<Intent>()
    /** Activities of the app the device can't run here (e.g. one needing a camera): not started, their intents go to [outside]. */
    val notStarted = mutableSetOf<String>()

    val front: Activity? get() = stack.lastOrNull()?.get()

    init {
        online(true)
    }

    /** The device's connection: the active network gets (or loses) internet and network callbacks are told. */
    fun online(connected: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork ?: ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        // Robolectric posts its own onAvailable for the active network to default callbacks: let it run first.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(cm).networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
    }

    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        start(intent)
        return this
    }

    /**
     * Runs the main looper for [millis] of clock time, or until [until] holds. Work the app hands to background
     * threads (Dispatchers.IO) runs in real time: while [until] does not hold, up to [REAL_WAIT] ms more are given.
     */
    fun run(millis: Long, until: (AppHost) -> Boolean = NEVER): AppHost {
        var left = millis
        while (left > 0 && !until(this)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            left -= STEP
            settle()
        }
        val deadline = System.currentTimeMillis() + REAL_WAIT
        while (until !== NEVER && !until(this) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            settle()
        }
        return this
    }

    /** Runs the main looper, giving the IO threads real time, until [done] holds; fails after 200 rounds. */
    fun until(what: String, done: () -> Boolean): AppHost {
        repeat(200) {
            if (done()) return this
            run(STEP)
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("not reached: $what; in front: ${show()}")
        return this
    }

    /** Runs until an activity of [cls] is in front; fails after [millis]. */
    fun <T : Activity> runUntil(cls: Class<T>, millis: Long = 15_000): T {
        run(millis) { cls.isInstance(it.front) }
        return cls.cast(front.takeIf { cls.isInstance(it) }
            ?: throw AssertionError("${cls.simpleName} not in front; front: ${front?.javaClass?.simpleName}"))
    }

    private fun settle() {
        front?.let { a ->
            shadowOf(a).lastIntentSenderRequest?.takeIf { sent.add(it) }?.let { sending = a to it.requestCode; it.send() }
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val info = intent.resolveActivityInfo(app.packageManager, 0)
            if (info == null || info.packageName != app.packageName || info.name in notStarted) outside += intent else start(intent)
        }
        stack.filter { it.get().isFinishing }.forEach { c ->
            val wasFront = c === stack.last()
            stack.remove(c)
            end(c)
            if (wasFront) stack.lastOrNull()?.restart()?.resume()
            senders.remove(c.get())?.let { (caller, code) ->
                if (!caller.isDestroyed) shadowOf(caller).callOnActivityResult(code, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent)
            }
            callers.remove(c.get())?.let { (caller, intent) ->
                deliver(caller, intent, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent)
            }
        }
    }

    /** The user leaves the app (to the launcher): the front activity is paused and stopped until [comeBack]. */
    fun leave(): AppHost = apply { stack.last().pause().stop() }

    fun comeBack(): AppHost = apply { stack.last().restart().resume(); settle() }

    /** Answers [request], an intent the app started for a result (e.g. one in [outside]), as the other side would. */
    fun answer(request: Intent, resultCode: Int, data: Intent?) {
        deliver(front!!, request, resultCode, data)
        settle()
    }

    private fun deliver(caller: Activity, request: Intent, resultCode: Int, data: Intent?) {
        if (caller.isDestroyed) return
        try {
            shadowOf(caller).receiveResult(request, resultCode, data)
        } catch (notForResult: RuntimeException) {
            if (notForResult.message?.contains("No intent matches") != true) throw notForResult
        }
    }

    private fun start(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 &&
            stack.any { it.get().javaClass.name == intent.component?.className }) {
            stack.reversed().forEach { it.get().finish() }
        }
        val caller = stack.lastOrNull()
        // As on a device, the front activity pauses before the next one starts, also when it is finishing.
        caller?.let { if (it.get().isFinishing) it.pause() else it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component?.className ?: intent.resolveActivityInfo(app.packageManager, 0).name) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
        caller?.let { callers[stack.last().get()] = it.get() to intent }
        sending?.let { senders[stack.last().get()] = it; sending = null }
        started += stack.last().get()
        onStarted?.invoke(stack.last().get())
        settle()
    }

    /** Ends an activity from the state it is in (a finishing front activity was paused already). */
    private fun end(c: ActivityController<out Activity>) {
        val state = (c.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
        if (state == Lifecycle.State.RESUMED) c.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
        c.destroy()
    }

    /** Prints the front activity's visible texts and saves a PNG of it as [dir]/<n>-<Activity>.png. */
    fun show(dir: File = File(System.getProperty("lmao.screens", "target/screens"))): String {
        val activity = front ?: return "(no activity)"
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString().replace('\n', ' ')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        dir.mkdirs()
        val file = File(dir, "${dir.list()!!.size + 1}-${activity.javaClass.simpleName}.png")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return "${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}  [${file.path}]"
    }

    companion object {
        const val STEP = 100L
        const val REAL_WAIT = 5_000L
        private val NEVER: (AppHost) -> Boolean = { false }
    }
}
