/*
 * Reducer that selects an encryption mode by position, setting the mode value and
 * selectedEncryptionModeIndex in one copy.
 */
package com.meldalio.tworld.hsi.network.details


/**
 * The index must fall within encryptionModeValueList, or the lookup throws
 * IndexOutOfBoundsException.
 */
internal class ConnectNetworkDetailsViewModelUpdateEncryptionModeIndex1(
    private val index: Int,
    private val viewModel: ConnectNetworkDetailsViewModel,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    /**
     * The value comes from viewModel's current state, not the state argument.
     */
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            encryptionMode = viewModel.state.value.encryptionModeValueList[index],
            selectedEncryptionModeIndex = index,
        )
}
