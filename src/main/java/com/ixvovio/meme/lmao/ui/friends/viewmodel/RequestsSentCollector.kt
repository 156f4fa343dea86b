/*
 * Receives each emitted list of sent-request users and publishes it to the view model's _requested
 * value on the main thread.
 */
package com.ixvovio.meme.lmao.ui.friends.viewmodel

import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.mapper.mapUsersEntityToUsers
import com.ixvovio.meme.lmao.room.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RequestsSentCollector(private val viewModel: FriendsViewModel) : FlowCollector<List<UserEntity>?> {
    override suspend fun emit(value: List<UserEntity>?) {
        // emit returns as soon as the coroutine is launched, so _requested is updated after this
        // call rather than during it.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // A null or empty list both become null, so observers never receive an empty list.
            viewModel._requested.value = when {
                !value.isNullOrEmpty() -> mapUsersEntityToUsers(value)
                else -> null
            }
        }
    }
}
