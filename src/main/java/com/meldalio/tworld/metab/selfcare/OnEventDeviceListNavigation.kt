/*
 * Action that navigates to the account screen with the device list tab selected, using the view
 * model's navigation manager.
 */
package com.meldalio.tworld.metab.selfcare

import com.valsaro.core.navigation.Route

internal class OnEventDeviceListNavigation(
    private val viewModel: SelfCareMeTabSectionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationManager.navigateToRoute(
            route = Route.SelfCare.buildMyAccountRoute(selectedTab = "devicelist")
        )
    }
}
