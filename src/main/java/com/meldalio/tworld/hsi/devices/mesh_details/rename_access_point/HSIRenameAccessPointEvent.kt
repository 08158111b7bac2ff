/*
 * Actions the rename access point screen can send. OnNameChange carries the typed text. The others
 * are argument-free singletons for dialog dismissal, continue, and the various back, cancel and
 * exit clicks.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

sealed class HSIRenameAccessPointEvent {
    object OnDismissDialog : HSIRenameAccessPointEvent()
    data class OnNameChange(val name: String) : HSIRenameAccessPointEvent()
    object OnContinueClicked : HSIRenameAccessPointEvent()
    object OnBackClicked : HSIRenameAccessPointEvent()
    object OnCancelClicked : HSIRenameAccessPointEvent()
    object OnCrossClicked : HSIRenameAccessPointEvent()
    object OnExitClicked : HSIRenameAccessPointEvent()
    object OnGoBackClicked : HSIRenameAccessPointEvent()
}
