/*
 * Callbacks for user rows: a click passes the request paired with its User, while view-more passes
 * only a type string.
 */
package com.ixvovio.meme.lmao.listners

import com.ixvovio.meme.lmao.adapters.SearchUserAdapter
import com.ixvovio.meme.lmao.models.User

interface UserClickListener {
    fun onViewClicked(pair: Pair<SearchUserAdapter.UserRequest, User>)
    fun onViewMoreClicked(type: String)
}
