/*
 * Returns true only when the local config's games flag is true; a missing config gives false.
 */
package com.garnolia.discover.ui

internal suspend fun HomeScreenViewModel.isGameFeatureEnabled(): Boolean =
    appConfigPreferences.getLocalAppConfig()?.androidFeature?.gamesFeature == true
