/*
 * Lists the three user actions that the factory-reset view model handles in its onEvent method.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset

sealed class MeshFactoryResetEvent {
    object OnIDontHaveMyAccessPointClicked : MeshFactoryResetEvent()
    object OnContinueClicked : MeshFactoryResetEvent()
    object OnCloseIDontHaveAccessPointBottomSheet : MeshFactoryResetEvent()
}
