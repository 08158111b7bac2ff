package com.meldalio.tworld.hsi.devices.details

internal class HSIDeviceDetailViewModelLoadErrorIllustrationBasedOnRouter1(
    private val viewModel: HSIDeviceDetailViewModel,
) : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {

    /**
     * Only errorIllustration changes: the thumbnail follows the router type read at call time.
     */
    override fun invoke(screenState: HSIDeviceDetailScreenState) = screenState.copy(
        errorIllustration = viewModel.routerIllustrationsUtility.getRouterThumbnailAlt(
            routerType = viewModel.userRouterDataHolder.getRouterType()
        ),
    )
}
