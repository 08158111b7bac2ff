/*
 * Collects LinkFarmListners.stateFlow into BillingCardClicksCollector, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.metab.link_farm_card.LinkFarmListners

internal class ListenBillingCardClicksAction(private val viewModel: MeTabRootViewModel) {

    suspend operator fun invoke() {
        LinkFarmListners.stateFlow.collect(BillingCardClicksCollector(viewModel))
    }
}
