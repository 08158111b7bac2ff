/*
 * UI state for the quick tour, holding only a loading flag.
 */
package com.meldalio.tworld.onboarding.quicktour

data class WelcomeQuickTourUiState(val loading: Boolean)
