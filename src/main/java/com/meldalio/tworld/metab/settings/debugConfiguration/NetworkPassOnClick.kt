package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class NetworkPassOnClick(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) : () -> Unit {

    override fun invoke() {
        NavigationManager.handleUrl(
            viewModel.navigationManager,
            "${deeplinkPrefix}${"network_pass"}"
        )
    }
}
