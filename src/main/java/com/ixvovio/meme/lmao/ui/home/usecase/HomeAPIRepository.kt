package com.ixvovio.meme.lmao.ui.home.usecase

/**
 * Declares no members, so implementing it requires no methods.
 */
interface HomeAPIRepository
