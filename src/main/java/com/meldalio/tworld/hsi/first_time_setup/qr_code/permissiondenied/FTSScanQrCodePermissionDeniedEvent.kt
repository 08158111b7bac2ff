/*
 * Click events the camera-permission-denied screen can emit: enter details by hand, or open help.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied

sealed class FTSScanQrCodePermissionDeniedEvent {

    object OnEnterDetailsClicked: FTSScanQrCodePermissionDeniedEvent()

    object OnHelpClicked: FTSScanQrCodePermissionDeniedEvent()

}
