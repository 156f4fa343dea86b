/*
 * Drives the home feed through a test harness to check its timed prompts: the subscription sheet
 * that comes up on a swipe once the account is past its trial, and the five-step intro tour shown
 * while the first-time preference is set. Two private extensions find these prompts on screen.
 * Tests run the main looper for set milliseconds so that timed work fires, and restart the harness
 * when a fresh start is needed.
 */
package com.ixvovio.meme.lmao.home

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.adapters.MemeAdapter
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The timed prompts on the feed and the first-run intro tour (issue 6 job 10). */
@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {
    /**
     * Searches every dialog shown so far from the newest, skipping any that is closed or has no
     * buy button; null means no sheet is up.
     */
    private fun Home.subscriptionSheet(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_buy_sub) != null }
    /**
     * The tour view is attached as a direct child of the window's decor view, so only those
     * children are searched; the last one is the step on top.
     */
    private fun Home.tour(): FancyShowCaseView? = (home.window.decorView as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<FancyShowCaseView>().lastOrNull() }

    @Test
    fun every25thCardOffersTheSubscriptionWhoseBuyButtonOpensTheProfile() {
        val h = Home(memes = 30).start()
        // Start-up work finishes before the account is backdated, so the restart below reads the
        // older creation time.
        h.host.run(1000)
        // The account is older than the 30-day trial.
        h.db.child("accounts").child(h.pref.uid!!).child("createdAt").setValue(h.now - 40 * 86_400_000L)
        h.restart().feedShown()
        val adapter = h.stack.adapter as MemeAdapter
        assertEquals(adapter.getItemViewType(5), 1)
        // None of the first 25 swipes may raise the sheet; the message names the swipe that did.
        repeat(25) {
            h.drag(0.6f)
            assertNull("sheet after card $it", h.subscriptionSheet())
        }
        // The 26th swipe, this time to the left, is expected to raise the sheet.
        h.drag(-0.6f)
        val sheet = h.subscriptionSheet()!!
        h.click(sheet, R.id.btn_buy_sub, 1000)
        val profile = h.host.front as ProfileActivity
        assertTrue(profile.intent.getBundleExtra("BUNDLE_DATA")!!.getBoolean("IS_FROM_HOME"))
        assertFalse(sheet.isShowing)
    }

    @Test
    fun duringTheTrialTheFeedHasNoAdsAndNoSubscriptionSheet() {
        // A new account is still inside its trial, so nothing is backdated here.
        val h = Home().start().feedShown()
        h.host.run(1000)
        val adapter = h.stack.adapter as MemeAdapter
        // The count is 26 cards with no ads during the trial, and one swipe more than the 25
        // before the sheet in the other test still raises nothing.
        assertEquals(26, adapter.itemCount)
        repeat(26) { h.drag(0.6f) }
        assertNull(h.subscriptionSheet())
    }

    @Test
    fun introTourShowsFiveStepsOnFirstStartAndEndsByClearingFirstTime() {
        val h = Home().start()
        h.host.run(1000)
        assertTrue(h.pref.isFirstTime)
        val first = h.tour()!!
        // One tap moves to the next step after 300 ms, leaving the tour half done.
        first.performClick()
        h.host.run(300)
        assertNotNull(h.tour())
        // Leaving during the tour skips it: it comes back on the next start.
        h.restart()
        h.host.run(1000)
        assertTrue(h.pref.isFirstTime)
        val texts = mutableListOf<String>()
        repeat(5) {
            // Each step may take time to attach, so the harness polls for a tour view, and the
            // label names the step on failure.
            val step = h.until("step $it") { h.tour() != null }.tour()!!
            texts += h.texts(step)
            step.performClick()
            h.host.run(300)
        }
        assertEquals(listOf(R.string.intro1, R.string.intro2, R.string.intro3, R.string.intro4, R.string.intro5).map { h.home.getString(it) }, texts)
        assertNull(h.tour())
        // Finishing the fifth step clears the first-time flag.
        assertFalse(h.pref.isFirstTime)
    }
}
