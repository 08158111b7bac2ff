/*
 * State reducer that sets the error illustration to the alternate thumbnail for the router type
 * held by the view model, read each time it is applied.
 */
package com.meldalio.tworld.hsi.network.details

internal class LoadErrorIllustrationBasedOnRouter(private val viewModel: ConnectNetworkDetailsViewModel) :
    (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        val thumbNail = viewModel.holder.routerType
        return state.copy(
            errorIllustration = viewModel.routerIllustrationsUtility.getRouterThumbnailAlt(
                thumbNail
            )
        )
    }
}
