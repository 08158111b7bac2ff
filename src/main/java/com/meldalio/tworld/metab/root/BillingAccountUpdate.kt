/*
 * Reducer that copies the BAN carried by an UpdateBANOnToolbar event into billingAccountNo.
 */
package com.meldalio.tworld.metab.root

internal class BillingAccountUpdate(
    private val event: MeTabRootEvent
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        // Any other event type fails this cast with ClassCastException.
        return state.copy(billingAccountNo = (event as MeTabRootEvent.UpdateBANOnToolbar).ban)
    }
}
