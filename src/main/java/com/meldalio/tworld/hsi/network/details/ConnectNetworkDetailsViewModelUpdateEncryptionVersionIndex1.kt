/*
 * Reducer that selects an encryption version by position, storing that value and its index
 * together.
 */
package com.meldalio.tworld.hsi.network.details

internal class ConnectNetworkDetailsViewModelUpdateEncryptionVersionIndex1(
    private val viewModel: ConnectNetworkDetailsViewModel,
    private val index: Int,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    /**
     * An index beyond encryptionVersionValueList throws IndexOutOfBoundsException; index 0 picks
     * the first value.
     */
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            encryptionVersion = viewModel.state.value.encryptionVersionValueList[index],
            selectedEncryptionVersionIndex = index,
        )
}
