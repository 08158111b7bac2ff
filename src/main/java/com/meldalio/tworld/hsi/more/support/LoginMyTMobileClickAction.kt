/*
 * Wraps a screen-event callback as a no-argument action that emits OnLoginMyTMobileClick when
 * invoked.
 */
package com.meldalio.tworld.hsi.more.support

internal class LoginMyTMobileClickAction(
    private val onEvent: (MoreSupportScreenEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(MoreSupportScreenEvent.OnLoginMyTMobileClick)
    }
}
