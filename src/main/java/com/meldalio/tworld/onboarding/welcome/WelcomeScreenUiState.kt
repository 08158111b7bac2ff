/*
 * Immutable single-field state; a changed loading value needs a new instance, e.g. via copy().
 */
package com.meldalio.tworld.onboarding.welcome

data class WelcomeScreenUiState(val loading: Boolean, )
