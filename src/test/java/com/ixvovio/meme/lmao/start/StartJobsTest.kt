/*
 * Runs the app's start paths under Robolectric and checks what each leaves in prefs, Firebase and
 * RevenueCat. Each test resets the process-wide flags first. Where a test needs a user from an
 * earlier run, it builds the AppHost, then calls restartAsSignedInUser, which saves a login and
 * reruns App.onCreate. The cases cover App's own start work, how Splash routes dynamic links, how
 * registration waits for a usable connection and writes the account, how RevenueCat customer info
 * reaches the subscription flag and prefs, and where a tapped notification leads for a signed-in
 * or signed-out user.
 */
package com.ixvovio.meme.lmao.start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.models.Account
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.notification.createMemeForwardNotification
import com.ixvovio.meme.lmao.notification.createRequestSentNotification
import com.ixvovio.meme.lmao.notification.sendNotification
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.ixvovio.meme.lmao.utils.getDeviceModel
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.notifModel
import com.onesignal.OneSignal
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Milliseconds in one day, used for entitlement end dates.
     */
    private val day = 86_400_000L

    @Before
    fun fresh() = newProcess()

    /**
     * An active entitlement ends 30 days ahead; an inactive one ended a day ago, so its date and
     * its active flag agree.
     */
    private fun paid(active: Boolean, uid: String) = CustomerInfo(uid, listOf(EntitlementInfo("Basic", active, "subs_monthly",
        Date(System.currentTimeMillis() + if (active) 30 * day else -day))))

    /**
     * Screens pass their extras inside this one bundle.
     */
    private fun Intent.bundle(): Bundle? = getBundleExtra("BUNDLE_DATA")

    @Test
    fun appStartSavesPlayerIdTracksFrontActivityAndConfiguresRevenueCatForSavedUser() {
        val host = AppHost().launch()
        val home = host.runUntil(HomeActivity::class.java)
        val pref = appPref()
        assertEquals(OneSignal.getDeviceState()!!.userId, pref.oneSignalPlayerId)
        // Guards against a missing id being saved as the text "null".
        assertNotEquals("null", pref.oneSignalPlayerId)
        // App keeps a reference to the activity in front, here Home.
        assertSame(home, App.currentActivity)
        // No saved user on this start: RevenueCat stays unconfigured and nothing is paid.
        assertFalse(Purchases.isConfigured)

        // restartAsSignedInUser saves a uid and reruns App.onCreate, and that start configures
        // RevenueCat with the saved uid as its app user id.
        val uid = restartAsSignedInUser().uid!!
        assertEquals(uid, Purchases.sharedInstance.appUserID)
        // New customer info alone turns isSubscriptionActive on, and an inactive entitlement turns
        // it off again.
        Purchases.sharedInstance.setCustomerInfoForTests(paid(true, uid))
        host.run(300)
        assertTrue(isSubscriptionActive())
        Purchases.sharedInstance.setCustomerInfoForTests(paid(false, uid))
        host.run(300)
        assertFalse(isSubscriptionActive())
    }

    @Test
    fun splashPassesAnInviteLinkOnButNotAMemeLinkAndALoggedInStartGoesHome() {
        val links = FirebaseDynamicLinks.getInstance()
        // Builds a short dynamic link for the given long link on the example domain and waits on
        // its result.
        fun shortLink(link: String) = links.createDynamicLink().setLink(Uri.parse(link))
            .setDomainUriPrefix("https://invite-links.example/").buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).result.shortLink!!
        val invite = shortLink("https://invite-links.example/invite/inviter1")
        // A fresh install opened from the invite goes from Splash through registration to Home.
        val host = AppHost().launch(Intent(Intent.ACTION_VIEW, invite))
        val home = host.runUntil(HomeActivity::class.java)
        // single() also checks that RegisterActivity was started exactly once.
        val register = host.started.filterIsInstance<RegisterActivity>().single()
        // Register receives both the resolved deep link and the short link it came from, and Home
        // gets the deep link as well.
        assertEquals("https://invite-links.example/invite/inviter1", register.intent.bundle()?.getString("DEEP_LINK"))
        assertEquals(invite.toString(), register.intent.bundle()?.getString("DYNAMIC_LINK"))
        assertEquals("https://invite-links.example/invite/inviter1", home.intent.bundle()?.getString("DEEP_LINK"))

        // Logged in now: a meme link opens Home straight from Splash, without a deep link.
        val second = AppHost().launch(Intent(Intent.ACTION_VIEW, shortLink("https://invite-links.example/meme")))
        val home2 = second.runUntil(HomeActivity::class.java)
        // Exactly Splash then Home, with nothing in between.
        assertEquals(listOf(SplashActivity::class.java, HomeActivity::class.java), second.started.map { it.javaClass })
        assertNull(home2.intent.bundle()?.getString("DEEP_LINK"))
    }

    @Test
    fun registerWaitsForTheConnectionThenSignsInAndWritesTheAccount() {
        val host = AppHost()
        // A fixed ANDROID_ID, so the account's deviceUID can be compared below.
        Settings.Secure.putString(host.app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Offline before launch, so registration starts without a connection.
        host.online(false)
        host.launch()
        val register = host.runUntil(RegisterActivity::class.java)
        host.run(1000)
        assertEquals(View.VISIBLE, register.binding.noInternetView.visibility)
        assertEquals(View.GONE, register.binding.dataView.visibility)
        assertFalse(appPref().isLoggedIn)

        // A network without internet access (a Wi-Fi sign-in page): setup starts again, the sign-in can't reach the server.
        val cm = register.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities mark the active network as lacking internet access, and each
        // registered callback is then told the network is available.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        val error = register.getString(R.string.error_register_device)
        // Registration tries again and shows error_register_device, and the user stays logged out.
        host.run(1000) { register.binding.loaderMessage.text.toString() == error }
        assertEquals(error, register.binding.loaderMessage.text.toString())
        assertFalse(appPref().isLoggedIn)

        // Lower bound for the account's createdAt.
        val before = System.currentTimeMillis()
        host.online(true)
        // Coming online lets registration finish and open Home.
        host.runUntil(HomeActivity::class.java)
        val pref = appPref()
        assertTrue(pref.isLoggedIn)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, pref.uid)
        // The account is read back from prod/accounts/<uid>; the short run lets the Task complete
        // before result is read.
        val snap = FirebaseDatabase.getInstance().reference.child("prod").child("accounts").child(pref.uid!!).get()
        host.run(100)
        val account = snap.result.getValue(Account::class.java)!!
        assertEquals(pref.uid, account.uid)
        assertEquals(getDeviceModel(), account.device)
        // createdAt falls between the start of this step and now, and lastActive is never earlier
        // than it.
        assertTrue(account.createdAt!! in before..System.currentTimeMillis())
        assertTrue(account.lastActive!! >= account.createdAt!!)
        assertEquals("9774d56d682e549c", account.deviceUID)
        // region is the default locale's country.
        assertEquals(Locale.getDefault().country, account.region)
    }

    @Test
    fun subscriptionSyncReachesTheFlagAndTheSavedPrefsUnpaidStaysUnpaid() {
        val host = AppHost()
        // Prefs and RevenueCat are set up as for a returning user before the first launch.
        val pref = restartAsSignedInUser()
        host.launch()
        host.runUntil(HomeActivity::class.java)
        host.run(1000)
        assertFalse(isSubscriptionActive())
        // Before any customer info arrives, both the flag and the saved pref are off.
        assertFalse(pref.subscriptionActive)

        Purchases.sharedInstance.setCustomerInfoForTests(paid(true, pref.uid!!))
        host.run(1000)
        assertTrue(isSubscriptionActive())
        assertTrue(pref.subscriptionActive)
        // An active entitlement saves its product id as prevSubscription, and an inactive one
        // clears it to null.
        assertEquals("subs_monthly", pref.prevSubscription)

        Purchases.sharedInstance.setCustomerInfoForTests(paid(false, pref.uid!!))
        host.run(1000)
        assertFalse(isSubscriptionActive())
        assertFalse(pref.subscriptionActive)
        assertNull(pref.prevSubscription)
    }

    @Test
    fun notificationsOpenFriendsOrTheChatTabWhenSignedInElseSplash() {
        val host = AppHost()
        val pref = restartAsSignedInUser()
        host.launch()
        host.runUntil(HomeActivity::class.java)
        // me carries this device's saved OneSignal player id, so the notifications built below are
        // addressed to this device.
        val me = User(pref.uid!!, "Tester", playerIds = arrayListOf(pref.oneSignalPlayerId!!))
        val friend = User("friend1", "Friend")

        sendNotification(createRequestSentNotification(friend, me)!!)
        host.runUntil(FriendsActivity::class.java)
        // notifModel holds the notification that opened the screen, here of type friend_request.
        assertEquals("friend_request", notifModel.value?.data?.notificationType)

        sendNotification(createMemeForwardNotification(friend, me, MessageEntity("msg1", memeUrl = "https://i.example/m.jpg"))!!)
        val home = host.runUntil(HomeActivity::class.java)
        host.run(500)
        // A forwarded meme opens Home with ChatFragment in the container.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is ChatFragment)

        // With the Google login flag off, the same request notification opens Splash instead.
        pref.isGmailLoggedIn = false
        val before = host.started.size
        sendNotification(createRequestSentNotification(friend, me)!!)
        host.run(2000)
        // started[before] is the first activity started after this point, and Home is still in
        // front afterwards.
        assertEquals(SplashActivity::class.java, host.started[before].javaClass)
        assertTrue(host.front is HomeActivity)
    }
}
