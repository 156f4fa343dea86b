/*
 * For every screen, a new activity is injected through the App's android injector, its view model
 * is built with the injected factory, and its class and injected members are checked. Each listed
 * fragment is then injected through its activity's injector and must get the same view model class
 * and the same entries instance as its activity.
 */
package com.ixvovio.meme.lmao.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsListFragment
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity
import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity
import com.ixvovio.meme.lmao.ui.postmeme.view.fragment.PostMemeFragment
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity
import com.ixvovio.meme.lmao.ui.profile.viewmodel.ProfileViewModel
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import com.ixvovio.meme.lmao.ui.register.viewmodel.RegisterViewModel
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.ixvovio.meme.lmao.ui.splash.viewmodel.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's DaggerAppComponent injects each screen (activity and its fragments) and gives it its view model. */
@RunWith(RobolectricTestRunner::class)
class ViewModelInjectionTest {
    /**
     * The application Robolectric built from the manifest; the cast fails if it is not App.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Passes only for exactly the expected class, not a subclass; accessing entries and
     * firebaseRef.auth asserts nothing, so the test fails there only if either read throws.
     */
    private fun check(vm: BaseViewModel, expected: Class<*>, pref: com.ixvovio.meme.lmao.utils.PrefUtils) {
        assertEquals(expected, vm.javaClass)
        // Injected members: the app's preferences file, the Room entries and the Firebase helpers.
        pref.uid = expected.simpleName
        // Writing the class's simple name, such as "HomeViewModel", through the screen's pref and
        // reading it back through vm.pref shows both see the same stored value.
        assertEquals(expected.simpleName, vm.pref.uid)
        vm.entries
        vm.firebaseRef.auth
    }

    @Test
    fun eachScreenGetsItsViewModelWithInjectedMembers() {
        // The first element of each list is the expected view model class, and the rest are that
        // screen's fragments; the mixed types need the casts below.
        val screens = listOf(
            SplashActivity() to listOf(SplashViewModel::class.java),
            RegisterActivity() to listOf(RegisterViewModel::class.java),
            ProfileActivity() to listOf(ProfileViewModel::class.java),
            HomeActivity() to listOf(HomeViewModel::class.java, HomeFragment(), ChatFragment(), TrendingMemeFragment()),
            FriendsActivity() to listOf(FriendsViewModel::class.java, FriendsFragment(), FriendsListFragment()),
            LikedMemeActivity() to listOf(LikedViewModel::class.java, LikedMemeFragment()),
            PostMemeActivity() to listOf(PostMemeViewModel::class.java, PostMemeFragment())
        )
        for ((activity, expected) in screens) {
            val vmClass = expected[0] as Class<*>
            // This must come before initiateViewModel, which is handed the injected
            // viewModelFactory.
            app.androidInjector().inject(activity)
            // A fresh ViewModelStore each time makes the provider create a new view model instead
            // of reusing one.
            val vm = (activity as BaseActivity<*, *>).initiateViewModel(ViewModelProvider(ViewModelStore(), activity.viewModelFactory))
            check(vm as BaseViewModel, vmClass, activity.pref)
            // For Splash, Register and Profile nothing is left after the class, so this loop does
            // nothing.
            for (fragment in expected.drop(1).map { it as BaseFragment<*, *> }) {
                // Fragments get their members from the activity's injector, so the activity must
                // already be injected.
                activity.androidInjector().inject(fragment)
                val fvm = fragment.initiateViewModel(ViewModelProvider(ViewModelStore(), fragment.viewModelFactory))
                // Fragments expect their activity's view model class, for example ChatFragment
                // gets HomeViewModel.
                check(fvm as BaseViewModel, vmClass, fragment.pref)
                // One set of singletons for the whole app.
                assertSame(vm.entries, fvm.entries)
            }
        }
    }
}
