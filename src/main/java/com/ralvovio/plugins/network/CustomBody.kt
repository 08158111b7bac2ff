/*
 * Holds a body with its media type and subtype, all untyped.
 */
package com.ralvovio.plugins.network

internal data class CustomBody(
    val body: Any?,
    val mediaType: Any?,
    val mediaSubtype: Any?
)
