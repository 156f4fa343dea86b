// Stand-in for Firebase Realtime Database's Query: ordering and range filters computed over the local
// tree of the FirebaseDatabase stand-in in stubs/.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap

open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    private val spec: Spec = Spec()
) {
    internal data class Spec(
        val orderBy: List<String>? = null,
        val hasStart: Boolean = false, val start: Any? = null,
        val hasEnd: Boolean = false, val end: Any? = null
    )

    open val ref: DatabaseReference get() = DatabaseReference(db, path)

    /**
     * Each call replaces any earlier order here, whereas the real Query throws
     * IllegalArgumentException when a second orderBy is set.
     */
    fun orderByChild(path: String): Query = Query(db, this.path, spec.copy(orderBy = Tree.split(path)))

    fun equalTo(value: String?): Query = Query(db, path, spec.copy(hasStart = true, start = value, hasEnd = true, end = value))

    fun endAt(value: Double): Query = Query(db, path, spec.copy(hasEnd = true, end = value))

    fun endAt(value: Long): Query = endAt(value.toDouble())

    /**
     * The task is already complete, with a result read from the local tree; the real get() asks
     * the server and can fail.
     */
    fun get(): Task<DataSnapshot> = db.view(this).let { Tasks.forResult(DataSnapshot(ref, it.node, it.keys)) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.once(this, listener)

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener = listener.also { db.listen(this, it) }

    fun removeEventListener(listener: ValueEventListener) {
        db.unlisten(this, listener)
    }

    fun removeEventListener(listener: ChildEventListener) {
        db.unlisten(this, listener)
    }

    /** The part of [root] this query sees, with its child keys in query order. */
    @Suppress("UNCHECKED_CAST")
    internal fun view(root: Any?): FirebaseDatabase.View {
        val node = Tree.at(root, path)
        val m = node as? Map<String, Any?> ?: return FirebaseDatabase.View(node, emptyList())
        if (spec == Spec()) return FirebaseDatabase.View(node, m.keys.toList())
        fun orderValue(k: String): Any? = if (spec.orderBy != null) Tree.at(m[k], spec.orderBy) else k
        val keys = m.keys.filter {
            val v = orderValue(it)
            (!spec.hasStart || Tree.compare(v, spec.start) >= 0) && (!spec.hasEnd || Tree.compare(v, spec.end) <= 0)
        }.sortedWith { a, b -> Tree.compare(orderValue(a), orderValue(b)).takeIf { it != 0 } ?: Tree.KEY_ORDER.compare(a, b) }
        val picked = TreeMap<String, Any?>(Tree.KEY_ORDER).apply { for (k in keys) put(k, m[k]) }
        return FirebaseDatabase.View(picked.ifEmpty { null }, keys)
    }
}
