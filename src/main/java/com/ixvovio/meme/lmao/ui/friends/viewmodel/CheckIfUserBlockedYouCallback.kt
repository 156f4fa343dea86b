package com.ixvovio.meme.lmao.ui.friends.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener
import com.google.firebase.database.DataSnapshot

/**
 * The listener gets exactly one call per snapshot: true only when it holds no value.
 */
class CheckIfUserBlockedYouCallback (private val listener: ClickListener<Boolean>) : (DataSnapshot) -> Unit{

    // An existing entry means the user blocked you, so report false
    override fun invoke(result: DataSnapshot) {
        if (result.exists()){
            listener.onClick(false)
        } else listener.onClick(true)
    }

}
