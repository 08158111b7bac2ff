package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.meldalio.tworld.dashboard.notification.empty.EmptyNotificationScreen
import com.meldalio.tworld.dashboard.notification.empty.EmptyNotificationScreenWithCTAButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/** Content of the notification landing screen, chosen by the screen state. */
private class NotificationLandingScreenLambda4(
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Unauthenticated users always get the login prompt. The flags below are read only for
        // authenticated users.
        if (state.isUserAuthenticated) {
            // Branches are checked in order: showLoginScreen wins over showLoa2UserScreen, which
            // wins over showOnlyNotificationScreen. When none is set, NotificationContent is
            // shown.
            when {
                state.showLoginScreen -> {
                    EmptyNotificationScreenWithCTAButton(
                        drawable = R.drawable.ic_guest_user,
                        heading = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_notifications_title),
                        description = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_messages_login_text),
                        buttonText = LocalLanguageService.current.getFormattedString(id = R.string.common_button_login),
                        showButton = true,
                        onEvent = { event(NotificationEvent.OnLoginClick) },
                    )
                }
                state.showLoa2UserScreen -> {
                    // showButton is false and no onEvent is passed, so this screen raises no
                    // event.
                    EmptyNotificationScreenWithCTAButton(
                        drawable = R.drawable.ic_guest_user,
                        heading = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_notifications_la2_title),
                        description = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_messages_la2_text),
                        buttonText = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_messages_la2_button),
                        showButton = false,
                    )
                }
                state.showOnlyNotificationScreen -> {
                    // Loading is checked first, so even a non-empty list stays hidden while
                    // isLoading is true.
                    if (state.isLoading) {
                        LoadingIndicator()
                    } else {
                        if (state.notificationList.isNotEmpty()) {
                            NotificationsList(
                                state,
                                event
                            )
                        } else {
                            // For an empty list, a null or empty error shows the empty inbox. Any
                            // non-empty error shows the error view, whose texts are fixed strings
                            // rather than state.error.
                            if (state.error.isNullOrEmpty()){
                                EmptyNotificationScreen(
                                    drawable = R.drawable.ic_inbox,
                                    description = LocalLanguageService.current.getFormattedString(id = R.string.emptyScreenDisplayMessageOverlayCenterText),
                                    buttonText = LocalLanguageService.current.getFormattedString(id = R.string.emptyScreenDisplayMessageOverlayCenterButton)
                                )
                            } else {
                                ShowErrorMessage(
                                    image = R.drawable.ic_nav_error,
                                    title = LocalLanguageService.current.getFormattedString(id = R.string.timeout_error),
                                    subtitle = LocalLanguageService.current.getFormattedString(id = R.string.something_went_wrong_retry),
                                    contentScale = ContentScale.d
                                )
                            }

                        }
                    }
                }
                else -> {
                    NotificationContent(state, event)
                }
            }
        } else {
            // This is the same login prompt as the showLoginScreen branch, so keep the two in
            // step.
            EmptyNotificationScreenWithCTAButton(
                drawable = R.drawable.ic_guest_user,
                heading = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_notifications_title),
                description = LocalLanguageService.current.getFormattedString(id = R.string.scpmb_messages_login_text),
                buttonText = LocalLanguageService.current.getFormattedString(id = R.string.common_button_login),
                showButton = true,
                onEvent= { event(NotificationEvent.OnLoginClick) },
            )
        }
    }
}
