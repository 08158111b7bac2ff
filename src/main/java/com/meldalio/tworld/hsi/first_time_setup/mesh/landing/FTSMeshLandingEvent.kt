/*
 * User actions of the mesh landing screen, each a singleton object of a sealed type, so a when
 * over them can be exhaustive.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing

sealed class FTSMeshLandingEvent {
  object OnBackClicked : FTSMeshLandingEvent()
  object YesClicked : FTSMeshLandingEvent()
  object NoClicked : FTSMeshLandingEvent()
  object LearMoreAboutPremiumPlanClicked : FTSMeshLandingEvent()
}
