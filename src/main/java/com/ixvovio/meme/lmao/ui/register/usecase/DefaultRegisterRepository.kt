/*
 * An injectable implementation of RegisterAPIRepository. It holds the API helper and service and
 * declares no members.
 */
package com.ixvovio.meme.lmao.ui.register.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService
import javax.inject.Inject

class DefaultRegisterRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : RegisterAPIRepository
