/*
 * Declares HomeAPIRepository, an interface with no members, which DefaultHomeRepository
 * implements.
 */
package com.ixvovio.meme.lmao.ui.home.usecase

interface HomeAPIRepository
