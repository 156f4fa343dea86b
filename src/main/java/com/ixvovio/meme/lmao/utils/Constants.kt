/*
 * Holds app-wide shared state and string keys. The top-level vars and LiveData can be read or
 * written from anywhere, and the constants cover subscription products, fragment tags, meme types,
 * test ad unit ids, friend list types and statuses. A fixed list of avatar image links is also
 * kept here.
 */
package com.ixvovio.meme.lmao.utils

import androidx.lifecycle.MutableLiveData

import com.ixvovio.meme.lmao.models.Notification
import com.revenuecat.purchases.CustomerInfo

// Static variables
var internetAvailable: Boolean = false
/**
 * These flags are plain vars. Unlike customerInfo below, changing them notifies no observers, and
 * readers only see the value at the moment they read it.
 */
var isSubscriptionActive: Boolean = false
var is30DayTrialActive: Boolean = false
var customerInfo = MutableLiveData<CustomerInfo>()

// LiveData Models
val notifModel = MutableLiveData<Notification>()
/**
 * Starts at false, while notifModel holds no value until something posts one.
 */
val globalLiveInternetCheck = MutableLiveData(false)

/**
 * These are product identifier strings. REVENUE_CAT_ENTITLEMENT below is a separate entitlement
 * name, not a product.
 */
const val REVENUE_CAT_MONTHLY = "subs_monthly"
const val REVENUE_CAT_QUARTERLY = "subs_quarterly"

// Revenue Cat
const val REVENUE_CAT_ENTITLEMENT = "Basic"

// Fragment names
const val FRAG_HOME = "FRAG_HOME"
const val FRAG_TRENDING = "FRAG_TRENDING"
const val FRAG_LIKED = "FRAG_LIKED"
const val FRAG_FRIENDS = "FRAG_FRIENDS"
const val FRAG_CHAT = "FRAG_CHAT"
const val FRAG_FRIENDS_LIST = "FRAG_FRIENDS_LIST"

// Deep links Constants
const val LINK_TYPE_INVITE = "LINK_TYPE_INVITE"

// Meme category Type
const val MEME_GIF = "gif"
const val MEME_IMAGE = "image"
const val MEME_VIDEO = "video"

// Ads Test Keys
const val DEBUG_NATIVE_AD_KEY = "ca-app-pub-3940256099942544/2247696110"
const val DEBUG_BACK_FORTH_AD_KEY = "ca-app-pub-3940256099942544/3419835294"
const val DEBUG_INTERSTITIAL_AD_KEY = "ca-app-pub-3940256099942544/1033173712"

// Auth Provider
const val PROVIDER_TYPE_GMAIL = "google.com"

// Friends List Types
const val TYPE_FRIEND = "TYPE_FRIEND"
/**
 * TYPE_* values name which list is shown, while the STATUS_* values below use different strings
 * for the relation states. For example, TYPE_PENDING is a different string from PENDING.
 */
const val TYPE_PENDING = "TYPE_PENDING"
const val TYPE_REQUESTED = "TYPE_REQUESTED"
const val TYPE_BLOCKED = "TYPE_BLOCKED"

// Friends List Status
const val STATUS_PENDING = "PENDING"
const val STATUS_FRIEND = "FRIEND"
const val STATUS_BLOCKED = "BLOCKED"
/**
 * STATUS_ALL is the only status whose value repeats its STATUS_ prefix, so it cannot equal any of
 * the three relation states.
 */
const val STATUS_ALL = "STATUS_ALL"

// Build Types
const val BUILD_DEBUG = "debug"

// Numbers
const val ZERO = 0L
/**
 * These are Long constants, so comparisons against Long fields need no conversion.
 */
const val ONE = 1L

// Bundle Keys
const val BUNDLE_DATA = "BUNDLE_DATA"

// Bool Data
const val IS_FROM_HOME = "IS_FROM_HOME"

// Friends List Types
const val FRIENDS_LIST_TYPE = "FRIENDS_LIST_TYPE"

// Error Gif
const val ERROR_GIF = "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2F404.jpg?alt=media"

/**
 * Builds a new ArrayList on every call, so a caller can shuffle or edit its copy without affecting
 * others. The list holds five links in fixed order.
 */
fun getAvatars(): ArrayList<String> {
    return arrayListOf(
            "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2Fimg_5.jpg?alt=media",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2Fimg_4.jpg?alt=media",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2Fimg_3.jpg?alt=media",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2Fimg_2.jpg?alt=media",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/app_resources%2Fimg_1.jpg?alt=media")
}
