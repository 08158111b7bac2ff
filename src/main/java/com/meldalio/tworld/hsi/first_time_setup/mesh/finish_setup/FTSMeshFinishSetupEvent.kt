/*
 * A closed set of two singleton events, so a `when` over them needs no else branch.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup

sealed class FTSMeshFinishSetupEvent {

  object OnBackClicked : FTSMeshFinishSetupEvent()

  object OnGotItClicked : FTSMeshFinishSetupEvent()

}
