/*
 * A BaseOfflineViewModel subclass that gets a DefaultCommonRepository through constructor
 * injection and keeps it private as repo.
 */
package com.ixvovio.meme.lmao.room.offline

import com.ixvovio.meme.lmao.base.BaseOfflineViewModel
import com.ixvovio.meme.lmao.commonmapper.DefaultCommonRepository

import javax.inject.Inject

class OfflineViewModel @Inject constructor(
    private val repo: DefaultCommonRepository
) : BaseOfflineViewModel()
