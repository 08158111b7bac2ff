/*
 * Asks the onboarding helper for the first route for the event's context, then navigates there on
 * the main dispatcher, using options that drop splash from the back stack.
 */
package com.meldalio.tworld.launcher.main

import androidx.navigation.navOptions
import kotlinx.coroutines.withContext

internal suspend fun navigateToNextScreenRoute(viewModel: LauncherViewModel, event: LauncherEvent) {
    // The event must be NavigateToNextScreen, because any other subtype makes this cast throw
    // ClassCastException.
    val context = (event as LauncherEvent.NavigateToNextScreen).context
    val nextScreenRoute = viewModel.mOnboardingNavigationHelper.getInitialRoute(context)
    // Switch to the view model's dispatcher before navigating
    withContext(viewModel.standardDispatchers.mainDispatcher) {
        val options = navOptions(NavigateToNextScreenOptions)
        viewModel.navigationManager.navigateWithOptions(options, nextScreenRoute)
    }
}
