package com.meldalio.tworld.hsi.network.details

import kotlin.jvm.internal.Ref

internal class ConnectNetworkDetailsViewModelUpdateEncryptionModeIndex1(
    private val index: Ref.IntRef,
    private val viewModel: ConnectNetworkDetailsViewModel,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    /**
     * index.element is read on each call, so later writes to the ref apply. The value comes from
     * viewModel's current state, not the state argument.
     */
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            encryptionModeSelectedValue = viewModel.state.value.encryptionModeValueList[index.element],
            encryptionModeSelectedIndex = index.element,
        )
}
