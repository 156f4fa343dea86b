/*
 * Registers the device by signing in anonymously with Firebase Auth, saving the login flag and
 * user id in preferences, then writing an Account record under that id. The result reaches
 * observers as a CommonResponse on response. Control runs from startSignIn to the sign-in
 * completion listener, then to setupNewAccount, then to setResponse, so each startSignIn call
 * posts one response once its tasks complete. It also resolves Firebase dynamic links from an
 * Intent for callers through a DeepLinkListener.
 */
package com.ixvovio.meme.lmao.ui.register.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.ixvovio.meme.lmao.models.Account
import com.ixvovio.meme.lmao.models.CommonResponse
import com.ixvovio.meme.lmao.ui.register.usecase.RegisterAPIRepository
import com.ixvovio.meme.lmao.utils.getCurrentTimestamp
import com.ixvovio.meme.lmao.utils.getDetectedCountry
import com.ixvovio.meme.lmao.utils.getDeviceModel
import com.ixvovio.meme.lmao.utils.getDeviceUniqueId
import com.ixvovio.meme.lmao.utils.getStringResource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterViewModel @Inject constructor(
    app: Application,
    private val repo: RegisterAPIRepository
) : BaseViewModel(app) {

    /**
     * Only setResponse writes this, and it does so on the main dispatcher.
     */
    private val _response = MutableLiveData<CommonResponse>()
    val response: LiveData<CommonResponse> = _response

    private var isAccountSuccess = false

    fun startSignIn() {
        // The coroutine only starts the Task and returns; the listener runs later, when sign-in
        // completes.
        viewModelScope.launch(Dispatchers.IO) {
            firebaseRef.auth.signInAnonymously().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The flag and uid are saved before the account write, so they stay set even
                    // if setupNewAccount's write then fails.
                    pref.isLoggedIn = true
                    pref.uid = firebaseRef.auth.currentUser?.uid
                    setupNewAccount()
                } else {
                    // On sign-in failure no account is written; only the failure response is
                    // posted.
                    setResponse(false, getStringResource(R.string.error_register_device))
                }
            }
        }
    }

    /**
     * Parse firebase dynamic link
     * @see Intent
     * @see DeepLinkListener
     *
     */
    fun parseDynamicLink(intent: Intent, listener: DeepLinkListener) {
        // The listener hears back once: a non-null result gives onSuccess with its link, which may
        // itself be null, while a null result or a failed task gives onFailure.
        firebaseRef.parseDynamicLink(intent)
            .addOnSuccessListener {
                if (it != null) listener.onSuccess(it.link)
                else listener.onFailure()
            }.addOnFailureListener {
                listener.onFailure()
            }
    }

    /**
     * @see Account
     * @see String
     * @see Long
     * @see setResponse
     */
    private fun setupNewAccount() {
        // lastActive and createdAt read the clock separately, so they can differ by a few
        // milliseconds.
        val account = Account(
            uid = pref.uid,
            lastActive = getCurrentTimestamp(),
            device = getDeviceModel(),
            createdAt = getCurrentTimestamp(),
            deviceUID = getDeviceUniqueId(App.appContext),
            region = getDetectedCountry(App.appContext)
        )
        // setValue replaces whatever is stored under the child named by the uid.
        firebaseRef.accountRef.child(pref.uid ?: "")
            .setValue(account)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    isAccountSuccess = true
                    // Success and failure both end in setResponse, so observers get a response
                    // either way.
                    setResponse(true, getStringResource(R.string.success))
                } else {
                    isAccountSuccess = false
                    setResponse(false, getStringResource(R.string.error_register_device))
                }
            }
    }

    /**
     * @see CommonResponse posted to the LiveData on the main thread
     */
    private fun setResponse(status: Boolean, message: String) {
        // Switches to Main because LiveData.value may only be set on the main thread, whichever
        // thread the Task callback uses.
        viewModelScope.launch(Dispatchers.Main) {
            _response.value = CommonResponse(status, message)
        }
    }
}
