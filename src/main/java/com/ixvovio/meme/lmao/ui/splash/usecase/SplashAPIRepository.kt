/*
 * Contract for splash data access; it declares no members yet.
 */
package com.ixvovio.meme.lmao.ui.splash.usecase

interface SplashAPIRepository {
}
