/*
 * Holds the screen's two flags: whether the no-access-point sheet is shown, and the ethernet-flow
 * flag.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset

data class MeshFactoryResetState(
    val showNoAccessPointBottomSheet: Boolean,
    val isFromEthernetFlow: Boolean
)
