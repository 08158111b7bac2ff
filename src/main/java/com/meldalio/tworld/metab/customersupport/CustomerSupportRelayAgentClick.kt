/*
 * Wraps onEvent as a no-argument function that sends the relay-agent click event each time it is
 * invoked.
 */
package com.meldalio.tworld.metab.customersupport

class CustomerSupportRelayAgentClick(private val onEvent: (MeTabCustomerSupportEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(MeTabCustomerSupportEvent.OnSupportRelayAgentClicked.instance)
    }
}
