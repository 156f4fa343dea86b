/*
 * Supplies a HomeAPIRepository implementation whose ApiHelper and ApiService dependencies arrive
 * through javax.inject constructor injection.
 */
package com.ixvovio.meme.lmao.ui.home.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService
import javax.inject.Inject

class DefaultHomeRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : HomeAPIRepository
