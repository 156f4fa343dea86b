package com.ixvovio.meme.lmao.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.di.component.AppComponent
import com.ixvovio.meme.lmao.di.component.DaggerAppComponent
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.notification.NotificationHandler
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.utils.customerInfo
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.setSubscriptionActive
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import java.util.Date

class App : DaggerApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver,
    OSSubscriptionObserver {

    companion object {
        /**
         * An app-open ad is considered to be expired if four hours have passed since it was loaded.
         */
        private const val TIMEOUT_LIMIT = 4L

        lateinit var appContext: Application
            private set
        private var currentContext: Context? = null
        /**
         * Read-only view of the activity recorded by the lifecycle callbacks. It may be null, so
         * callers must handle the case with no foreground activity.
         */
        val currentActivity: Context? get() = currentContext
    }

    private val applicationInjector: AppComponent = DaggerAppComponent.builder().application(this).build()
    private lateinit var pref: PrefUtils
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var appOpenAdManager: AppOpenAdManager? = null
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so that the shared-preferences lookup and the Purchases configuration below
        // can use appContext.
        appContext = this
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        firebaseAnalytics = Firebase.analytics
        val sharedPref =
            appContext.getSharedPreferences(
                appContext.getString(R.string.app_name) + "_preferences",
                MODE_PRIVATE
            )
        pref = PrefUtils(sharedPref)
        // pref must be assigned before this line, because both setup steps read or write it and an
        // unassigned lateinit property would throw.
        setUpOneSignal()
        setUpRevenueCat()
        registerActivityLifecycleCallbacks(this)
    }

    private fun setupAppOpenAd() {
        // Ads are set up only if no subscription is active at the time of the call. A subscription
        // that starts later does not undo this setup.
        if (!isSubscriptionActive()) {
            // Initialize the Google Mobile Ads SDK.
            this.let {
                MobileAds.initialize(this) {}
            }
            //ProcessLifecycleOwner class provides lifecycle for the whole application process
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appOpenAdManager = AppOpenAdManager()
        }
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        if (stateChanges != null) {
            // Stores the id only on the change from unsubscribed to subscribed. Every other state
            // change is ignored.
            if (!stateChanges.from.isSubscribed && stateChanges.to.isSubscribed) {
                pref.setOneSignalPlayerId(stateChanges.to.userId)
            }
        }
    }

    private fun setUpRevenueCat() {
        // Configures Purchases at most once per process. If no saved self details parse to a user,
        // Purchases stays unconfigured, no listener is registered and the subscription flag is
        // left as it was.
        if (!Purchases.isConfigured) {
            val gson = Gson()
            val selfDetails = pref.getSelfDetails()
            val result = gson.fromJson(selfDetails, UserEntity::class.java)
            if (result != null) {
                val user = result.mapUserEntityToUser()
                // Configure Purchases SDK with an API key and a customer ID
                Purchases.configure(
                    PurchasesConfiguration.Builder(appContext, "goog_YOUR_REVENUECAT_API_KEY")
                        .appUserID(user.uid)
                        .build()
                )
                Purchases.sharedInstance.logIn(user.uid)
                // Update user with subscription update
                Purchases.sharedInstance.updatedCustomerInfoListener =
                    UpdatedCustomerInfoListener {
                        customerInfo.value = it
                        // A missing "Basic" entitlement counts the same as an inactive one, and
                        // both clear the subscription flag.
                        val entitlementInfo = it.entitlements["Basic"]
                        setSubscriptionActive(entitlementInfo != null && entitlementInfo.isActive)
                    }
            }
        }
    }

    private fun setUpOneSignal() {
        OneSignal.initWithContext(this)
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.setLocationShared(false)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        OneSignal.addSubscriptionObserver(this)
        // Keeps the OneSignal subscription even when the user turns notifications off.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(false)
        val oneSignalPlayerId = OneSignal.getDeviceState()?.userId
        pref.setOneSignalPlayerId(oneSignalPlayerId)
        // A single handler receives both notification opens and foreground display events.
        val notificationHandler = NotificationHandler(this, pref)
        OneSignal.setNotificationOpenedHandler(notificationHandler)
        OneSignal.setNotificationWillShowInForegroundHandler(notificationHandler)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return applicationInjector
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentContext = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentContext = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentContext = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared on pause, so currentActivity is null from one activity's pause until the next
        // one is created, started or resumed. Stop and destroy leave it unchanged.
        currentContext = null
    }
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /** Inner class that loads and shows app open ads. */
    private inner class AppOpenAdManager {
        /** Keeps track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private var loadTime: Long = 0
        /** Keeps track of if an app open ad is loading to prevent duplicate loading. */
        var isLoadingAd = false
        /** Keeps track of if an app open ad is showing to prevent duplicate showing ads */
        var isShowingAd = false
        /** Keeps a reference to the app open ad being shown. */
        var appOpenAd: AppOpenAd? = null

        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false
                        // Wall-clock time, so changing the device clock shifts when the ad counts
                        // as expired.
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAd = false
                    }
                }
            )
        }

        /**
         * Check if ad was loaded less than n hours ago.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // loadTime is 0 until an ad loads. isAdAvailable checks appOpenAd first, so that
            // initial value is never used for an expiry decision.
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // For a limit of 4 hours, an ad stays usable for less than 4 × 3,600,000 = 14,400,000
            // ms after loading.
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /**
         * Check if ad exists and can be shown.
         */
        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(TIMEOUT_LIMIT)
        }

        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Dismissal and failure both release the caller and start loading the next ad, so
                // a used or broken ad is never shown twice.
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }
            // Set before show so that a reentrant call returns early while the ad is on screen.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
