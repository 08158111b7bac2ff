/*
 * Mutable holder for a web page's title, URL and DNS-page flag.
 */
package com.valsaro.tmtcore.models.webview

data class WebInfo(
    var title: String? = null,
    var url: String? = null,
    var isDNSPage: Boolean? = false
)
