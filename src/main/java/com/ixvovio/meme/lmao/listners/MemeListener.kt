/*
 * Callbacks for actions on an item of type T; only the volume callback takes a Boolean instead of
 * the item.
 */
package com.ixvovio.meme.lmao.listners

interface MemeListener<T> {
    fun onLinkClicked(result: T)
    fun onShareClicked(result: T)
    fun onDownloadClicked(result: T)
    fun onVolumeClicked(sound: Boolean)
    fun onViewClicked(result: T)
}
