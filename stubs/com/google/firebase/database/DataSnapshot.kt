// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging view of part of the local tree of
// the FirebaseDatabase stand-in in stubs/. getValue(Class) fills an object by its fields (Gson).
package com.google.firebase.database

class DataSnapshot internal constructor(
    val ref: DatabaseReference,
    private val node: Any?,
    private val order: List<String>? = null
) {
    val key: String? get() = ref.key

    val value: Any? get() = Tree.plain(node)

    fun <T> getValue(valueType: Class<T>): T? =
        node?.let { Tree.gson.fromJson(Tree.gson.toJsonTree(Tree.plain(it)), valueType) }

    fun exists(): Boolean = node != null

    fun child(path: String): DataSnapshot = DataSnapshot(ref.child(path), Tree.at(node, Tree.split(path)))

    @Suppress("UNCHECKED_CAST")
    val children: Iterable<DataSnapshot>
        get() = (order ?: (node as? Map<String, Any?>)?.keys?.toList().orEmpty()).map { child(it) }

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}
