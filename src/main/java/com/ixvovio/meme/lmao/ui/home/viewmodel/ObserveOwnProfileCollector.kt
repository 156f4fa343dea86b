/*
 * Collects the user's own profile from a flow and saves each non-null value as Gson JSON in
 * pref.selfDetails.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.room.entity.UserEntity
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveOwnProfileCollector(private val viewModel: HomeViewModel): FlowCollector<UserEntity?> {
    override suspend fun emit(value: UserEntity?) {
        value?.let {
            viewModel.pref.selfDetails = Gson().toJson(it)
        }
        // Runs on every emission, including null, after any save.
        viewModel.disableAdsIfNewUser()
    }
}
