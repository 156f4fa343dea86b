/*
 * Turns a launch Intent into a deep-link callback for the splash screen: parseDynamicLink asks
 * firebaseRef to parse the intent and reports either the link or a failure to the listener.
 */
package com.ixvovio.meme.lmao.ui.splash.viewmodel

import android.app.Application
import android.content.Intent

import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.listners.DeepLinkListener
import com.ixvovio.meme.lmao.ui.splash.usecase.SplashAPIRepository

import javax.inject.Inject

class SplashViewModel @Inject constructor(app: Application, private val repo: SplashAPIRepository) : BaseViewModel(app) {
    fun parseDynamicLink(intent: Intent, listener: DeepLinkListener) {
        firebaseRef.parseDynamicLink(intent).addOnSuccessListener { dynamicLinkResult ->
            if (dynamicLinkResult != null) {
                listener.onSuccess(dynamicLinkResult.link)
            } else {
                // A successful parse that yields null is handled like a failed task, so the
                // listener gets exactly one callback either way.
                listener.onFailure()
            }
        }.addOnFailureListener {
            listener.onFailure()
        }
    }
}
