/*
 * Declares a memberless interface that DefaultPostMemeRepository implements.
 */
package com.ixvovio.meme.lmao.ui.postmeme.usecase

interface PostMemeAPIRepository
