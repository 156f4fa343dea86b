package com.ixvovio.meme.lmao.commonmapper

import javax.inject.Inject

/**
 * Repository of the offline view model; it needs nothing from the graph.
 */
class DefaultCommonRepository @Inject constructor()
