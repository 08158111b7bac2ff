/*
 * Ignores its Int argument and navigates to the "sample" route, the same route the click handler
 * uses.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

internal class CommerceSampleDemoOnChange(
    private val viewModel: DebugConfigurationViewModel,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.navigationManager.navigateToRoute("sample")
    }
}
