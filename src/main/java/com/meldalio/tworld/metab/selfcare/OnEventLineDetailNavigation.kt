/*
 * Action that opens the device details screen for the line number carried by the event. The event
 * must be NavigateToLineDetailScreen, otherwise the cast throws.
 */
package com.meldalio.tworld.metab.selfcare

import com.valsaro.core.navigation.Route

internal class OnEventLineDetailNavigation(
    private val viewModel: SelfCareMeTabSectionViewModel,
    private val event: SelfCareMeTabSectionEvents
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationManager.navigateToRoute(
            route = Route.SelfCare.buildDeviceDetailsRoute(
                msisdn = (event as SelfCareMeTabSectionEvents.NavigateToLineDetailScreen).device.msisdn
            )
        )
    }
}
