/*
 * Splash screen that first asks Google Play for an immediate in-app update, then after a short
 * delay routes to HomeActivity if preferences mark the user as logged in, or to RegisterActivity
 * otherwise. Before leaving, it has SplashViewModel resolve a Firebase dynamic link from the
 * launching Intent. A resolved link without "meme" in it is passed on in a Bundle together with
 * the Intent's raw data. Any other outcome starts the target with no extras. Every route ends in
 * finish(), so the splash leaves the back stack, and once an immediate update starts, only its
 * result decides whether the activity closes.
 */
package com.ixvovio.meme.lmao.ui.splash.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivitySplashBinding
import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import com.ixvovio.meme.lmao.ui.splash.viewmodel.SplashViewModel
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.startActivityWithParams
import com.ixvovio.meme.lmao.firebase.DEEP_LINK
import com.ixvovio.meme.lmao.firebase.DYNAMIC_LINK
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    // in app update variables
    private var inAppUpdateManager: AppUpdateManager? = null
    /**
     * Request code given to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private var updateRequest = 1001

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): SplashViewModel {
        return viewModelProvider[SplashViewModel::class.java]
    }

    override fun initCreate() {
        // Base setup runs first, then the update check, which in turn leads to routing.
        super.initCreate()

        // check in app update availability
        setInAppUpdateListeners()
    }

    /**
     * in app update listeners on success and failure
     * @see AppUpdateManager
     * @see AppUpdateManagerFactory
     * @see AppUpdateInfo
     * @see Task
     */
    private fun setInAppUpdateListeners() {
        // With no connection the update check is skipped and routing starts at once.
        if (internetAvailable) {
            inAppUpdateManager = AppUpdateManagerFactory.create(this)
            // The update info arrives asynchronously, so routing waits for it. init runs when no
            // allowed immediate update exists or when the lookup fails.
            inAppUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    // Starting the update does not call init, so routing is not reached from this
                    // branch.
                    inAppUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE, this, updateRequest
                    )
                } else {
                    init()
                }
            }?.addOnFailureListener {
                init()
            } ?: init()
        } else {
            init()
        }
    }

    /**
     * @see AppCompatActivity onResume
     * @see AppUpdateInfo
     * @see inAppUpdateManager
     * @see inAppUpdateManager?.appUpdateInfo
     * @see inAppUpdateManager?.startUpdateFlowForResult
     * @see UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
     */
    override fun onResume() {
        super.onResume()
        // If the app started an immediate update that is still in progress, for example after the
        // user left and came back, the update screen is shown again. Offline, the manager stays
        // null and this does nothing.
        inAppUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                inAppUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE, this, updateRequest
                )
            }
        }
    }

    /**
     * @see updateRequest (RequestUpdate) & resultCode check
     * @see onActivityResult
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == updateRequest) {
            // Any result other than RESULT_OK, such as the user cancelling, closes the splash.
            // RESULT_OK triggers nothing more here.
            if (resultCode != Activity.RESULT_OK) {
                // update failed, so close activity to avoid usage
                finish()
            }
        }
    }

    /**
     * Continues the app start once the update check is done
     */
    private fun init() {
        proceedToHome()
    }

    /**
     * Waits briefly on the main thread (Handler), then checks the login state
     * @see checkIfLoggedIn
     */
    private fun proceedToHome() {
        // Routing runs 700 ms later on the main thread, whatever the login state turns out to be.
        Handler(Looper.getMainLooper()).postDelayed({
            checkIfLoggedIn()
        }, 700)
    }

    private fun checkIfLoggedIn() {
        // RegisterViewModel sets isLoggedIn after a successful anonymous sign-in.
        if (pref.isLoggedIn) continueToHome()
        else continueToRegister()
    }

    private fun continueToHome() {
        // Outcomes: a link without "meme" goes to HomeActivity with extras. A link with "meme", a
        // null link, a failed parse or a null intent all go there without extras.
        if (intent != null) {
            viewModel.parseDynamicLink(intent, object : DeepLinkListener {
                override fun onSuccess(link: Uri?) {
                    if (link != null) {
                        if (isMemeLink(link)) proceedHomeWithoutLink()
                        else proceedHomeWithLink(link.toString())
                    } else {
                        proceedHomeWithoutLink()
                    }
                }

                override fun onFailure() {
                    proceedHomeWithoutLink()
                }
            })
        } else {
            proceedHomeWithoutLink()
        }
    }

    private fun proceedHomeWithLink(link: String? = null) {
        // DEEP_LINK carries the resolved link and DYNAMIC_LINK the Intent's data URI as text.
        val dynamicLink = intent.data.toString()
        val bundle = Bundle()
        bundle.putString(DEEP_LINK, link)
        bundle.putString(DYNAMIC_LINK, dynamicLink)
        startActivityWithParams(HomeActivity::class.java, bundle, true)
        finish()
    }

    private fun proceedHomeWithoutLink() {
        startActivityWithParams(HomeActivity::class.java, null, true)
        finish()
    }

    private fun continueToRegister() {
        if (intent != null) {
            // Same choice as in continueToHome, but the target is RegisterActivity.
            viewModel.parseDynamicLink(intent, object : DeepLinkListener {
                override fun onSuccess(link: Uri?) {
                    if (link != null) {
                        if (isMemeLink(link)) proceedRegisterWithoutLink()
                        else proceedRegisterWithLink(link.toString())
                    } else {
                        proceedRegisterWithoutLink()
                    }
                }

                override fun onFailure() {
                    proceedRegisterWithoutLink()
                }
            })
        } else {
            proceedRegisterWithoutLink()
        }
    }

    private fun proceedRegisterWithLink(link: String? = null) {
        val dynamicLink = intent.data.toString()
        val bundle = Bundle()
        bundle.putString(DEEP_LINK, link)
        bundle.putString(DYNAMIC_LINK, dynamicLink)
        startActivityWithParams(RegisterActivity::class.java, bundle, true)
        finish()
    }

    private fun proceedRegisterWithoutLink() {
        startActivityWithParams(RegisterActivity::class.java, null, true)
        finish()
    }

    private fun isMemeLink(uri: Uri): Boolean {
        val str = uri.toString()
        // Case-insensitive, so a link whose text contains "MeMe" counts too, and the caller then
        // drops it.
        return str.contains("meme", true)
    }

}
