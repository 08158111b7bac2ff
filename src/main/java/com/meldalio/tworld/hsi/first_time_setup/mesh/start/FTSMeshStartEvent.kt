/*
 * Defines the user actions on the mesh setup start screen, including the start button and the
 * cancel dialog's exit, go back and dismiss choices.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start

sealed class FTSMeshStartEvent {

    data object OnCancelClicked : FTSMeshStartEvent()

    data object OnExitClicked : FTSMeshStartEvent()

    data object OnGoBackClicked : FTSMeshStartEvent()

    data object OnDismissDialog : FTSMeshStartEvent()

    data object OnLetsGoClicked : FTSMeshStartEvent()

}
