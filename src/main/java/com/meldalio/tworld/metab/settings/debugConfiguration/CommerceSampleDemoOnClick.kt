/*
 * A zero-argument handler that asks the view model's navigation manager to open the "sample"
 * route.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

internal class CommerceSampleDemoOnClick(
    private val viewModel: DebugConfigurationViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationManager.navigateToRoute("sample")
    }
}
