package com.valsaro.core.designsystem.view.link

/**
 * Click handler that passes the url to onLinkClick.
 */
private class TMOLinkUrlClickAlt(private val onLinkClick: (String) -> Unit, private val url: String) : () -> Unit {
    /**
     * The url is fixed at construction, so every click passes that same value.
     */
    override fun invoke() = onLinkClick(url)
}
