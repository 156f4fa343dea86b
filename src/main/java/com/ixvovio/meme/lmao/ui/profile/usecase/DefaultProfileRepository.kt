/*
 * An injectable implementation of ProfileAPIRepository. It holds the API helper and service but
 * declares no members of its own.
 */
package com.ixvovio.meme.lmao.ui.profile.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService
import javax.inject.Inject

class DefaultProfileRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : ProfileAPIRepository {
}
