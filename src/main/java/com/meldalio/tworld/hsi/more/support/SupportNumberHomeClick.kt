/*
 * Click handler that forwards the home support-number event to onEvent when invoked.
 */
package com.meldalio.tworld.hsi.more.support

private class SupportNumberHomeClick(
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(
            MoreSupportScreenEvent.OnSupportNumberClickedHome
        )
    }
}
