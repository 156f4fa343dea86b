/*
 * Drives the profile screen of the running app under Robolectric, through the taps a user would
 * make. Each test starts from reset process-wide flags. Then openProfile signs in with Google from
 * Home's chat tab, leaves and reopens the app, and taps Home's profile view to reach
 * ProfileActivity. openProfile is also what assigns pref, so every test calls it before reading
 * prefs. The tests then check what the screen shows and what its buttons write: the clipboard,
 * outgoing share intents, saved prefs, the Firebase database, the RevenueCat entitlement view, and
 * the cleared login after logout.
 */
package com.ixvovio.meme.lmao.profile

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixvovio.meme.lmao.AppHost
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.start.appPref
import com.ixvovio.meme.lmao.start.newProcess
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test drives its own AppHost.
     */
    private val host = AppHost()
    /**
     * Assigned in openProfile once Home is up; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pref: PrefUtils

    /**
     * Resets the subscription, trial and internet flags and customerInfo, which Robolectric would
     * otherwise carry over from the previous test.
     */
    @Before
    fun fresh() = newProcess()

    /**
     * Fresh install to Home, Google sign-in from the chat tab's login sheet; back twice leaves the app. Opened again,
     * Home keeps the signed-in user's profile and shows its view once resumed; tapping it opens the profile.
     */
    private fun openProfile(): ProfileActivity {
        host.launch()
        var home = host.runUntil(HomeActivity::class.java)
        pref = appPref()
        home.binding.bottomTab.tabChat.performClick()
        host.run(300)
        // The latest dialog here is the login sheet the chat tab opened; its sign-in button starts
        // the Google sign-in, and the next line waits on the host with isGmailLoggedIn as its
        // condition.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sign_in_btn).performClick()
        host.run(3000) { pref.isGmailLoggedIn }
        // Two back presses on Home take the app out of the foreground; the next line waits until
        // the host has no front activity before launching again.
        @Suppress("DEPRECATION") repeat(2) { home.onBackPressed() }
        host.run(300) { it.front == null }
        host.launch()
        home = host.runUntil(HomeActivity::class.java)
        // The reopened app must have saved the profile JSON before Home's profile view is checked.
        host.run(3000) { pref.selfDetails != null }
        // Pausing and resuming Home is what makes it show the profile view asserted next.
        host.leave().comeBack()
        val homeFragment = home.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        assertEquals(View.VISIBLE, homeFragment.binding.profileView.visibility)
        homeFragment.binding.profileView.performClick()
        return host.runUntil(ProfileActivity::class.java).also { host.run(500) }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun sheet() = ShadowDialog.getLatestDialog()

    @Test
    fun showsTheSignedInUsersNameAndImage() {
        val profile = openProfile()
        // The expected name comes from the FirebaseAuth user the sign-in above created, not from
        // prefs.
        val name = FirebaseAuth.getInstance().currentUser!!.displayName
        assertEquals(name, profile.binding.layout.userName.text.toString())
        assertNotNull(profile.binding.layout.userImg.drawable)
    }

    @Test
    fun inviteLinkIsCopiedSharedAndShownAsQrCode() {
        val profile = openProfile()
        val link = pref.inviteLink!!
        // The short link leads to this user's invite.
        val deep = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(link))).result.link
        // The resolved deep link ends in this user's uid, so the invite identifies its sender.
        assertEquals("https://invite-links.example/invite/${pref.uid}", deep.toString())

        val qr = (profile.binding.layout.qrCode.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row with stride qr.width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The QR code encodes the short link itself, not the deep link it resolves to.
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)

        profile.binding.layout.copyBtn.performClick()
        host.run(200)
        // primaryClip is null when nothing was copied, so the !! fails the test in that case.
        val clip = profile.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())
        assertEquals(profile.getString(R.string.copy_success), toast())

        // Both share buttons are tapped before a single run; their intents are then told apart in
        // host.outside, one by action and one by package.
        profile.binding.layout.shareBtn.performClick()
        profile.binding.layout.whatsappShareBtn.performClick()
        host.run(200)
        // The generic share is a chooser whose wrapped EXTRA_INTENT carries the link as
        // EXTRA_TEXT; first throws if no chooser was sent.
        val chooser = host.outside.first { it.action == Intent.ACTION_CHOOSER }
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        val whatsapp = host.outside.first { it.`package` == "com.whatsapp" }
        // The WhatsApp text only has to end with the link, so any message placed before it passes.
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    @Test
    fun editNeedsANameAndWritesTheNewOne() {
        val profile = openProfile()
        profile.binding.layout.edit.performClick()
        host.run(300)
        val dialog = sheet()
        val nameField = dialog.findViewById<EditText>(R.id.user_name)
        // Whitespace only counts as empty: the update is refused with the username_empty toast,
        // and the same dialog stays open for the next try.
        nameField.setText("  ")
        dialog.findViewById<View>(R.id.update_btn).performClick()
        host.run(300)
        assertEquals(profile.getString(R.string.username_empty), toast())

        nameField.setText("New Name")
        dialog.findViewById<View>(R.id.update_btn).performClick()
        host.run(1000)
        assertEquals(profile.getString(R.string.update_success), toast())
        assertEquals("New Name", profile.binding.layout.userName.text.toString())
        // selfDetails holds the profile as JSON, so finding the quoted name shows the saved
        // profile was rewritten.
        assertTrue(pref.selfDetails!!.contains("\"New Name\""))
        // get() returns a Task; the run that follows gives it time to complete before result is
        // read.
        val stored = FirebaseDatabase.getInstance().reference.child("prod").child("users").child(pref.uid!!).child("name").get()
        host.run(100)
        assertEquals("New Name", stored.result.value)
    }

    @Test
    fun subscriptionSheetShowsThePlansBuyingStaysUnpaidAndAnActivePlanIsShown() {
        val profile = openProfile()
        val layout = profile.binding.layout
        profile.binding.layout.adFreeBtn.performClick()
        host.run(500)
        val dialog = sheet()
        assertEquals("$1.99", dialog.findViewById<TextView>(R.id.monthly_amount).text.toString())
        assertEquals("$4.99", dialog.findViewById<TextView>(R.id.quarterly_amount).text.toString())
        // The quarterly plan is picked before buying; the purchase ends with the something_error
        // toast, the sheet still showing and the no-subscription view unchanged.
        dialog.findViewById<View>(R.id.btn_quarterly_subs).performClick()
        dialog.findViewById<View>(R.id.btn_buy_sub).performClick()
        host.run(500)
        assertEquals(profile.getString(R.string.something_error), toast())
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, layout.noSubsView.visibility)
        assertEquals(View.GONE, layout.subsView.visibility)

        // A "Basic" entitlement the store reports (tests only) shows the plan and its end.
        Purchases.sharedInstance.setCustomerInfoForTests(CustomerInfo(pref.uid!!,
            listOf(EntitlementInfo("Basic", true, "subs_monthly", Date(System.currentTimeMillis() + 86_400_000L * 30)))))
        // New customer info is enough for the open screen to swap to subsView.
        host.run(500)
        assertEquals(View.VISIBLE, layout.subsView.visibility)
        assertEquals(View.GONE, layout.noSubsView.visibility)
        // The monthly product id is shown with the ad_free_monthly text and a non-blank end time.
        assertEquals(profile.getString(R.string.ad_free_monthly), layout.subsType.text.toString())
        assertTrue(layout.subsExpireTime.text.isNotBlank())
    }

    @Test
    fun logOutClearsTheLoginAndReturnsToSplash() {
        val profile = openProfile()
        profile.binding.layout.logoutBtn.performClick()
        host.run(300)
        // Logout asks for confirmation, and only the positive button of that alert goes on to
        // Splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.runUntil(SplashActivity::class.java, 2000)
        // Both login flags, the uid, the saved profile and the FirebaseAuth user are cleared.
        assertFalse(pref.isLoggedIn)
        assertFalse(pref.isGmailLoggedIn)
        assertNull(pref.uid)
        assertNull(pref.selfDetails)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
