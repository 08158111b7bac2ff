/*
 * Both URL fields default to empty strings, while the other four fields must be given.
 */
package com.meldalio.tworld.cmsinterface.data

data class InterceptUrls(
    val nativeUrl: String? = "",
    val webUrl: String? = "",
    val isEnabled: String,
    val query: String,
    val waitingRoom: String,
    val path: String
)
