/*
 * Fragment counterpart of the base activity: it inflates a view binding in onCreateView, lazily
 * builds its view model from the injected factory, and drives a timed loader from a Boolean
 * observer. Its subscription check syncs purchases and installs the SDK listener that writes the
 * shared customerInfo and isSubscriptionActive. It does not observe customerInfo, change prefs or
 * track the network.
 */
package com.ixvovio.meme.lmao.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixvovio.meme.lmao.customdialog.CustomDialogBuilder
import com.ixvovio.meme.lmao.utils.customerInfo
import com.ixvovio.meme.lmao.utils.showLoaderDialog
import com.ixvovio.meme.lmao.utils.isSubscriptionActive
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel>(@LayoutRes layoutId: Int) : DaggerFragment(layoutId) {
    lateinit var binding: VB
    /**
     * Lazy, so the injected viewModelFactory is read only when viewModel is first used.
     */
    val viewModel: VM by lazy { initiateViewModel(ViewModelProvider(this, viewModelFactory)) }
    abstract fun initiateViewModel(viewModelProvider: ViewModelProvider): VM
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var loaderDialog: CustomDialogBuilder? = null
    var commonDialog: CustomDialogBuilder? = null
    @Inject
    lateinit var pref: PrefUtils
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned before initCreate so subclasses can use it there. The view returned
        // to the fragment is the binding's root.
        binding = inflateLayout(inflater, container, false)
        initCreate()
        checkIfSubscriptionActive()
        return binding.root
    }
    abstract fun inflateLayout(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VB
    open fun initCreate() {}
    private fun checkIfSubscriptionActive() {
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.syncPurchases()
            // Assigning this replaces any listener the hosting activity or another fragment set,
            // so only the most recently created screen's listener receives updates.
            Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener {
                customerInfo.value = it
                isSubscriptionActive = it.entitlements["Basic"]?.isActive == true
            }
        }
    }
    val loadingObserver = Observer<Boolean> {
        if (it) {
            // requireContext throws if true arrives while the fragment is detached. The loader
            // closes itself after 7 seconds.
            loaderDialog = requireContext().showLoaderDialog(loaderDialog)
            Handler(Looper.getMainLooper()).postDelayed({ loaderDialog?.getDialogInstance()?.dismissLoader() }, 7 * 1000L)
        } else {
            loaderDialog?.getDialogInstance()?.dismissLoader()
        }
    }

}
