package com.valsaro.core.designsystem.view.link

import androidx.compose.ui.platform.UriHandler

/**
 * Click handler that opens the url with the uri handler.
 */
private class TMOLinkOpenUriAlt(private val uriHandler: UriHandler, private val url: String) : () -> Unit {
    /**
     * Handler and url are captured at construction; a changed url needs a new instance.
     */
    override fun invoke() = uriHandler.openUri(url)
}
