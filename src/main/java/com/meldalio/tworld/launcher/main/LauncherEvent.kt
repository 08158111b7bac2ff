package com.meldalio.tworld.launcher.main

import android.content.Context

/**
 * Sealed class representing events that can be triggered when navigating or showing the launcher screen.
 */
sealed class LauncherEvent {

    /**
     * Event that navigates the user from the launcher screen to the next screen.
     *
     * @param context The context used for performing navigation or launching activities.
     */
    data class NavigateToNextScreen(val context: Context) : LauncherEvent()

    /**
     * Event that is triggered when the user taps the "Try Again" button on the launcher screen.
     */
    object OnTryAgainButtonClick : LauncherEvent()
}
