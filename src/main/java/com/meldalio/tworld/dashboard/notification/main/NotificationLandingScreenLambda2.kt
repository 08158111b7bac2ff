/*
 * Builds the notification screen's top app bar from one TWAppBarConfiguration, tinted with the
 * primary background colour. It places the screen icon on the leading side and the message actions
 * on the trailing side. It sets no central content, no tabs, no spacer and zero elevation.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours

/** Top app bar of the notification landing screen. */
internal class NotificationLandingScreenLambda2(
    private val colors: TWColours,
    private val activity: Activity,
    private val viewModel: MessageScreenViewModel,
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
) {
    /**
     * A fresh configuration is created on each composition. All three tab fields are null
     * together, so the bar is drawn without a tab strip, and its content is not centred.
     */
    @Composable
    operator fun invoke() {
        // The navigation and actions lambdas use the activity, viewModel, state and event passed
        // in at construction.
        TWTopAppBar(
            TWAppBarConfiguration(
                optionalSurfaceTint = colors.background.primary,
                navLabelTint = null,
                optionalLeadingContent = { NotificationLandingScreenIcon(activity) },
                optionalCentralContent = null,
                shouldCenterContent = false,
                optionalTrailingContent = { NotificationLandingScreenActions(viewModel, state, event, activity) },
                optionalTabs = null,
                isTabSelected = null,
                onTabClicked = null,
                shouldAddContentSpacer = false,
                elevation = 0.dp,
            )
        )
    }
}
