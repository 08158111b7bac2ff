/*
 * Events for the completion screen; the authentication event carries both home and scorecard
 * navigation callbacks for the handler.
 */
package com.valsaro.prospectexperience.presentation.screens.esimcomplete

sealed class CompleteEvent {
  data class OnInitiateNetworkAuthentication(
    val navigateHome: () -> Unit,
    val navigateScorecard: () -> Unit,
  ) : CompleteEvent()
  data object OnScorecardSurveyAction : CompleteEvent()
}
