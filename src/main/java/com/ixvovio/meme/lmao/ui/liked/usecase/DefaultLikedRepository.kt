/*
 * Declares an injectable implementation of LikedAPIRepository that receives ApiHelper and
 * ApiService through its constructor.
 */
package com.ixvovio.meme.lmao.ui.liked.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService

import javax.inject.Inject

class DefaultLikedRepository @Inject constructor(
    private val helper: ApiHelper,
    private val service: ApiService
) : LikedAPIRepository
