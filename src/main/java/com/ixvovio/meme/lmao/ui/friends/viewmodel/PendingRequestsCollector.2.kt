package com.ixvovio.meme.lmao.ui.friends.viewmodel

import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.room.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PendingRequestsCollector(private val viewModel: FriendsViewModel) :
    FlowCollector<List<UserEntity>> {
    override suspend fun emit(value: List<UserEntity>) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // An empty emission is skipped, so previously loaded pending requests stay in place
            // instead of being cleared.
            if (value.isNotEmpty()) loadPendingRequests(value, viewModel)
        }
    }

}
