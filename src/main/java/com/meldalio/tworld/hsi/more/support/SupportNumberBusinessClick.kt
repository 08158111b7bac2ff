/*
 * Click handler that forwards the business support-number event to onEvent when invoked.
 */
package com.meldalio.tworld.hsi.more.support

private class SupportNumberBusinessClick(
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(
            MoreSupportScreenEvent.OnSupportNumberClickedBusiness
        )
    }
}
