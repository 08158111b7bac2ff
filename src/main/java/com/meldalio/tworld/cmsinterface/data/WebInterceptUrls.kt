/*
 * Holds the native, web and waiting-room URLs, query, path and a string enable flag, each nullable
 * and defaulting to empty.
 */
package com.meldalio.tworld.cmsinterface.data

data class WebInterceptUrls (

        val nativeUrl:    String? ="",
        val webUrl: String? ="",
        val waitingRoom: String? ="",
        val isEnabled: String? ="",
        val query: String? ="",

        val path: String? ="")
