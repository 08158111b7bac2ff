/*
 * Builds a nested navigation graph for changing or resetting a password, entered through the route
 * "changeGatewayPassword" and starting at the current-password screen. Each route maps to a screen
 * function, except one that opens a dialog. The two reset result screens reuse the PIN entry
 * screen's view model, scoped to that screen's back stack entry. That entry must still be on the
 * back stack when either result screen is shown.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navigation

import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinEvent
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.reset_password_error.HSIResetPasswordErrorScreen
import com.meldalio.tworld.hsi.more.change_reset_password.reset_password_success.HSIResetPasswordSuccessScreen
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Extension on NavGraphBuilder, so callers add this graph inside their own NavHost setup; the
 * controller is needed only to look up the PIN entry back stack entry.
 */
internal fun NavGraphBuilder.hsiChangeOrResetPasswordNavGraph(navHostController: NavHostController) {
    // Navigating to "changeGatewayPassword" lands on "enter_current_admin_password" as the graph's
    // start destination.
    navigation(
        startDestination = "enter_current_admin_password",
        route = "changeGatewayPassword"
    ) {

        // Neither a back press nor a tap outside dismisses this dialog.
        dialog(
            route = "EXIT_FLOW_CONFIRMATION_DIALOG",
            dialogProperties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
        ) {
            enterCurrentPasswordDialogContent()
        }

        addTlifeComposable(
            route = "enter_current_admin_password",
        ) {
            enterCurrentPasswordScreenContent()
        }

        // current_password travels as a path segment of the route string, so callers build routes
        // like "enter_new_password/abc".
        addTlifeComposable(
            route = "enter_new_password/{current_password}",
            arguments = listOf(
                navArgument(
                    name = "current_password"
                ) {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        ) {
            enterNewPasswordScreenContent()
        }

        addTlifeComposable(
            route = "password_change_success",
        ) {
            changePasswordSuccessScreenContent()
        }

        addTlifeComposable(
            route = "password_change_error",
        ) {
            changePasswordErrorScreenContent()
        }

        // Both arguments are query parameters, so "forgot_password" alone still matches and each
        // value falls back to an empty string.
        addTlifeComposable(
            route = "forgot_password?routerUniqueId={routerUniqueId}&routerType={routerType}",
            arguments = listOf(
                navArgument(
                    name = "routerUniqueId"
                ) {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument(
                    name = "routerType"
                ) {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        ) {
            forgotPasswordScreenContent()
        }

        addTlifeComposable(
            route = "forgot_password_enter_pin"
        ) {
            enterPinScreenContent()
        }

        // The empty BackHandler below consumes the system back press, so the user cannot pop back
        // to the PIN screen from here.
        addTlifeComposable(
            route = "reset_password_success"
        ) { entry ->
            BackHandler { /* Prevent going back */ }
            // Shares the view model of the PIN entry screen
            val parentEntry = remember(entry) {
                // Keyed on entry so the lookup runs once per composition of this destination;
                // getBackStackEntry throws IllegalArgumentException if the PIN route is no longer
                // on the back stack.
                navHostController.getBackStackEntry("forgot_password_enter_pin")
            }
            // Scoping to the PIN entry's store returns the same view model instance that screen
            // used, so its state carries over.
            val viewModel: HSIEnterPinViewModel = hiltViewModel(
                viewModelStoreOwner = parentEntry
            )
            // Collection pauses while the lifecycle is below STARTED.
            val uiState by viewModel.state.collectAsStateWithLifecycle()

            HSIResetPasswordSuccessScreen(
                onContinueClicked = { viewModel.onEvent(HSIEnterPinEvent.OnContinueClicked) },
                state = uiState
            )
        }

        // Unlike the success route, no BackHandler is installed here, so back navigation works
        // normally.
        addTlifeComposable(
            route = "reset_password_error"
        ) { entry ->
            // Shares the view model of the PIN entry screen
            val parentEntry = remember(entry) {
                navHostController.getBackStackEntry("forgot_password_enter_pin")
            }
            val viewModel: HSIEnterPinViewModel = hiltViewModel(
                viewModelStoreOwner = parentEntry
            )

            val uiState by viewModel.state.collectAsStateWithLifecycle()

            // Events are forwarded straight to the shared view model, so actions taken here change
            // the state the PIN screen also reads.
            HSIResetPasswordErrorScreen(
                state = uiState,
                onEvent = viewModel::onEvent
            )
        }

        addTlifeComposable(
            route = "enter_default_password"
        ) {
            enterDefaultPasswordScreenContent()
        }

        addTlifeComposable(
            route = "change_password_after_reset",
        ) {
            changePasswordAfterResetScreenContent()
        }
    }
}
