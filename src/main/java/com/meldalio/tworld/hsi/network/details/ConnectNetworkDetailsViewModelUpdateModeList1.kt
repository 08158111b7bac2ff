/*
 * Reducer that replaces encryptionModeList and encryptionModeValueList together in one state copy.
 */
package com.meldalio.tworld.hsi.network.details

/**
 * The mode-index reducer in this package reads encryptionModeValueList by position, so each index
 * it receives must fit this list.
 */
internal class ConnectNetworkDetailsViewModelUpdateModeList1(
    private val encryptionModeList: List<String>,
    private val encryptionModeValueList: List<String>,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            encryptionModeList = encryptionModeList,
            encryptionModeValueList = encryptionModeValueList,
        )
}
