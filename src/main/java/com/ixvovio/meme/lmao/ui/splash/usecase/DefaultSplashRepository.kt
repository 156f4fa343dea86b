/*
 * Empty implementation of SplashAPIRepository that is injected with ApiHelper and ApiService.
 */
package com.ixvovio.meme.lmao.ui.splash.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService
import javax.inject.Inject

class DefaultSplashRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService)
    : SplashAPIRepository {

}
