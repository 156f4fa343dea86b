// Stand-in for Firebase Dynamic Links' DynamicLink and its builders. The long link is the domain prefix
// with the deep link and the parameters as query (link, afl, st, sd, si); the FirebaseDynamicLinks
// stand-in in stubs/ shortens it.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink private constructor() {
    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var prefix: String? = null
        private var android: AndroidParameters? = null
        private var social: SocialMetaTagParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { this.prefix = prefix }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { android = parameters }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply { social = parameters }

        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> {
            val prefix = prefix ?: return Tasks.forException(IllegalArgumentException("No domain uri prefix set"))
            val link = link ?: return Tasks.forException(IllegalArgumentException("No link set"))
            // Only link, afl, st, sd and si go into the long link, whereas the real builder also
            // adds parameters such as the Android package name (apn).
            val long = Uri.parse(prefix.trimEnd('/') + "/").buildUpon().appendQueryParameter("link", link.toString())
            android?.fallbackUrl?.let { long.appendQueryParameter("afl", it.toString()) }
            social?.title?.let { long.appendQueryParameter("st", it) }
            social?.description?.let { long.appendQueryParameter("sd", it) }
            social?.imageUrl?.let { long.appendQueryParameter("si", it.toString()) }
            return links.shorten(prefix, long.build(), suffix)
        }
    }

    class AndroidParameters internal constructor(internal val fallbackUrl: Uri?) {
        class Builder {
            private var fallbackUrl: Uri? = null
            fun setFallbackUrl(url: Uri) = apply { fallbackUrl = url }
            fun build() = AndroidParameters(fallbackUrl)
        }
    }

    class SocialMetaTagParameters internal constructor(
        internal val title: String?, internal val description: String?, internal val imageUrl: Uri?
    ) {
        class Builder {
            private var title: String? = null
            private var description: String? = null
            private var imageUrl: Uri? = null
            fun setTitle(title: String) = apply { this.title = title }
            fun setDescription(description: String) = apply { this.description = description }
            fun setImageUrl(imageUrl: Uri) = apply { this.imageUrl = imageUrl }
            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
