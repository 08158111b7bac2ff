package com.meldalio.tworld.launcher.main

import androidx.navigation.navOptions
import kotlinx.coroutines.withContext

internal suspend fun navigateToNextScreenRoute(viewModel: LauncherViewModel, event: LauncherEvent) {
    // Unchecked cast; any other event throws ClassCastException.
    val context = (event as LauncherEvent.NavigateToNextScreen).context
    // Resolved on the caller's dispatcher; only navigation moves to main.
    val nextScreenRoute = viewModel.onboardingNavigationHelper.getInitialRoute(context)
    // Switch to the view model's dispatcher before navigating
    withContext(viewModel.dispatchers.main) {
        val options = navOptions(NavigateToNextScreenOptions)
        viewModel.navigationManager.navigate(options, nextScreenRoute)
    }
}
