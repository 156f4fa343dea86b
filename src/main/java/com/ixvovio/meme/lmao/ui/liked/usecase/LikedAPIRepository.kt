/*
 * Declares a memberless interface that DefaultLikedRepository implements.
 */
package com.ixvovio.meme.lmao.ui.liked.usecase

interface LikedAPIRepository
