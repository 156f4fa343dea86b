package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.ixvovio.meme.lmao.listners.ClickListener

internal class ClickStep113(private val listener: ClickListener<String?>) {
    suspend operator fun invoke() {
        // Passes null instead of a String, so onClick takes a nullable argument.
        listener.onClick(null)
    }
}
