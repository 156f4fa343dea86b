package com.ixvovio.meme.lmao.base

/**
 * Status code and message of a failed request, posted to the error LiveData.
 */
data class ErrorBody(val statusCode: Int?, val message: String?)
