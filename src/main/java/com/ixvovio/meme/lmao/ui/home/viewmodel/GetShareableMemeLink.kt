/*
 * Finds or creates a share link for a meme shown on the home, chat or trending screen. If the
 * local entity already stores a link it is reused; otherwise a new link is created and saved. The
 * type string picks which lookup on entries runs and which set of screen callbacks fires.
 * uniqueKey is the key for that lookup. A link is always passed to the caller's listener before
 * the screen callbacks, which are launched on the main dispatcher. A new link is saved on the IO
 * dispatcher without waiting for the save to finish.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.ixvovio.meme.lmao.listners.ClickListener
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.utils.FRAG_CHAT
import com.ixvovio.meme.lmao.utils.FRAG_HOME
import com.ixvovio.meme.lmao.utils.FRAG_TRENDING
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A type that matches none of the three constants falls through the when, so nothing happens and
 * the listener is never called.
 */
suspend fun HomeViewModel.getShareableMemeLink(type: String, uniqueKey: String, listener: ClickListener<String?>, memeUrl: String) {
    when (type) {
        FRAG_HOME -> {
            // The lookup answers through a callback; a null entity means no stored meme has this
            // id.
            entries.getMemeByMemeId(uniqueKey, listener = ClickListener { entity: MemeEntity? ->
                if (entity != null) {
                    // A stored link skips creation. That path fires only onMemeLinkReady. The
                    // creation path fires onMemeLinkProcessed instead, whether or not a link came
                    // back.
                    if (entity.memeShareLink != null) {
                        listener.onClick(entity.memeShareLink!!)
                        // Screen callbacks are launched on Main so they run on the main thread,
                        // whichever thread delivers the lookup callback.
                        viewModelScope.launch(Dispatchers.Main) { onMemeLinkReady() }
                    } else {
                        //create dynamic link
                        createDynamicMemeLink(memeUrl = memeUrl, listener = { dynamicLink ->
                            if (dynamicLink != null) {
                                // The new link reaches the caller before it is saved. If creation
                                // returns null, the caller's listener goes to onMemeLinkFailed
                                // rather than being called here.
                                listener.onClick(dynamicLink)
                                //store locally
                                viewModelScope.launch(Dispatchers.IO) {
                                    // The link is saved under the same uniqueKey, so the next
                                    // request for this meme takes the stored-link branch.
                                    entries.updateMemeShareLink(
                                        dynamicLink,
                                        uniqueKey
                                    )
                                }
                            } else
                                viewModelScope.launch(Dispatchers.Main) { onMemeLinkFailed(listener) }

                            viewModelScope.launch(Dispatchers.Main) { onMemeLinkProcessed() }
                        })
                    }//link is not been created
                } else {
                    //not found
                    viewModelScope.launch(Dispatchers.Main) {
                        // When nothing is found, the listener is handed to onMemeNotFound rather
                        // than called directly. This branch is the only one that calls
                        // hideLoading, after that callback, in the same coroutine.
                        onMemeNotFound(
                            listener
                        )
                        hideLoading()
                    }
                }
            })
        }
        FRAG_CHAT -> {
            // The chat branch mirrors the home branch. It looks up by message id and uses the
            // message update and the message callbacks.
            entries.getMessageMemeByMessageId(uniqueKey, ClickListener { entity: MessageEntity? ->
                if (entity != null) {
                    if (entity.memeShareLink != null) {
                        listener.onClick(entity.memeShareLink!!)
                        viewModelScope.launch(Dispatchers.Main) { onMessageLinkReady() }
                    } else {
                        //create dynamic link
                        createDynamicMemeLink(memeUrl = memeUrl, listener = { dynamicLink ->
                            if (dynamicLink != null) {
                                listener.onClick(dynamicLink)
                                //store locally
                                viewModelScope.launch(Dispatchers.IO) {
                                    // The link is saved against the message id, so later requests
                                    // for this message reuse it.
                                    entries.updateMessageMemeShareLink(
                                        dynamicLink,
                                        uniqueKey
                                    )
                                }
                            } else
                                viewModelScope.launch(Dispatchers.Main) {
                                    onMessageLinkFailed(listener)
                                }
                            viewModelScope.launch(Dispatchers.Main) { onMessageLinkProcessed() }
                        })
                    }//link is not been created
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        onMessageNotFound(
                            listener
                        )
                        hideLoading()
                    }
                }
            })
        }

        FRAG_TRENDING -> {
            // The trending lookup is keyed by meme URL, so here uniqueKey holds a meme URL, not an
            // id.
            entries.getTrendingMemeByMemeUrl(uniqueKey, listener = ClickListener { entity: TrendingEntity? ->
                if (entity != null) {
                    if (entity.memeShareLink != null) {
                        listener.onClick(entity.memeShareLink!!)
                        viewModelScope.launch(Dispatchers.Main) { onTrendingLinkReady() }
                    } else {
                        //create dynamic link
                        createDynamicMemeLink(memeUrl = memeUrl, listener = { dynamicLink ->
                            if (dynamicLink != null) {
                                listener.onClick(dynamicLink)
                                //store locally
                                viewModelScope.launch(Dispatchers.IO) {
                                    // The link is saved against the same URL key that the lookup
                                    // used.
                                    entries.updateTrendingMemeShareLink(
                                        dynamicLink,
                                        uniqueKey
                                    )
                                }
                            } else
                                viewModelScope.launch(Dispatchers.Main) {
                                    onTrendingLinkFailed(listener)
                                }
                            viewModelScope.launch(Dispatchers.Main) { onTrendingLinkProcessed() }
                        })
                    }//link is not been created
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        onTrendingNotFound(
                            listener
                        )
                        hideLoading()
                    }
                }
            })
        }
    }
}
