/*
 * Declares the registration repository contract, which has no members.
 */
package com.ixvovio.meme.lmao.ui.register.usecase

interface RegisterAPIRepository
