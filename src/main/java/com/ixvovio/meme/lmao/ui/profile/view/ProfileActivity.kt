/*
 * Profile screen. It shows the saved user, renders the invite link as a QR code, and lets the user
 * copy or share the link, edit name and photo in a bottom sheet, buy or restore the ad-free
 * subscription, and log out. initCreate wires everything once; each button hands work to
 * ProfileViewModel and reacts in its callback. The edit sheet shares pickedImage and
 * bsUpdateBinding with the image-picker result. The subscription sheet writes selectedPackage,
 * which its buy button reads, and the shared customerInfo LiveData decides which subscription view
 * is visible.
 */
package com.ixvovio.meme.lmao.ui.profile.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseActivity
import com.ixvovio.meme.lmao.databinding.ActivityProfileBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetSubscriptionBinding
import com.ixvovio.meme.lmao.databinding.BottomsheetUpdateUserBinding
import com.ixvovio.meme.lmao.ui.profile.viewmodel.ProfileViewModel
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import com.ixvovio.meme.lmao.utils.BUNDLE_DATA
import com.ixvovio.meme.lmao.utils.IS_FROM_HOME
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_ENTITLEMENT
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_MONTHLY
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_QUARTERLY
import com.ixvovio.meme.lmao.utils.copyInviteLink
import com.ixvovio.meme.lmao.utils.customerInfo
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.parseRevenueCatTimestampToDate
import com.ixvovio.meme.lmao.utils.showLogoutDialog
import com.ixvovio.meme.lmao.utils.shareInviteLink
import com.ixvovio.meme.lmao.utils.shareInviteLinkWhatsapp
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package

class ProfileActivity : BaseActivity<ActivityProfileBinding, ProfileViewModel>() {

    /**
     * The latest edit sheet. The update callback dismisses whichever sheet is current when it
     * fires.
     */
    private var bsUpdateDialog: BottomSheetDialog? = null
    /**
     * Binding of the latest edit sheet, read by the picker result to preview the chosen image. It
     * stays set after the sheet closes.
     */
    private var bsUpdateBinding: BottomsheetUpdateUserBinding? = null
    /**
     * Image chosen in the picker, reset to null each time the edit sheet opens. Null makes
     * updateProfile keep the current photo URL.
     */
    private var pickedImage: Uri? = null
    /**
     * Package chosen in the subscription sheet. The buy button reads it and shows an error toast
     * when it is null.
     */
    private var selectedPackage: Package? = null

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityProfileBinding =
        ActivityProfileBinding.inflate(layoutInflater)

    /**
     * Looks up ProfileViewModel by class in the given provider, which keeps the same instance
     * across configuration changes of this activity.
     */
    override fun initiateViewModel(viewModelProvider: ViewModelProvider): ProfileViewModel =
        viewModelProvider[ProfileViewModel::class.java]

    override fun initCreate() {
        super.initCreate()
        viewModel.loading.observe(this, loadingObserver)
        setProfile()
        buttonInit()
        // An empty link skips the QR code and leaves the image view as laid out.
        viewModel.getShareableInviteLink { if (it != "") setQrCode(it) }
        // ProfileViewModel also sets customerInfo in purchase and restorePurchases, so this
        // observer refreshes the subscription views after either.
        customerInfo.observe(this, subscriptionObserver)
        // Opened from the home subscription sheet's buy button: go straight to the plans.
        if (intent.getBundleExtra(BUNDLE_DATA)?.getBoolean(IS_FROM_HOME) == true) showSubscriptionBS()
    }

    private fun setProfile() {
        // Does nothing when no user is saved, so name and image keep their layout defaults. It
        // runs again after a successful update to show the new values.
        viewModel.getSelfUser()?.let { user ->
            binding.layout.userName.text = user.name
            // Glide shows the placeholder while loading, and also when profileImg is null.
            Glide.with(this).load(user.profileImg).placeholder(R.drawable.ic_avatar_placeholder).into(binding.layout.userImg)
        }
    }

    private fun buttonInit() {
        binding.backBtn.onClick { finish() }
        binding.layout.copyBtn.onClick {
            // The callback value only decides whether to act. The link actually copied or shared
            // is read from pref.inviteLink.
            viewModel.getShareableInviteLink { if (it != "") copyInviteLink(pref.inviteLink) }
        }
        binding.layout.shareBtn.onClick {
            viewModel.getShareableInviteLink { if (it != "") shareInviteLink(pref.inviteLink) }
        }
        binding.layout.whatsappShareBtn.onClick {
            viewModel.getShareableInviteLink { if (it != "") shareInviteLinkWhatsapp(pref.inviteLink) }
        }
        binding.layout.edit.onClick { showUpdateUserBS() }
        binding.layout.adFreeBtn.onClick { showSubscriptionBS() }
        binding.layout.subscriptionTxt.onClick {
            // restorePurchases reports a string resource id, which is turned into the toast text
            // here.
            viewModel.restorePurchases { showToast(getString(it)) }
        }
        binding.layout.logoutBtn.onClick { logout() }
    }

    /**
     * Encodes the link as a 512 by 512 pixel QR bitmap. An encoding error is printed and leaves
     * the previous image in place.
     */
    private fun setQrCode(link: String) {
        try {
            binding.layout.qrCode.setImageBitmap(BarcodeEncoder().encodeBitmap(link, BarcodeFormat.QR_CODE, 512, 512))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * activity result API requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
            pickedImage = result.data?.data
            // Previews the image only if an edit sheet has been built.
            bsUpdateBinding?.let { Glide.with(this).load(pickedImage).into(it.userImg) }
        }
    }

    /**
     * Builds a new edit sheet on every call, and returns without showing anything when no user is
     * saved.
     */
    private fun showUpdateUserBS() {
        val user = viewModel.getSelfUser() ?: return
        // Clears any image picked for an earlier sheet, so a cancelled edit does not carry its
        // photo into this one.
        pickedImage = null
        val bsBinding = BottomsheetUpdateUserBinding.inflate(layoutInflater)
        bsUpdateBinding = bsBinding
        bsUpdateDialog = BottomSheetDialog(this).apply { setContentView(bsBinding.root) }
        // The watcher is added before setText so the count label also fills for the prefilled
        // name; for example, a 5-letter name shows 5.
        bsBinding.userName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                bsBinding.count.text = s.length.toString()
            }
        })
        bsBinding.userName.setText(user.name)
        Glide.with(this).load(user.profileImg).placeholder(R.drawable.ic_avatar_placeholder).into(bsBinding.userImg)
        bsBinding.userImgClickView.onClick {
            pickImage.launch(Intent(Intent.ACTION_PICK).apply { type = "image/*" })
        }
        bsBinding.cancelBtn.onClick { bsUpdateDialog?.dismiss() }
        bsBinding.updateBtn.onClick {
            // The name is trimmed first, so a name of only spaces counts as empty. The checks run
            // in order: empty name, then connectivity, then the update.
            val name = bsBinding.userName.text.toString().trim()
            if (name.isEmpty()) {
                showToast(getString(R.string.username_empty))
            } else if (!internetAvailable) {
                showToast(getString(R.string.no_int_connection))
            } else {
                viewModel.updateProfile(name, pickedImage) { success ->
                    if (success) {
                        // On success the header is refreshed from the stored profile before the
                        // sheet closes.
                        setProfile()
                        bsUpdateDialog?.dismiss()
                        showToast(getString(R.string.update_success))
                    } else {
                        showToast(getString(R.string.update_failed))
                    }
                }
            }
        }
        bsUpdateDialog?.show()
    }

    /**
     * Builds a fresh sheet each time. monthly and quarterly are local to this sheet and filled
     * when the packages arrive, and select() keeps selectedPackage and both buttons' selected
     * state in step.
     */
    private fun showSubscriptionBS() {
        val bsDialog = BottomSheetDialog(this)
        val bsBinding = BottomsheetSubscriptionBinding.inflate(layoutInflater)
        bsDialog.setContentView(bsBinding.root)
        var monthly: Package? = null
        var quarterly: Package? = null
        fun select(pkg: Package?) {
            selectedPackage = pkg
            // A null package selects neither button. For example, packages == null leaves monthly
            // null, so select(monthly) clears both.
            bsBinding.btnMonthlySubs.isSelected = pkg != null && pkg == monthly
            bsBinding.btnQuarterlySubs.isSelected = pkg != null && pkg == quarterly
        }
        viewModel.getSubscriptionPackages { packages ->
            monthly = packages?.first
            quarterly = packages?.second
            bsBinding.monthlyAmount.text = monthly?.product?.price?.formatted.orEmpty()
            bsBinding.quarterlyAmount.text = quarterly?.product?.price?.formatted.orEmpty()
            // The monthly plan is preselected when it exists.
            select(monthly)
        }
        // A tap before the packages load selects null, which leaves the buy button with nothing to
        // buy.
        bsBinding.btnMonthlySubs.onClick { select(monthly) }
        bsBinding.btnQuarterlySubs.onClick { select(quarterly) }
        bsBinding.btnBuySub.onClick {
            if (!internetAvailable) {
                showToast(getString(R.string.no_int_connection))
            } else {
                // With no selected package, as when neither plan was found, the generic error
                // shows instead of a purchase.
                selectedPackage?.let { pkg ->
                    viewModel.purchase(this, pkg) { active ->
                        if (active) bsDialog.dismiss() else showToast(getString(R.string.something_error))
                    }
                } ?: showToast(getString(R.string.something_error))
            }
        }
        bsDialog.show()
    }

    /**
     * An active "Basic" entitlement shows its plan and end date; otherwise the ad-free button.
     */
    private val subscriptionObserver = Observer<CustomerInfo> { info ->
        val entitlement = info?.entitlements?.get(REVENUE_CAT_ENTITLEMENT)
        // Both info and the entitlement may be null, so anything but an active entitlement shows
        // the no-subscription view.
        if (entitlement?.isActive == true) {
            binding.layout.subsType.text = getString(
                when (entitlement.productIdentifier) {
                    // Any product id other than the monthly or quarterly one falls back to the
                    // promotional label.
                    REVENUE_CAT_MONTHLY -> R.string.ad_free_monthly
                    REVENUE_CAT_QUARTERLY -> R.string.ad_free_quarterly
                    else -> R.string.ad_free_promotional
                }
            )
            // A missing expiration date reaches the date parser as an empty string.
            binding.layout.subsExpireTime.text = parseRevenueCatTimestampToDate(entitlement.expirationDate?.toString() ?: "")
            binding.layout.subsView.showView()
            binding.layout.noSubsView.goneView()
        } else {
            binding.layout.subsView.goneView()
            binding.layout.noSubsView.showView()
        }
    }

    private fun logout() {
        // showLogoutDialog receives the current commonDialog and its result replaces it; the
        // positive button then runs the logout.
        commonDialog = showLogoutDialog(commonDialog)
        commonDialog!!.getDialogInstance().setOnPositiveClickListener {
            // The dialog is dismissed before logging out, so it is gone whatever the result.
            it.dismiss()
            viewModel.logout { success ->
                if (success) {
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot
                    // return to a signed-in screen from splash.
                    startActivity(Intent(this, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                } else {
                    showToast(getString(R.string.auth_error_logging_out))
                }
            }
        }
    }
}
