/*
 * Adapts a plain callback into a no-argument action class that forwards each call.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ContentUILinkClickAction(
    private val onLinkClickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLinkClickAction()
    }
}
