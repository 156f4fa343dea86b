// Stand-in for Firebase Realtime Database (a server): one tree of JSON-like values in this process, kept
// in <files dir>/firebase/database.json. Listeners hear of every change on the main looper. The system
// property lmao.database.seed may name a JSON file whose content is merged into the tree when the
// database is first opened.
package com.google.firebase.database

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standInContext
import com.google.gson.JsonElement
import java.io.File
import java.util.Random
import java.util.TreeMap

class FirebaseDatabase private constructor(private val app: Context) {
    private val lock = Any()
    private val file = File(app.filesDir, "firebase/database.json")
    private val main = Handler(Looper.getMainLooper())
    private val regs = ArrayList<Reg>()
    private var root: Any? = load()

    private class Reg(val query: Query, val listener: ChildEventListener, var last: View)

    internal class View(val node: Any?, val keys: List<String>)

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    private fun load(): Any? {
        var tree = if (file.isFile) read(file) else null
        System.getProperty(SEED)?.let { File(it) }?.takeIf { it.isFile }?.let { tree = Tree.merge(tree, read(it)) }
        return tree
    }

    private fun read(f: File) = Tree.fromJson(Tree.gson.fromJson(f.readText(), JsonElement::class.java))

    internal fun view(query: Query): View = synchronized(lock) { query.view(root) }

    internal fun write(updates: Map<List<String>, Any?>): Task<Void> {
        synchronized(lock) {
            var r = root
            for ((path, value) in updates) r = Tree.put(r, path, 0, Tree.normalize(value))
            root = r
            file.parentFile?.mkdirs()
            // Each write saves the whole tree to this file, so the data outlives the process;
            // Firebase instead keeps data on its server and caches it on disk only when
            // persistence is enabled.
            file.writeText(Tree.gson.toJson(r ?: TreeMap<String, Any>()))
            for (reg in regs) {
                val v = reg.query.view(r)
                notify(reg, reg.last, v)
                reg.last = v
            }
        }
        // The task is made already successful, unlike Firebase, whose write task completes only
        // after the server accepts or rejects the write.
        return Tasks.forResult(null)
    }

    internal fun once(query: Query, listener: ValueEventListener) = synchronized(lock) {
        val v = query.view(root)
        main.post { listener.onDataChange(DataSnapshot(query.ref, v.node, v.keys)) }
    }

    internal fun listen(query: Query, listener: ChildEventListener) = synchronized(lock) {
        val v = query.view(root)
        val reg = Reg(query, listener, v)
        regs.add(reg)
        notify(reg, View(null, emptyList()), v)
    }

    internal fun unlisten(query: Query, listener: Any) = synchronized(lock) {
        regs.removeAll { it.listener === listener && it.query.path == query.path }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(reg: Reg, old: View, new: View) {
        val l = reg.listener
        val ref = reg.query.ref
        val was = old.node as? Map<String, Any?> ?: emptyMap()
        val now = new.node as? Map<String, Any?> ?: emptyMap()
        for (k in old.keys) if (k !in now) post(reg) { l.onChildRemoved(DataSnapshot(ref.child(k), was[k])) }
        new.keys.forEachIndexed { i, k ->
            val prev = new.keys.getOrNull(i - 1)
            val snap = DataSnapshot(ref.child(k), now[k])
            if (k !in was) post(reg) { l.onChildAdded(snap, prev) }
            else if (was[k] != now[k]) {
                post(reg) { l.onChildChanged(snap, prev) }
                if (old.keys.getOrNull(old.keys.indexOf(k) - 1) != prev) post(reg) { l.onChildMoved(snap, prev) }
            }
        }
    }

    /** An event reaches a listener only while it is still registered. */
    private fun post(reg: Reg, event: () -> Unit) {
        main.post { if (synchronized(lock) { regs.any { it === reg } }) event() }
    }

    private var lastPushTime = 0L
    private val lastRandom = IntArray(12)
    private val random = Random()

    /** 20 chars: 8 of time then 12 random, bumped within one millisecond, so keys sort by creation. */
    internal fun pushId(): String = synchronized(lock) {
        var now = System.currentTimeMillis()
        if (now == lastPushTime) {
            var i = 11
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0
            if (i >= 0) lastRandom[i]++
        } else for (i in 0 until 12) lastRandom[i] = random.nextInt(64)
        lastPushTime = now
        val id = CharArray(20)
        for (i in 7 downTo 0) {
            id[i] = PUSH_CHARS[(now % 64).toInt()]
            now /= 64
        }
        for (i in 0 until 12) id[8 + i] = PUSH_CHARS[lastRandom[i]]
        String(id)
    }

    companion object {
        const val SEED = "lmao.database.seed"
        private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        private var instance: FirebaseDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase {
            val app = standInContext()
            return instance?.takeIf { it.app === app } ?: FirebaseDatabase(app).also { instance = it }
        }
    }
}
