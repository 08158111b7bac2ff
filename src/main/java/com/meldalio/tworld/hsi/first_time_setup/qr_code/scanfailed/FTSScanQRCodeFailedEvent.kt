/*
 * Click events from the scan-failed screen: enter details, scan again, or open help.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed

sealed class FTSScanQRCodeFailedEvent {

    object OnEnterDetailsClicked: FTSScanQRCodeFailedEvent()

    object OnScanAgainClicked: FTSScanQRCodeFailedEvent()

    object OnHelpClicked: FTSScanQRCodeFailedEvent()

}
