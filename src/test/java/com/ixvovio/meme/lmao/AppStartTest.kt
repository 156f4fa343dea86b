package com.ixvovio.meme.lmao

import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun freshInstallGoesFromSplashThroughRegisterToHome() {
        val host = AppHost().launch()
        host.runUntil(RegisterActivity::class.java)
        host.runUntil(HomeActivity::class.java)
    }
}
