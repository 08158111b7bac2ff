/*
 * Holds a response's status code, body, headers, send and receive times, and gzip flag.
 */
package com.ralvovio.plugins.network

internal data class CustomResponse(
    val statusCode: Int,
    val body: Any?,
    val headers: Any?,
    val sendTimeMillis: Long,
    val receiveTimeMillis: Long,
    val isGzipped: Boolean,
)
