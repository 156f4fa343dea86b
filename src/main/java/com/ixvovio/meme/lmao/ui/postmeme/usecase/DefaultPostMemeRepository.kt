/*
 * Declares an injectable implementation of PostMemeAPIRepository built from ApiHelper and
 * ApiService, with no members of its own.
 */
package com.ixvovio.meme.lmao.ui.postmeme.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService

import javax.inject.Inject

class DefaultPostMemeRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : PostMemeAPIRepository
