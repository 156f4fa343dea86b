/*
 * This launch screen either forwards an already logged-in user to the home screen or starts
 * sign-in through the view model. Any deep link and dynamic link from the intent bundle are passed
 * on to the home screen. On create it reads the links, runs the login check, then observes global
 * connectivity. If setup halts, the connectivity observer reruns the check when a connection is
 * reported. Reaching home starts HomeActivity and finishes this activity.
 */
package com.ixvovio.meme.lmao.ui.register.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityRegisterBinding
import com.ixvovio.meme.lmao.models.CommonResponse
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.register.viewmodel.RegisterViewModel
import com.ixvovio.meme.lmao.utils.globalLiveInternetCheck
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.hideView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.utils.startActivityWithParams
import com.ixvovio.meme.lmao.firebase.DEEP_LINK
import com.ixvovio.meme.lmao.firebase.DYNAMIC_LINK
import com.ixvovio.meme.lmao.utils.BUNDLE_DATA

class RegisterActivity : BaseActivity<ActivityRegisterBinding, RegisterViewModel>() {

    /**
     * Both links are null when the intent carries no bundle, and they are forwarded to
     * HomeActivity unchanged.
     */
    private var link: String? = null
    private var dynamicLink: String? = null
    /**
     * This is set when setup halts without internet or the sign-in fails, so internetObserve
     * reruns init once the connection returns. It is cleared when sign-in starts.
     */
    private var isSetupStopped: Boolean = false

    /**
     * A status of true goes home. Any other result, including a null response, hides the progress
     * view, shows the message and marks setup as stopped.
     */
    private val responseObserver = Observer<CommonResponse> { response ->
        if (response?.status == true) {
            continueToHome()
        } else {
            goneView(binding.progress)
            isSetupStopped = true

            binding.loaderMessage.text = response?.message
        }
    }

    /**
     * Only a true value acts: it restores the data view and retries setup if it was flagged. A
     * false value changes nothing here.
     */
    private val internetObserve = Observer<Boolean> { isAvailable ->
        if (isAvailable == true) {
            showView(binding.dataView)
            goneView(binding.noInternetView)

            if (isSetupStopped) {
                init()
            }
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) =
            ActivityRegisterBinding.inflate(layoutInflater)

    override fun initiateViewModel(viewModelProvider: ViewModelProvider) = viewModelProvider[RegisterViewModel::class.java]

    override fun initCreate() {
        super.initCreate()

        // The links must be read before init, because init can reach continueToHome, which
        // forwards them.
        checkForDeepLink()
        init()

        // LiveData delivers its current value once the activity is started. An already-online
        // state therefore triggers a retry only if setup was flagged as stopped.
        setInternetObserver()
    }

    private fun init() {
        checkIfLoggedIn()
    }


    private fun checkForDeepLink() {
        intent.getBundleExtra(BUNDLE_DATA)?.let { bundleData ->
            link = bundleData.getString(DEEP_LINK)
            dynamicLink = bundleData.getString(DYNAMIC_LINK)
        }
    }

    private fun checkIfLoggedIn() {
        if (pref.isLoggedIn) {
            continueToHome()
        } else {
            // When offline, setup is flagged as stopped so the connectivity observer can rerun it
            // later.
            if (!internetAvailable) {
                isSetupStopped = true

                goneView(binding.dataView)
                showView(binding.noInternetView)
            } else {
                isSetupStopped = false
                hideView(binding.footer)
                showView(binding.footerLoading)

                // The observer is attached after sign-in starts. LiveData still delivers the
                // latest value, so a response posted early is not lost.
                viewModel.startSignIn()
                viewModel.response.observe(this, responseObserver)
            }
        }
    }

    private fun continueToHome() {
        // Set up: later connectivity events (this activity observes them until it is gone) start nothing.
        isSetupStopped = false
        // The bundle passes both links to HomeActivity even when they are null.
        startActivityWithParams(HomeActivity::class.java, Bundle().apply {
            putString(DEEP_LINK, link)
            putString(DYNAMIC_LINK, dynamicLink)
        }, isFinish = true)
        finish()
    }

    private fun setInternetObserver() {
        globalLiveInternetCheck.observe(this, internetObserve)
    }

}
