/*
 * Copies the state with isQrScanClicked taken from the event. Any event other than OnQRScanClicked
 * throws ClassCastException.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class QrScanStateUpdate(
    private val event: DeviceDetailsEvent
) : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        isQrScanClicked = (event as DeviceDetailsEvent.OnQRScanClicked).qrScanClicked
    )
}
