/*
 * Defines the events that the Bluetooth-failed setup screen reports to its handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed

sealed class FTSBluetoothConnectionFailedEvent {

    data object OnNextButtonClicked : FTSBluetoothConnectionFailedEvent()
}
