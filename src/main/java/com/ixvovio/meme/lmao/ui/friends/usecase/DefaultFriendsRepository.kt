/*
 * Implements FriendsAPIRepository and takes an ApiHelper and an ApiService from injection, keeping
 * both as private fields.
 */
package com.ixvovio.meme.lmao.ui.friends.usecase

import com.ixvovio.meme.lmao.remote.ApiHelper
import com.ixvovio.meme.lmao.remote.ApiService

import javax.inject.Inject

class DefaultFriendsRepository @Inject constructor(private val helper: ApiHelper, private val service: ApiService): FriendsAPIRepository {

}
