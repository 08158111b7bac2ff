/*
 * Mutable page record: title, URL, and a DNS flag defaulting to false.
 */
package com.valsaro.core.model.models.webview

data class WebInfo(
    var title: String? = null,
    var url: String? = null,
    var isDNSPage: Boolean? = false,
)
