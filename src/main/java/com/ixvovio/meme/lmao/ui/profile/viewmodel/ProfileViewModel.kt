package com.ixvovio.meme.lmao.ui.profile.viewmodel

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.mapper.mapUserEntityToUser
import com.ixvovio.meme.lmao.models.User
import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.ixvovio.meme.lmao.ui.profile.usecase.ProfileAPIRepository
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_ENTITLEMENT
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_MONTHLY
import com.ixvovio.meme.lmao.utils.REVENUE_CAT_QUARTERLY
import com.ixvovio.meme.lmao.utils.customerInfo
import com.google.gson.Gson
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Backs the profile screen: the saved profile, the invite link, profile updates, the ad-free
 * subscription through RevenueCat and logging out.
 */
class ProfileViewModel @Inject constructor(
    app: Application,
    private val repo: ProfileAPIRepository
) : BaseViewModel(app) {

    /**
     * The user saved in pref.selfDetails (UserEntity JSON), or null when there is none.
     */
    fun getSelfUser(): User? = pref.selfDetails?.let { mapUserEntityToUser(Gson().fromJson(it, UserEntity::class.java)) }

    /**
     * Writes the new name, and the picked image once uploaded, to users/<uid>, then to the local
     * profile (pref.selfDetails and Room).
     */
    fun updateProfile(name: String, imageUri: Uri?, listener: ClickListener<Boolean>) {
        val user = getSelfUser() ?: return listener.onClick(false)
        showLoading()
        if (imageUri == null) return saveProfile(user, name, user.profileImg, listener)
        val imgRef = firebaseRef.profileImgRef.child("${user.uid}.jpg")
        imgRef.putFile(imageUri).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                imgRef.downloadUrl.addOnSuccessListener { saveProfile(user, name, it.toString(), listener) }
                    .addOnFailureListener { hideLoading(); listener.onClick(false) }
            } else {
                hideLoading()
                listener.onClick(false)
            }
        }
    }

    private fun saveProfile(user: User, name: String, img: String?, listener: ClickListener<Boolean>) {
        firebaseRef.userRef.child(user.uid).updateChildren(mapOf("name" to name, "profileImg" to img))
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    user.name = name
                    user.profileImg = img
                    val entity = Gson().fromJson(pref.selfDetails, UserEntity::class.java)
                    entity.name = name
                    entity.profileImg = img
                    pref.selfDetails = Gson().toJson(entity)
                    viewModelScope.launch(Dispatchers.IO) { entries.insertUsersInDb(user) }
                }
                hideLoading()
                listener.onClick(it.isSuccessful)
            }
    }

    /**
     * The monthly and quarterly packages of the current offering, null when RevenueCat is not
     * set up or has none.
     */
    fun getSubscriptionPackages(listener: ClickListener<Pair<Package?, Package?>?>) {
        if (!Purchases.isConfigured) return listener.onClick(null)
        Purchases.sharedInstance.getOfferingsWith({ listener.onClick(null) }) { offerings ->
            val packages = offerings.current?.availablePackages.orEmpty()
            listener.onClick(Pair(packages.firstOrNull { it.product.id == REVENUE_CAT_MONTHLY },
                packages.firstOrNull { it.product.id == REVENUE_CAT_QUARTERLY }))
        }
    }

    /**
     * Reports whether the "Basic" entitlement is active after the purchase; errors report false.
     */
    fun purchase(activity: Activity, pkg: Package, listener: ClickListener<Boolean>) {
        if (!Purchases.isConfigured) return listener.onClick(false)
        Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(activity, pkg).build(), { _, _ -> listener.onClick(false) }) { _, info ->
            customerInfo.value = info
            listener.onClick(info.entitlements[REVENUE_CAT_ENTITLEMENT]?.isActive == true)
        }
    }

    /**
     * Reports the message to show: restored, nothing to restore, or the receipt error.
     */
    fun restorePurchases(listener: ClickListener<Int>) {
        if (!Purchases.isConfigured) return listener.onClick(R.string.no_purchases)
        Purchases.sharedInstance.restorePurchasesWith({ listener.onClick(R.string.revenue_cat_receipt_error) }) {
            customerInfo.value = it
            listener.onClick(if (it.entitlements[REVENUE_CAT_ENTITLEMENT]?.isActive == true) R.string.purchase_restore_success else R.string.no_purchases)
        }
    }

    /**
     * Signs out of Firebase and RevenueCat and clears the saved login.
     */
    fun logout(listener: ClickListener<Boolean>) {
        try {
            firebaseRef.auth.signOut()
            if (Purchases.isConfigured) Purchases.sharedInstance.logOut()
            pref.isLoggedIn = false
            pref.isGmailLoggedIn = false
            pref.uid = null
            pref.selfDetails = null
            pref.inviteLink = null
            listener.onClick(true)
        } catch (e: Exception) {
            listener.onClick(false)
        }
    }
}
