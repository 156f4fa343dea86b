// Stand-in for firebase-analytics-ktx's Firebase.analytics, giving the FirebaseAnalytics stand-in in stubs/.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.standInContext

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(standInContext())
