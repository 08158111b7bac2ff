/*
 * Reports WebView load progress to the view model, never as less than 10.
 */
package com.meldalio.tworld.web

import android.webkit.WebChromeClient
import android.webkit.WebView

class TWebChromeClient(private val viewModel: WebViewModel) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val progressIntValue = when {
            // For example, 3 is reported as 10, while 45 stays 45.
            newProgress < 10 -> 10
            else -> newProgress
        }
        viewModel.changeProgress(progressIntValue)
        super.onProgressChanged(view, newProgress)
    }
}
