/*
 * Declares a memberless interface that DefaultFriendsRepository implements.
 */
package com.ixvovio.meme.lmao.ui.friends.usecase

interface FriendsAPIRepository {

}
