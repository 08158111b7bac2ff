/*
 * Holds the watch parent-control screen's state as one immutable value: a loading flag,
 * per-feature enable toggles, snackbar and dialog visibility, save-button enablement, and
 * firmware-version and roaming flags.
 */
package com.meldalio.tworld.connect.map.parentcontrol

/**
 * No field has a default, so the constructor needs all fifteen flags; the generated copy() can
 * change just some of them.
 */
data class WatchParentControlState(
    val loading: Boolean,
    val isCameraEnableToggle: Boolean,
    val isAirplaneEnableToggle: Boolean,
    val isSosEnableToggle: Boolean,
    val isFunStuffEnableToggle: Boolean,
    val isFlashlightEnableToggle: Boolean,
    val isCalculatorEnableToggle: Boolean,
    val showSnackBar: Boolean,
    val showConfirmationDialog: Boolean,
    val saveButtonEnableState: Boolean,
    val isPowerDownEnableToggle: Boolean,
    val isFirmwareVersionsIsV2: Boolean,
    val isBluetoothEnableToggle: Boolean,
    val isRoamingEnableToggle: Boolean,
    val isRoamingFlagEnabled: Boolean,
)
