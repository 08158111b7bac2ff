/*
 * Holds request URL, method, body, headers, send time and gzip flag.
 */
package com.ralvovio.plugins.network

internal data class CustomRequest(
    val url: Any?,
    val method: Any?,
    val body: Any?,
    val headers: Any?,
    val sendTimeMillis: Long,
    val isGzipped: Boolean,
)
