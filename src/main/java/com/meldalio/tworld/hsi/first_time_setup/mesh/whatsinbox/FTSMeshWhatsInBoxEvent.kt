/*
 * Lists the actions the What's In The Box screen sends to its view model: the two box-check
 * answers and the cancel-dialog controls.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox

sealed class FTSMeshWhatsInBoxEvent {
    object OnSomethingsMissingClicked : FTSMeshWhatsInBoxEvent()
    object OnGoBackClicked : FTSMeshWhatsInBoxEvent()
    object OnExitClicked : FTSMeshWhatsInBoxEvent()
    object OnCancelClicked : FTSMeshWhatsInBoxEvent()
    object OnLooksGoodClicked : FTSMeshWhatsInBoxEvent()
    object OnDismissDialog : FTSMeshWhatsInBoxEvent()
}
