/*
 * Callback contract for reacting to a hyperlink click in a web view.
 */
package com.valsaro.feature.shared.webview

interface WebViewHyperlinkClicked {
    fun onHyperlinkClicked()
}
