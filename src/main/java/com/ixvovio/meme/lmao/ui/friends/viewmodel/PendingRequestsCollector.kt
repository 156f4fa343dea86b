/*
 * Maps each list of user entities that a flow emits to users, and stores the result in the view
 * model's _pending value.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import androidx.lifecycle.viewModelScope

import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.room.entity.UserEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class PendingRequestsCollector (private val model: FriendsViewModel) : FlowCollector<List<UserEntity>>{

    // An empty result is published as null
    override suspend fun emit(value: List<UserEntity>) {
        // emit returns before this write runs; the write runs later on the main thread, inside the
        // view model's scope.
        model.viewModelScope.launch(Dispatchers.Main){
            model._pending.value = if (value.isNullOrEmpty()) null else mapUsersEntityToUsers(value)
        }
    }

}
