/*
 * Receives lists of user entities from a flow and publishes them, mapped to users, as the view
 * model's search state.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import androidx.lifecycle.viewModelScope

import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.room.entity.UserEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class SearchPeopleCollector(
    private val model: FriendsViewModel
) : FlowCollector<List<UserEntity>> {

    override suspend fun emit(value: List<UserEntity>) {
        // The write is launched on the main dispatcher within viewModelScope, and emit returns
        // without waiting for it.
        model.viewModelScope.launch(Dispatchers.Main) {
            // An empty list is published as null rather than as an empty list.
            model._search.value = if (value.isEmpty()) null else value.mapUsersEntityToUsers()
        }
    }

}
