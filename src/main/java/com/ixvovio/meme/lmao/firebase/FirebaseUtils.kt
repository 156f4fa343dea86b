/*
 * Builds the app's Firebase database and storage references, and creates and parses dynamic links.
 * Both roots are first narrowed to a DEV or PROD child chosen by BuildConfig.DEBUG, so debug and
 * release builds use separate trees. The admin meme references skip that split and sit on the
 * unscoped roots. All references are created once, in the constructor. The link methods return
 * Firebase Tasks, and callers read the result from them.
 */
package com.ixvovio.meme.lmao.firebase

import android.content.Intent
import android.net.Uri

import com.ixvovio.meme.lmao.BuildConfig
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.getStringResource
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference

@Suppress("BlockingMethodInNonBlockingContext")
class FirebaseUtils(
    parentRef: DatabaseReference,
    storageRef: StorageReference,
    private val dLink: FirebaseDynamicLinks,
    pref: PrefUtils
) {

    /**
     * Example: in a debug build this is parentRef/dev, so memesRef becomes parentRef/dev/memes; in
     * a release build it becomes parentRef/prod/memes.
     */
    private val ref: DatabaseReference = parentRef.child(if (BuildConfig.DEBUG) DEV else PROD)
    /**
     * The same split applies to storage, so profileImgRef is storageRef/dev/public/profile_images
     * in a debug build.
     */
    private val refStorage: StorageReference = storageRef.child(if (BuildConfig.DEBUG) DEV else PROD)

    /**
     * Auth
     * */
    val auth: FirebaseAuth = Firebase.auth

    /**
     * References
     * */
    var adminMemeRef: DatabaseReference = parentRef.child(ADMIN).child(CHANNELS).child(USER_UPLOADED)
    /**
     * Unlike adminMemeRef, which is built from parentRef at admin/channels/user_uploaded and
     * shared by both builds, this sits under the build branch.
     */
    var memesRef: DatabaseReference = ref.child(MEMES)
    val likedRef: DatabaseReference = ref.child(LIKED)
    val trendingRef: DatabaseReference = ref.child(TRENDING)
    val accountRef: DatabaseReference = ref.child(ACCOUNTS)

    /**
     * Messaging and Friends
     * */
    val messagesRef: DatabaseReference = ref.child(MESSAGES)

    /**
     * Friend relations are split by status into four sibling nodes under friends, for example
     * prod/friends/pending in a release build.
     */
    val friendsActiveRef: DatabaseReference = ref.child(FRIENDS).child(ACTIVE)
    val friendsDeletedRef: DatabaseReference = ref.child(FRIENDS).child(DELETED)
    val friendsBlockedRef: DatabaseReference = ref.child(FRIENDS).child(BLOCKED)
    val friendsPendingRef: DatabaseReference = ref.child(FRIENDS).child(PENDING)

    /**
     * Storage
     * */
    val profileImgRef: StorageReference = refStorage.child(PUBLIC).child(PROFILE_IMAGES)
    /**
     * Uses the unscoped storage root, so admin meme images stay at storageRef/memes in both debug
     * and release builds.
     */
    val adminMemeImgRef: StorageReference = storageRef.child(MEMES_BUCKET)
    val userRef: DatabaseReference = ref.child(USERS)

    /**
     * Call for dynamic link
     * */
    fun getDynamicLink(uniqueId: String): Task<ShortDynamicLink> =
        dLink.createDynamicLink()
            .setLink(Uri.parse("https://invite-links.example/invite/$uniqueId"))
            .setDomainUriPrefix("https://invite-links.example/")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder()
                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvovio.meme.lmao"))
                    .build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(getStringResource(R.string.invite_link_head))
                    .setDescription(getStringResource(R.string.invite_link_desc))
                    .setImageUrl(Uri.parse("https://storage.example/app_resources%2Fapp_logo.jpg?alt=media&token=YOUR_STORAGE_TOKEN"))
                    .build()
            )
            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)


    /**
     * Uses the same chain as getDynamicLink, but the deep link is fixed at /meme and memeUrl only
     * sets the preview image. The Task completes asynchronously with the short link, or it fails.
     */
    fun getMemeShareLink(memeUrl: String): Task<ShortDynamicLink> =
        dLink.createDynamicLink()
            .setLink(Uri.parse("https://invite-links.example/meme"))
            .setDomainUriPrefix("https://invite-links.example/")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder()
                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvovio.meme.lmao"))
                    .build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(getStringResource(R.string.invite_link_head))
                    .setDescription(getStringResource(R.string.share_meme_link_desc))
                    .setImageUrl(Uri.parse(memeUrl))
                    .build()
            )
            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)

    /**
     * Parse dynamic link
     * */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun parseDynamicLink(intent: Intent): Task<PendingDynamicLinkData> {
        // The Task can complete with null data when the intent carries no dynamic link, so callers
        // must check the result before using it.
        return dLink.getDynamicLink(intent)
    }

}
