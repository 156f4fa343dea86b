// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the local tree of the
// FirebaseDatabase stand-in in stubs/.
package com.google.firebase.database

import com.google.android.gms.tasks.Task

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {
    override val ref: DatabaseReference get() = this

    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference = DatabaseReference(db, path + Tree.split(pathString))

    fun push(): DatabaseReference = child(db.pushId())

    fun setValue(value: Any?): Task<Void> = db.write(mapOf(path to value))

    /** Each key may be a path below this one; all of them are written in one change. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        db.write(update.entries.associate { (path + Tree.split(it.key)) to it.value })

    fun removeValue(): Task<Void> = setValue(null)

    override fun toString() = "/" + path.joinToString("/")
}
