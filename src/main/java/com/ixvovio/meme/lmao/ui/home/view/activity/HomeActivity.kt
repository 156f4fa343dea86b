/*
 * Hosts the three-tab home screen, swapping Trending, Home and Chat fragments in one container and
 * reacting to deep links, notification bundles, the login sheet and Google One Tap sign-in. On
 * creation it sets up the review manager and view-model calls, and subscribes to the view model's
 * counters. It then reads the launch intent to pick the first tab and possibly offer an invite
 * login. It also prepares the One Tap request that the login sheet later launches. A successful
 * sign-in flows back through onActivityResult into Firebase login, an optional friend confirmation
 * with the inviting user, and a fresh Home fragment. Live listeners are dropped in onStop and
 * attached again in onRestart.
 */
package com.ixvovio.meme.lmao.ui.home.view.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityHomeBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetLoginBinding
import com.ixvovio.meme.lmao.mapper.mapUserToUserEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.utils.getNotificationPermission
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.isNotificationPermissionGranted
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.setTint
import com.ixvovio.meme.lmao.utils.showSnackbar
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.ixvovio.meme.lmao.firebase.DEEP_LINK
import com.ixvovio.meme.lmao.firebase.DYNAMIC_LINK
import com.ixvovio.meme.lmao.utils.BUNDLE_DATA
import com.ixvovio.meme.lmao.utils.FRAG_CHAT
import com.ixvovio.meme.lmao.utils.FRAG_HOME
import com.ixvovio.meme.lmao.utils.FRAG_TRENDING
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Binding and view model come from BaseActivity through the two factory overrides below; pref is
 * also read from there for the user id and login flag.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding, HomeViewModel>() {

    private lateinit var bsDialogBinding: BottomsheetLoginBinding
    private lateinit var bsDialog: BottomSheetDialog
    private var homeFrag: HomeFragment? = null
    private var trendingFrag: TrendingMemeFragment? = null
    private var chatFrag: ChatFragment? = null
    /**
     * Last known badge states from the count observers, kept so handleTabs can show or hide the
     * trending badge again after it changes tabs.
     */
    private var isTrendingCountAvailable = false
    private var isChatMessageCountAvailable = false
    /**
     * True only during the two seconds after the first back press on the Home tab; a second press
     * in that window exits.
     */
    private var backPressToExit = false
    /**
     * User id taken from the deep link, used after a successful sign-in to confirm a friend
     * request with that user.
     */
    private var inviteUserId: String? = null

    enum class tabs {
        TRENDING,
        HOME,
        CHAT
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): HomeViewModel {
        return viewModelProvider.get(HomeViewModel::class.java)
    }

    /**
     * initCreate must run buildGoogleSignIn before any login sheet button can call
     * startGmailSignIn, because both One Tap fields are lateinit.
     */
    override fun initCreate() {
        super.initCreate()
        init()
        admobInit()
        buildGoogleSignIn()
        buttonInit()
    }

    private fun admobInit() {
        MobileAds.initialize(this)
    }

    /**
     * Observers are registered before initBundle so the count flags can already be set when
     * handleTabs first reads them, and setupInAppRating must run before showRateApp can use
     * reviewManager.
     */
    private fun init() {
        setupInAppRating()
        viewModel.setupCalls()
        setupObservers()
        checkForDeepLink()
        initBundle()
        checkNotificationPermissions()
    }

    /**
     * Chooses the first tab from the launch bundle: a "meme_forward" notification_type opens Chat,
     * while any other type, a missing key or no bundle at all opens Home. Chat still requires
     * login, so a logged-out user gets the login sheet in place of the chat tab.
     */
    private fun initBundle() {
        val bundle = intent.getBundleExtra(BUNDLE_DATA)
        val notificationType = bundle?.getString("notification_type", null)
        bundle?.apply {
            if(notificationType != null && notificationType == "meme_forward") {
                handleTabs(tabs.CHAT)
            } else {
                handleTabs(tabs.HOME)
            }
        } ?: handleTabs(tabs.HOME)
    }

    /**
     * Treats the deep link's last path segment as the inviting user's id, so "a/b/u42" gives
     * "u42".
     */
    private fun checkForDeepLink() {
        val bundle = intent.getBundleExtra(BUNDLE_DATA)
        val deepLink = bundle?.getString(DEEP_LINK)
        if(bundle != null) deepLink?.apply {
            val uri = bundle.getString(DYNAMIC_LINK)
            val splitUri = deepLink.split("/")
            val uid = splitUri[splitUri.size - 1]
            inviteUserId = uid
            // The invite sheet appears only when the link is not the user's own and no Gmail login
            // exists yet; the fetched user fills in the sheet's name and photo, and a null result
            // shows nothing.
            if(uid != pref.uid && !pref.isGmailLoggedIn) {
                viewModel.fetchUserDetail(uid) {
                    it?.apply {
                        showLoginBottomSheet(this.mapUserToUserEntity())
                    }
                }
            }
        }
    }

    private fun setupInAppRating() {
        reviewManager = ReviewManagerFactory.create(this)
    }

    private fun buttonInit() {
        binding.bottomTab.apply {
            tabTrending.onClick {
                handleTabs(tabs.TRENDING)
            }
            tabHome.onClick {
                handleTabs(tabs.HOME)
            }
            tabChat.onClick {
                handleTabs(tabs.CHAT)
            }
        }
    }

    private fun getFragManager() = supportFragmentManager

    /**
     * A Home attach first pops every back-stack entry and then replaces without adding one, so
     * Home is always the stack's root. Other tabs add an entry under their key. After Home,
     * Trending and Chat the stack holds two entries, and choosing Home pops both. A null fragment
     * does nothing.
     */
    private fun attachFragment(fragment: Fragment?, key: String = "") {
        fragment?.let {
            if(key == FRAG_HOME) {
                val backStackCount = getFragManager().backStackEntryCount
                for(index in 0 until backStackCount) {
                    getFragManager().popBackStack()
                }
                getFragManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            } else {
                getFragManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(key)
                    .commit()
            }
        }
    }

    /**
     * Each branch runs only when the container does not already hold that tab's fragment type, so
     * tapping the current tab is a no-op. The chosen icon gets the selected tint and the other two
     * get the unselected one. The tab's badge is restored from the stored flag, and a new fragment
     * instance is attached.
     */
    private fun handleTabs(tabSelected: tabs) {
        when(tabSelected) {
            tabs.TRENDING -> {
                if(getFragManager().findFragmentById(R.id.container) !is TrendingMemeFragment) {
                    trendingFrag = if(trendingFrag == null) TrendingMemeFragment() else trendingFrag

                    binding.bottomTab.icTabTrending.setTint(this, R.color.menu_tint_selected)
                    binding.bottomTab.icTabHome.setTint(this, R.color.menu_tint_unselected)
                    binding.bottomTab.icTabChat.setTint(this, R.color.menu_tint_unselected)
                    if(isTrendingCountAvailable) binding.bottomTab.trendingIndicator.showView() else binding.bottomTab.trendingIndicator.goneView()
                    attachFragment(TrendingMemeFragment(), FRAG_TRENDING)
                }
            }
            tabs.HOME -> {
                if(getFragManager().findFragmentById(R.id.container) !is HomeFragment) {
                    homeFrag = if(homeFrag == null) HomeFragment() else homeFrag

                    binding.bottomTab.icTabTrending.setTint(this, R.color.menu_tint_unselected)
                    binding.bottomTab.icTabHome.setTint(this, R.color.menu_tint_selected)
                    binding.bottomTab.icTabChat.setTint(this, R.color.menu_tint_unselected)
                    if(isTrendingCountAvailable) binding.bottomTab.trendingIndicator.showView() else binding.bottomTab.trendingIndicator.goneView()
                    attachFragment(HomeFragment(), FRAG_HOME)
                }
            }
            tabs.CHAT -> {
                // Chat is gated on the Gmail login flag; without it the login sheet opens and tab
                // state stays as it was.
                if(pref.isGmailLoggedIn) {
                    if(getFragManager().findFragmentById(R.id.container) !is ChatFragment) {
                        chatFrag = if(chatFrag == null) ChatFragment() else chatFrag

                        binding.bottomTab.icTabTrending.setTint(this, R.color.menu_tint_unselected)
                        binding.bottomTab.icTabHome.setTint(this, R.color.menu_tint_unselected)
                        binding.bottomTab.icTabChat.setTint(this, R.color.menu_tint_selected)
                        if(isChatMessageCountAvailable) binding.bottomTab.chatIndicator.showView() else binding.bottomTab.chatIndicator.goneView()
                        attachFragment(ChatFragment(), FRAG_CHAT)
                    }
                } else {
                    showLoginBottomSheet()
                }
            }
        }
    }

    /**
     * Goes through handleTabs, so it does nothing when Home is already shown and otherwise clears
     * the back stack.
     */
    fun changePageToHome() {
        handleTabs(tabs.HOME)
    }

    //mark live observers
    private fun setupObservers() {
        // Observers are bound to this activity's lifecycle, so they receive updates only while it
        // is started and are removed on destroy.
        viewModel.apply {
            loading.observe(this@HomeActivity, loadingObserver)

            trendingMemeCount.observe(this@HomeActivity, trendingMemeCountObserver)
            chatMessagesCount.observe(this@HomeActivity, chatMessageCountObserver)
        }
    }

    /**
     * Zero hides the badge and clears the flag; any other value shows it, with numbers above 99
     * capped, so 42 shows "42" and 150 shows "99+".
     */
    private val trendingMemeCountObserver = Observer<Int> {
        if(it != 0) {
            isTrendingCountAvailable = true
            binding.bottomTab.trendingIndicator.showView()
            if (it > 99) {
                binding.bottomTab.trendingCount.text = "99+"
            } else {
                binding.bottomTab.trendingCount.text = it.toString()
            }
        } else {
            isTrendingCountAvailable = false
            binding.bottomTab.trendingIndicator.goneView()
        }
    }

    private val chatMessageCountObserver = Observer<Int> {
        if(it != 0) {
            isChatMessageCountAvailable = true
            binding.bottomTab.chatIndicator.showView()
            if (it > 99) {
                binding.bottomTab.chatCount.text = "99+"
            } else {
                binding.bottomTab.chatCount.text = it.toString()
            }
        } else {
            isChatMessageCountAvailable = false
            binding.bottomTab.chatIndicator.goneView()
        }
    }

    /**
     * Paired with onRestart, which attaches the listeners again when the activity becomes visible
     * after being stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.clearLiveListeners()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back after onStop: the listeners it dropped are attached again (HomeFragment
        // attaches them on the first start).
        viewModel.enableLiveListener()
    }

    private var reviewManager: ReviewManager? = null
    /**
     * Asks Play for review info and launches the review flow only when that request succeeds; the
     * launch outcome is ignored. reviewManager must already be set by setupInAppRating.
     */
    fun showRateApp() {
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = reviewManager!!.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {}
            }
        }
    }

    override fun onBackPressed() {
        // Back from any non-Home tab returns to Home, which also clears the back stack, and does
        // not leave the screen.
        if(getFragManager().findFragmentById(R.id.container) !is HomeFragment) {
            handleTabs(tabs.HOME)
        } else {
            if(backPressToExit) {
                super.onBackPressed()
            } else {
                backPressToExit = true
                Toast.makeText(this, getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show()
                // Resets the exit flag after 2000 ms, so a second press must come within two
                // seconds to reach super.onBackPressed.
                Handler(Looper.getMainLooper()).postDelayed({ backPressToExit = false }, 2000)
            }
        }
    }

    /**
     * Builds a new dialog and binding on each call, overwriting the lateinit fields that later
     * dismiss calls use. With a user it shows the invite message, name and photo, the photo only
     * for a non-null, non-empty URL. Without one it shows the plain login message and hides the
     * person view.
     */
    private fun showLoginBottomSheet(user: UserEntity? = null) {
        bsDialog = BottomSheetDialog(this)
        bsDialogBinding = BottomsheetLoginBinding.inflate(LayoutInflater.from(this))
        bsDialog.setContentView(bsDialogBinding.root)
        user?.let {
            bsDialogBinding.head.text = this.getString(R.string.invite_login_msg)
            bsDialogBinding.personView.showView()
            it.profileImg?.let { img -> if(img != "") Glide.with(this).load(img).into(bsDialogBinding.userImg) }
            bsDialogBinding.userName.text = it.name
        } ?: run {
            bsDialogBinding.head.text = this.getString(R.string.login_msg)
            bsDialogBinding.personView.goneView()
        }
        bsDialog.show()
        bsDialog.setCancelable(true)
        bsDialogBinding.signInBtn.onClick {
            startGmailSignIn()
        }
    }

    //gmail login setups
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    /**
     * Request code for the One Tap intent; onActivityResult acts only on this code.
     */
    private val REQ_ONE_TAP = 2

    /**
     * Supports both saved passwords and Google ID tokens. Filtering by authorized accounts is off,
     * so any Google account on the device is offered, not only ones used before. Auto-select lets
     * a single eligible account sign in without a choice. The server client id sets the audience
     * of the returned ID token.
     */
    private fun buildGoogleSignIn() {
        oneTapClient = Identity.getSignInClient(this)
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    /**
     * On success the pending intent is launched with REQ_ONE_TAP, so the result returns through
     * onActivityResult. On failure the toast and dismiss happen only when the error has a
     * localized message.
     */
    private fun startGmailSignIn() {
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                try {
                    startIntentSenderForResult(
                        result.pendingIntent.intentSender,
                        REQ_ONE_TAP,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    showToast("Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            .addOnFailureListener { e ->
                e.localizedMessage?.let {
                    showToast(it)
                    bsDialog.dismiss()
                }
            }
    }

    /**
     * Handles the One Tap result: credential, then ID token, then Firebase credential, then
     * view-model login. An ApiException from reading the credential only closes the sheet.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_ONE_TAP -> {
                try {
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken
                    if (idToken != null) {
                        val firebaseCredential = GoogleAuthProvider.getCredential(idToken, null)
                        viewModel.gmailLogin(firebaseCredential) {
                            if(it) {
                                // After a successful login the flag is set, and a pending invite
                                // starts a block check against the current uid, with an empty
                                // string when it is null.
                                pref.isGmailLoggedIn = true
                                inviteUserId?.apply {
                                    viewModel.checkIfUserBlockedYou(this, pref.uid ?: "") { isBlocked ->
                                        if(isBlocked == false) {
                                            viewModel.getUserInfoOnline(this) { data ->
                                                data?.let { user ->
                                                    viewModel.confirmFriendRequest(inviteUserId ?: "", pref.uid ?: "", user)
                                                    showToast(getString(R.string.friend_added_success))
                                                } ?: run {
                                                    showToast(getString(R.string.user_not_found))
                                                }
                                            }
                                        } else {
                                            showToast(getString(R.string.user_not_found))
                                        }
                                    }
                                }
                                // The Home page is rebuilt after every successful login, invite or
                                // not, and the sheet is dismissed whether login succeeded or
                                // failed.
                                refreshPage()
                            } else {
                                showSnackbar(getString(R.string.gmail_login_failed), true, this)
                            }
                            bsDialog.dismiss()
                        }
                    } else {
                        showToast(getString(R.string.something_wrong))
                        bsDialog.dismiss()
                    }
                } catch (e: ApiException) {
                    bsDialog.dismiss()
                }
            }
        }
    }

    /**
     * Swaps in a new HomeFragment even when one is already shown, without touching the back stack
     * or tab tints. Allowing state loss lets the commit run from an async callback after state was
     * saved, with no IllegalStateException.
     */
    private fun refreshPage() {
        getFragManager()
            .beginTransaction()
            .replace(R.id.container, HomeFragment())
            .commitAllowingStateLoss()
    }

    /**
     * A request is made only when permission is missing and the device runs API 33 or newer,
     * passing no result launcher.
     */
    private fun checkNotificationPermissions() {
        if (!isNotificationPermissionGranted(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getNotificationPermission(context = this, activityResultLauncher = null)
            }
        }
    }
}
