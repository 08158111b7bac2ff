/*
 * A zero-argument callback that forwards a notification-bell tap to the home view model.
 */
package com.garnolia.discover.ui

internal class OpenNotificationsAction(
    private val homeScreenViewModel: HomeScreenViewModel
) : () -> Unit {
    override fun invoke() {
        homeScreenViewModel.onNotificationBellClicked()
    }
}
