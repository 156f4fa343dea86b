// Stand-in for Play Core 1.x's com.google.android.play.core.tasks.Task (com.google.android.play:core 1.x is not
// served; its successors answer with the gms Task instead). A task here is made already complete; its listeners are
// called on the main looper, as the Play Store's answers would be.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<ResultT> {
    fun onSuccess(result: ResultT)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<ResultT> {
    fun onComplete(task: Task<ResultT>)
}

class Task<ResultT> private constructor(private val value: ResultT?, val exception: Exception?) {
    val isSuccessful get() = exception == null
    val result: ResultT
        @Suppress("UNCHECKED_CAST") get() = if (exception == null) value as ResultT else throw RuntimeException(exception)

    fun addOnSuccessListener(listener: OnSuccessListener<ResultT>) = apply {
        if (isSuccessful) post { listener.onSuccess(result) }
    }

    fun addOnFailureListener(listener: OnFailureListener) = apply {
        exception?.let { e -> post { listener.onFailure(e) } }
    }

    fun addOnCompleteListener(listener: OnCompleteListener<ResultT>) = apply { post { listener.onComplete(this) } }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        internal fun <T> success(result: T) = Task(result, null)
    }
}
