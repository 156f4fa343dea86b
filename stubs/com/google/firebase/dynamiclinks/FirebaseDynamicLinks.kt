// Stand-in for Firebase Dynamic Links (a server): short links are made under the domain prefix the app
// sets and remembered against their long link in <files dir>/firebase/dynamic_links.json, so a short or
// long link in an intent's data gives back its deep link, in this run or a later one.
package com.google.firebase.dynamiclinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standInContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Random

class FirebaseDynamicLinks private constructor(private val app: Context) {
    private val file = File(app.filesDir, "firebase/dynamic_links.json")
    private val random = Random()

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    /** The result is null when the intent's data is no dynamic link. */
    @Suppress("UNCHECKED_CAST")
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> {
        val data = intent.data?.toString() ?: return Tasks.forResult<PendingDynamicLinkData?>(null) as Task<PendingDynamicLinkData>
        val links = links()
        val long = Uri.parse(links[data] ?: links[data.trimEnd('/')] ?: data)
        val known = links.keys.any { long.toString().startsWith(it.substringBeforeLast('/') + "/") }
        val deep = if (known && long.isHierarchical) long.getQueryParameter("link") else null
        return Tasks.forResult<PendingDynamicLinkData?>(deep?.let { PendingDynamicLinkData(Uri.parse(it)) }) as Task<PendingDynamicLinkData>
    }

    internal fun shorten(prefix: String, longLink: Uri, suffix: Int): Task<ShortDynamicLink> = synchronized(this) {
        val links = links()
        val short = links.entries.firstOrNull { it.value == longLink.toString() }?.key ?: run {
            var s: String
            do {
                s = prefix.trimEnd('/') + "/" + (1..if (suffix == ShortDynamicLink.Suffix.SHORT) 4 else 17)
                    .map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
            } while (s in links)
            links[s] = longLink.toString()
            file.parentFile?.mkdirs()
            file.writeText(Gson().toJson(links))
            s
        }
        Tasks.forResult(ShortDynamicLink(Uri.parse(short)))
    }

    private fun links(): MutableMap<String, String> = synchronized(this) {
        if (!file.isFile) LinkedHashMap()
        else Gson().fromJson(file.readText(), object : TypeToken<LinkedHashMap<String, String>>() {}.type)
    }

    companion object {
        private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private var instance: FirebaseDynamicLinks? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDynamicLinks {
            val app = standInContext()
            return instance?.takeIf { it.app === app } ?: FirebaseDynamicLinks(app).also { instance = it }
        }
    }
}
