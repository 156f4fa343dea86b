package com.ixvovio.meme.lmao.ui.home.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService
import javax.inject.Inject

/**
 * Built by the injector, which must be able to supply both ApiHelper and ApiService.
 */
class DefaultHomeRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : HomeAPIRepository
