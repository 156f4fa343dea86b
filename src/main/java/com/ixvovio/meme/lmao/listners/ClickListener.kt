/*
 * Generic single-result callback; as a fun interface, a lambda can implement it.
 */
package com.ixvovio.meme.lmao.listners

fun interface ClickListener<T> {
    fun onClick(result: T)
}
