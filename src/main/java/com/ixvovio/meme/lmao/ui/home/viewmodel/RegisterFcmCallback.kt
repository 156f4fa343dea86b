/*
 * Records in pref that the FCM subscription succeeded, ignoring its argument.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

internal class RegisterFcmCallback(private val viewModel: HomeViewModel): (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        viewModel.pref.isFCMSubscribed = true
    }
}
