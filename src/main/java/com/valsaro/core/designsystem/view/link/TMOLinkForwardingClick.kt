package com.valsaro.core.designsystem.view.link

/**
 * Click handler that calls the given onClick.
 */
private class TMOLinkForwardingClick(private val onClick: () -> Unit) : () -> Unit {
    /**
     * Each invocation calls onClick once; nothing is cached or filtered.
     */
    override fun invoke() = onClick()
}
