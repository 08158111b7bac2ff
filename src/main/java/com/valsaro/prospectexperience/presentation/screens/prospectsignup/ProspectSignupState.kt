/*
 * Holds the signup screen's state; userState is null until a UiState is assigned.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup

data class ProspectSignupState(
    val userState: UiState<BasicUserProspectModel>? = null
)
