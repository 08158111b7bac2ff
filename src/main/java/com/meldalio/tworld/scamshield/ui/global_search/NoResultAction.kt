/*
 * Callback that sends the reverse number lookup page event to handleAction each time it is
 * invoked.
 */
package com.meldalio.tworld.scamshield.ui.global_search

class NoResultAction(
    private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldGlobalSearchEvent.ScamShieldReverseNumberLookupPage)
    }
}
