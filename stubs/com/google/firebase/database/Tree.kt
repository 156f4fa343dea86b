// Part of the Firebase Realtime Database stand-in in stubs/: the JSON-like value tree. A node is null
// (absent), a Boolean, Long, Double, String or a non-empty sorted map of child nodes. Maps are never
// changed once built, so a snapshot can share them.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.TreeMap

internal object Tree {
    val gson = Gson()

    /** Child keys that are plain ints come first in numeric order, the rest follow as strings. */
    val KEY_ORDER = Comparator<String> { a, b ->
        val x = intKey(a)
        val y = intKey(b)
        when {
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }

    private fun intKey(k: String) = k.toIntOrNull()?.takeIf { it.toString() == k }

    fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    private fun node(entries: List<Pair<String, Any?>>): Any? {
        val m = TreeMap<String, Any?>(KEY_ORDER)
        for ((k, v) in entries) if (v != null) m[k] = v
        return m.ifEmpty { null }
    }

    /** Turns a value handed to setValue/updateChildren into a node; other objects go by their fields. */
    fun normalize(v: Any?): Any? = when (v) {
        null -> null
        is String, is Boolean -> v
        is Double, is Float -> v.toDouble().let { if (it == Math.rint(it) && Math.abs(it) < 9e15) it.toLong() else it }
        is Number -> v.toLong()
        is Char, is Enum<*> -> v.toString()
        is Map<*, *> -> node(v.entries.map { it.key.toString() to normalize(it.value) })
        is Collection<*> -> node(v.mapIndexed { i, x -> i.toString() to normalize(x) })
        is Array<*> -> normalize(v.asList())
        is JsonElement -> fromJson(v)
        else -> fromJson(gson.toJsonTree(v))
    }

    fun fromJson(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> node(e.asJsonObject.entrySet().map { it.key to fromJson(it.value) })
        e.isJsonArray -> node(e.asJsonArray.mapIndexed { i, x -> i.toString() to fromJson(x) })
        else -> e.asJsonPrimitive.let { p ->
            when {
                p.isBoolean -> p.asBoolean
                p.isNumber -> p.asString.toLongOrNull() ?: normalize(p.asDouble)
                else -> p.asString
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun at(node: Any?, path: List<String>): Any? =
        path.fold(node) { n, k -> (n as? Map<String, Any?>)?.get(k) }

    /** A copy of [node] with [value] at [path]; maps along the path are rebuilt, the rest shared. */
    @Suppress("UNCHECKED_CAST")
    fun put(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        val m = TreeMap<String, Any?>(KEY_ORDER)
        (node as? Map<String, Any?>)?.let { m.putAll(it) }
        val c = put(m[path[i]], path, i + 1, value)
        if (c == null) m.remove(path[i]) else m[path[i]] = c
        return m.ifEmpty { null }
    }

    /** Seed values win over stored ones; maps are merged key by key. */
    @Suppress("UNCHECKED_CAST")
    fun merge(base: Any?, over: Any?): Any? {
        if (base !is Map<*, *> || over !is Map<*, *>) return over ?: base
        val m = TreeMap<String, Any?>(KEY_ORDER)
        m.putAll(base as Map<String, Any?>)
        for ((k, v) in over as Map<String, Any?>) m[k] = merge(m[k], v)
        return m
    }

    /** The value as the app reads it: maps, lists (for 0..n keys), Long, Double, String, Boolean. */
    @Suppress("UNCHECKED_CAST")
    fun plain(node: Any?): Any? {
        val m = node as? Map<String, Any?> ?: return node
        val ints = m.keys.map { intKey(it) }
        if (ints.all { it != null && it >= 0 } && ints.maxOf { it!! } < 2 * m.size) {
            val list = ArrayList<Any?>()
            for ((k, v) in m) {
                while (list.size < intKey(k)!!) list.add(null)
                list.add(plain(v))
            }
            return list
        }
        return LinkedHashMap<String, Any?>().apply { for ((k, v) in m) put(k, plain(v)) }
    }

    private fun rank(v: Any?) = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is String -> 3
        else -> 4
    }

    /** Query order of values: null, false, true, numbers, strings, objects. */
    fun compare(a: Any?, b: Any?): Int {
        val r = rank(a).compareTo(rank(b))
        if (r != 0) return r
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }
}
