package com.ixvovio.meme.lmao.utils

// Function forms of the flags in Constants.kt; they read and write the same vars.
fun isSubscriptionActive() = isSubscriptionActive

fun setSubscriptionActive(active: Boolean) {
    isSubscriptionActive = active
}

fun is30DayTrialActive() = is30DayTrialActive

fun set30DayTrialActive(active: Boolean) {
    is30DayTrialActive = active
}

fun getInternetAvailable() = internetAvailable

val avatars: ArrayList<String> get() = getAvatars()
