/*
 * Zero-argument callable that sends NavigateToBasicAccount to the given event handler, so it fits
 * any () -> Unit parameter.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class NavigateToBasicAccountAction(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
) : () -> Unit {

    override fun invoke() = handleAction(ScamShieldCallDetailEvent.NavigateToBasicAccount)
}
