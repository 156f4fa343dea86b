/*
 * Declares the profile repository contract, which currently has no members.
 */
package com.ixvovio.meme.lmao.ui.profile.usecase

interface ProfileAPIRepository {
}
