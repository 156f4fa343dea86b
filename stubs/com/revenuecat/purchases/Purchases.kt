// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases:purchases, not served). There is no billing
// service behind it: every customer is unpaid (no active entitlement, no active subscription), offerings list the
// app's products (subs_monthly, subs_quarterly) at placeholder prices, and a purchase never completes (store
// problem error). Callbacks and the customer info listener are called on the main looper.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.UUID

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class Purchases private constructor(configuration: PurchasesConfiguration) {
    private val app = configuration.context.applicationContext
    var appUserID: String = configuration.appUserID ?: anonymousID()
        private set
    private val customers = HashMap<String, CustomerInfo>()
    private val attributes = HashMap<String, String?>()

    /** Told the current customer info when set and on each sync, as the SDK does on a change. */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            notifyListener()
        }

    private val customerInfo get() = customers.getOrPut(appUserID) { CustomerInfo(appUserID) }

    fun logIn(newAppUserID: String, callback: LogInCallback? = null) {
        val created = !customers.containsKey(newAppUserID)
        val changed = newAppUserID != appUserID
        appUserID = newAppUserID
        val info = customerInfo
        if (changed) notifyListener()
        callback?.let { post { it.onReceived(info, created) } }
    }

    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        appUserID = anonymousID()
        val info = customerInfo
        notifyListener()
        callback?.let { post { it.onReceived(info) } }
    }

    fun setEmail(email: String?) {
        attributes["\$email"] = email
    }

    fun syncPurchases() = notifyListener()

    /** With no store there is nothing to restore: answers the current customer info. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) = customerInfo.let { post { callback.onReceived(it) } }

    fun getOfferings(callback: ReceiveOfferingsCallback) = post { callback.onReceived(offerings) }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) = post {
        callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store is available on this device."), false)
    }

    /**
     * For tests only; the app's code must never call this. Hands in the customer info the store would report for
     * the current user (e.g. one with an active "Basic" entitlement) and tells the listener.
     */
    @VisibleForTesting
    internal fun setCustomerInfoForTests(info: CustomerInfo) {
        customers[appUserID] = info
        notifyListener()
    }

    private fun notifyListener() {
        val info = customerInfo
        updatedCustomerInfoListener?.let { post { it.onReceived(info) } }
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"
        /** A new application (a new process, or a new test) starts unconfigured. */
        private var instance: Purchases? = null
            get() = field?.takeIf { it.app === Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) }

        @JvmStatic
        val isConfigured get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration) = Purchases(configuration).also { instance = it }

        private fun anonymousID() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")

        private val offerings by lazy {
            val packages = listOf(
                Package(StoreProduct("subs_monthly", Price("$1.99"))),
                Package(StoreProduct("subs_quarterly", Price("$4.99")))
            )
            Offerings(Offering(packages))
        }

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}

/** An entitlement the customer has or had; tests build active ones (the constructor is not for the app). */
class EntitlementInfo @VisibleForTesting internal constructor(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
    val expirationDate: Date?
)

class EntitlementInfos internal constructor(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String) = all[identifier]
}

/** A customer's state. The stand-in's own customers have no entitlement; only tests may build others. */
class CustomerInfo @VisibleForTesting internal constructor(
    val originalAppUserId: String,
    entitlements: List<EntitlementInfo> = emptyList(),
    val activeSubscriptions: Set<String> = entitlements.filter { it.isActive }.map { it.productIdentifier }.toSet()
) {
    val entitlements = EntitlementInfos(entitlements.associateBy { it.identifier })
}

class Package(val product: StoreProduct)

class Offering(val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message get() = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

fun Purchases.restorePurchasesWith(onError: (error: PurchasesError) -> Unit = {}, onSuccess: (customerInfo: CustomerInfo) -> Unit) =
    restorePurchases(customerInfoCallback(onError, onSuccess))

fun Purchases.getOfferingsWith(onError: (error: PurchasesError) -> Unit = {}, onSuccess: (offerings: Offerings) -> Unit) =
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = onSuccess(offerings)
        override fun onError(error: PurchasesError) = onError(error)
    })

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { _, _ -> },
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) = purchase(purchaseParams, object : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) = onSuccess(storeTransaction, customerInfo)
    override fun onError(error: PurchasesError, userCancelled: Boolean) = onError(error, userCancelled)
})

private fun customerInfoCallback(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) = onSuccess(customerInfo)
        override fun onError(error: PurchasesError) = onError(error)
    }
