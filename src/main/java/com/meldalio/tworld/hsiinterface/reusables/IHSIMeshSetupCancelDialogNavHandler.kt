/*
 * Declares one callback with no arguments, onCancelMeshSetup, for implementations to handle.
 */
package com.meldalio.tworld.hsiinterface.reusables

interface IHSIMeshSetupCancelDialogNavHandler {
    fun onCancelMeshSetup()
}
