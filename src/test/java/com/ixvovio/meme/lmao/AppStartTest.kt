/*
 * Checks that a fresh install, started from the launcher through AppHost, passes from Splash
 * through Register to Home.
 */
package com.ixvovio.meme.lmao

import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun freshInstallGoesFromSplashThroughRegisterToHome() {
        val host = AppHost().launch()
        host.runUntil(HomeActivity::class.java)
        // Whole lists are compared, so any extra, missing or reordered screen before Home fails
        // the test.
        assertEquals(listOf(SplashActivity::class.java, RegisterActivity::class.java, HomeActivity::class.java),
            host.started.map { it.javaClass })
    }
}
