/*
 * Defines the closed set of events for the first-time-setup Bluetooth permission screen; every
 * case is a data-free singleton object, so handlers can match them exhaustively and compare by
 * identity.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission

sealed class FTSBluetoothPermissionEvent{
    object OnBluetoothPermissionAsked: FTSBluetoothPermissionEvent()
    object OnBluetoothPermissionDenied: FTSBluetoothPermissionEvent()
    object OnBluetoothPermissionGranted: FTSBluetoothPermissionEvent()
    object OnNextButtonClicked: FTSBluetoothPermissionEvent()
    object OnHelpClicked: FTSBluetoothPermissionEvent()
    object OnGotItClicked: FTSBluetoothPermissionEvent()
    object OnWhatsBluetoothClicked: FTSBluetoothPermissionEvent()
}
