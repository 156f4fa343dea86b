package com.ixvovio.meme.lmao.start

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.ixvovio.meme.lmao.utils.customerInfo
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.is30DayTrialActive
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import org.robolectric.RuntimeEnvironment

/** The app's saved preferences, the file App and the screens use. */
fun appPref(): PrefUtils = RuntimeEnvironment.getApplication().let {
    PrefUtils(it.getSharedPreferences(it.getString(R.string.app_name) + "_preferences", Context.MODE_PRIVATE))
}

/** Robolectric keeps statics between tests; a test is a new process, so the app's process-wide flags start anew. */
fun newProcess() {
    isSubscriptionActive = false
    is30DayTrialActive = false
    internetAvailable = false
    customerInfo = MutableLiveData()
}

/**
 * The process starts again for a user who signed in with Google on an earlier run: the login and profile such a
 * run saves (user of the auth stand-in, so the device must be online: make the AppHost first), then App.onCreate as
 * Android runs it on a process start.
 */
fun restartAsSignedInUser(name: String = "Tester"): PrefUtils {
    val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
    val pref = appPref()
    pref.isLoggedIn = true
    pref.uid = uid
    pref.isGmailLoggedIn = true
    pref.selfDetails = Gson().toJson(UserEntity(uid, name, createdAt = System.currentTimeMillis(), self = true))
    (RuntimeEnvironment.getApplication() as App).onCreate()
    return pref
}
