package com.meldalio.tworld.hsi.devices.details

internal class HSIDeviceDetailViewModelLoadErrorIllustrationBasedOnRouter1(
    private val viewModel: HSIDeviceDetailViewModel,
) : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {

    /**
     * Only illustrationRes changes: the thumbnail follows the router type read at call time.
     */
    override fun invoke(screenState: HSIDeviceDetailScreenState) = screenState.copy(
        illustrationRes = viewModel.routerIllustrationsUtility.getRouterThumbnailAlt(
            routerType = viewModel.userRouterDataHolder.getRouterType()
        ),
    )
}
