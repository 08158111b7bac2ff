/*
 * Reducer that replaces encryptionVersionList and encryptionVersionValueList together in one state
 * copy.
 */
package com.meldalio.tworld.hsi.network.details

/**
 * The version-index reducer in this package reads encryptionVersionValueList by position, so each
 * index it receives must fit this list.
 */
internal class ConnectNetworkDetailsViewModelUpdateVersionList1(
    private val encryptionVersionList: List<String>,
    private val encryptionVersionValueList: List<String>,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            encryptionVersionList = encryptionVersionList,
            encryptionVersionValueList = encryptionVersionValueList,
        )
}
