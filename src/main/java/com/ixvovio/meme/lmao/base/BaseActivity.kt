/*
 * Base for screens that inflate a view binding, build their view model from an injected factory,
 * track connectivity and keep the "Basic" subscription state in step with the purchases SDK.
 * onCreate sets the content view first, then starts network observation, then runs the initCreate
 * hook, then the subscription check, so subclasses can already use binding in initCreate. Customer
 * info from the SDK listener goes into the shared customerInfo LiveData, which subsObserver
 * watches to clear or restore the subscription kept in PrefUtils. A restore makes two SDK calls,
 * and only the second one writes prefs.
 */
package com.ixvovio.meme.lmao.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixvovio.meme.lmao.customdialog.CustomDialogBuilder
import com.ixvovio.meme.lmao.utils.customerInfo
import com.ixvovio.meme.lmao.utils.globalLiveInternetCheck
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.showLoaderDialog
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.NetworkManager
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.restorePurchasesWith
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : DaggerAppCompatActivity() {
    lateinit var binding: VB
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by the time a
     * subclass reads viewModel.
     */
    val viewModel: VM by lazy { initiateViewModel(ViewModelProvider(this, viewModelFactory)) }
    abstract fun initiateViewModel(viewModelProvider: ViewModelProvider): VM
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var pref: PrefUtils
    private var networkManager: NetworkManager? = null
    var loaderDialog: CustomDialogBuilder? = null
    var commonDialog: CustomDialogBuilder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setContentView and before initCreate, because subclasses
        // read the lateinit binding there.
        binding = inflateLayout(this.layoutInflater)
        setContentView(binding.root)
        initNetwork()
        initCreate()
        checkIfSubscriptionActive()
    }
    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB
    open fun initCreate() {}
    private fun checkIfSubscriptionActive() {
        // When the SDK is not configured, nothing is synced, no listener is set and customerInfo
        // is not observed, so prefs keep whatever subscription state they already hold.
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.syncPurchases()
            // Assigning this property replaces any listener set earlier. A missing "Basic"
            // entitlement gives null, which does not equal true, so it counts as inactive.
            Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener {
                customerInfo.value = it
                isSubscriptionActive = it.entitlements["Basic"]?.isActive == true
            }
            // Observed with this activity as lifecycle owner, so subsObserver stops receiving
            // updates when the activity is destroyed.
            customerInfo.observe(this, subsObserver)
        }
    }
    private fun initNetwork() {
        networkManager = NetworkManager(this)
        // The LiveData from register() is tied to this lifecycle, and onDestroy calls unRegister
        // to match this registration.
        networkManager?.register()?.observe(this, networkObserver)
    }
    private val networkObserver = Observer<Boolean> {
        // Null values are dropped. Each non-null value updates the global flag, then the global
        // LiveData, then the subclass hook, in that order.
        it?.let {
            internetAvailable = it
            globalLiveInternetCheck.value = it
            observeNetwork(it)
        }
    }
    /**
     * Subclass hook, called after both global connectivity values already hold the new state.
     */
    open fun observeNetwork(isNetworkAvailable: Boolean) {

    }

    /**
     * Showing reuses the stored loaderDialog through showLoaderDialog. A 10 second timer dismisses
     * it even if false never arrives.
     */
    val loadingObserver = Observer<Boolean> {
        if (it) {
            loaderDialog = showLoaderDialog(loaderDialog)
            Handler(Looper.getMainLooper()).postDelayed({ loaderDialog?.getDialogInstance()?.dismissLoader() }, 10 * 1000L)
        } else {
            loaderDialog?.getDialogInstance()?.dismissLoader()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        networkManager?.unRegister()
    }
    /**
     * Clearing prevSubscription means any later active entitlement differs from the stored id, so
     * subsObserver will trigger a restore.
     */
    private fun expireSubscription() {
        pref.subscriptionActive = false
        pref.prevSubscription = null
    }
    // Expires a known inactive entitlement; otherwise restores active subscriptions not yet recorded in prefs
    private val subsObserver = Observer<CustomerInfo> { it ->
        it?.let {
            // Only an entitlement that is present and inactive expires the subscription. For
            // example, with no "Basic" entitlement, one active subscription and prevSubscription
            // null, the check gives null, the else branch runs and restoreActiveSubs is called.
            if (it.entitlements["Basic"]?.isActive == false) {
                expireSubscription()
            } else {
                if (it.activeSubscriptions.isNotEmpty()) {
                    // A restore also runs when the stored product id differs from the
                    // entitlement's current one, for example when A is stored and B is active.
                    if (pref.prevSubscription == null || pref.prevSubscription != it.entitlements["Basic"]?.productIdentifier) {
                        restoreActiveSubs()
                    }
                }
            }
        }
    }
    /**
     * This first restore only inspects its result. If "Basic" is active it calls restorePurchases,
     * which restores again and is the only step that writes prefs.
     */
    private fun restoreActiveSubs() {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {

            }

            override fun onReceived(customerInfo: CustomerInfo) {
                if (customerInfo.entitlements["Basic"]?.isActive == true) {
                    restorePurchases()
                }
            }
        })
    }
    private fun restorePurchases() {
        Purchases.sharedInstance.restorePurchasesWith({
            /** errors are ignored */
        }, {
            // Setting customerInfo runs subsObserver again. By then the stored id equals the
            // entitlement's id, so that pass does not start another restore.
            customerInfo.value = it
            pref.prevSubscription = it.entitlements["Basic"]?.productIdentifier
            pref.subscriptionActive = true
        })
    }
}
