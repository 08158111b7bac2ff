/*
 * Chooses the body of the notification screen from NotificationState. Unauthenticated users get a
 * login prompt. For authenticated users the flags are checked in a fixed order: showLoginScreen,
 * showLoa2UserScreen, showOnlyNotificationScreen, and finally the full NotificationContent. Only
 * the login prompts send NotificationEvent.OnLoginClick through event.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.meldalio.tworld.dashboard.notification.empty.EmptyNotificationScreen
import com.meldalio.tworld.dashboard.notification.empty.EmptyNotificationScreenWithCTAButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/** Content of the notification landing screen, chosen by the screen state. */
internal class NotificationLandingScreenLambda4(
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Authentication is checked first, so no other flag matters when isUserAuthenticated is
        // false.
        if (state.isUserAuthenticated) {
            when {
                // The when takes the first true flag. For example, with showLoginScreen false,
                // showLoa2UserScreen true and showOnlyNotificationScreen true, the LoA2 prompt is
                // shown.
                state.showLoginScreen -> {
                    EmptyNotificationScreenWithCTAButton(
                        image = R.drawable.ic_guest_user,
                        title = LocalLanguageService.current.getFormattedString(R.string.scpmb_notifications_title),
                        subtitle = LocalLanguageService.current.getFormattedString(R.string.scpmb_messages_login_text),
                        ctaText = LocalLanguageService.current.getFormattedString(R.string.common_button_login),
                        showLoginButton = true,
                        onLoginButtonClick = { event(NotificationEvent.OnLoginClick) },
                    )
                }
                state.showLoa2UserScreen -> {
                    // showLoginButton is false and no click handler is passed, so this prompt
                    // sends no event from here.
                    EmptyNotificationScreenWithCTAButton(
                        image = R.drawable.ic_guest_user,
                        title = LocalLanguageService.current.getFormattedString(R.string.scpmb_notifications_la2_title),
                        subtitle = LocalLanguageService.current.getFormattedString(R.string.scpmb_messages_la2_text),
                        ctaText = LocalLanguageService.current.getFormattedString(R.string.scpmb_messages_la2_button),
                        showLoginButton = false,
                    )
                }
                state.showOnlyNotificationScreen -> {
                    // Loading is tested before the list, so even a non-empty notificationList
                    // stays hidden while isLoading is true.
                    if (state.isLoading) {
                        LoadingIndicator()
                    } else {
                        // A non-empty list always wins over error, so an error string set
                        // alongside notifications is not shown.
                        if (state.notificationList.isNotEmpty()) {
                            NotificationsList(
                                state,
                                event
                            )
                        } else {
                            // isNullOrEmpty treats both null and "" as no error, which leads to
                            // the empty inbox view.
                            if (state.error.isNullOrEmpty()){
                                EmptyNotificationScreen(
                                    image = R.drawable.ic_inbox,
                                    title = LocalLanguageService.current.getFormattedString(R.string.emptyScreenDisplayMessageOverlayCenterText),
                                    subtitle = LocalLanguageService.current.getFormattedString(R.string.emptyScreenDisplayMessageOverlayCenterButton)
                                )
                            } else {
                                // The title and description come from fixed string resources
                                // rather than from state.error, so the error text itself is not
                                // displayed.
                                ShowErrorMessage(
                                    image = R.drawable.ic_nav_error,
                                    title = LocalLanguageService.current.getFormattedString(R.string.timeout_error),
                                    description = LocalLanguageService.current.getFormattedString(R.string.something_went_wrong_retry),
                                    contentScale = ContentScale.FillWidth
                                )
                            }

                        }
                    }
                }
                else -> {
                    // This branch is reached only when the user is authenticated and none of the
                    // three flags is set.
                    NotificationContent(state, event)
                }
            }
        } else {
            // Uses the same image, texts and OnLoginClick handler as the showLoginScreen branch.
            EmptyNotificationScreenWithCTAButton(
                image = R.drawable.ic_guest_user,
                title = LocalLanguageService.current.getFormattedString(R.string.scpmb_notifications_title),
                subtitle = LocalLanguageService.current.getFormattedString(R.string.scpmb_messages_login_text),
                ctaText = LocalLanguageService.current.getFormattedString(R.string.common_button_login),
                showLoginButton = true,
                onLoginButtonClick = { event(NotificationEvent.OnLoginClick) },
            )
        }
    }
}
