/*
 * Click handler that forwards the metro support-number event to onEvent when invoked.
 */
package com.meldalio.tworld.hsi.more.support

private class SupportNumberMetroClick(
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(
            MoreSupportScreenEvent.OnSupportNumberClickedMetro
        )
    }
}
