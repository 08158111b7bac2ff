/*
 * Turns each emitted NavigationCommand into an action on the NavHostController: popping or
 * rebuilding the back stack, raising a permission dialog flag, or opening the system settings
 * screen. The destination string picks the branch. Any string that no branch matches is navigated
 * to directly, along with the command's own navOptions. An empty destination does nothing.
 * Exceptions thrown by an action are logged and swallowed, so one bad command does not end the
 * collection that feeds later commands.
 */
package com.valsaro.core.ui.common

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.navOptions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationCommand
import com.valsaro.core.ui.common.BaseActivity.Companion.addMainRoutes
import com.valsaro.core.ui.common.BaseActivity.Companion.findComposeDestination
import com.valsaro.core.ui.common.BaseActivity.Companion.popBackStackAboveRoot
import com.valsaro.core.ui.common.BaseActivity.Companion.popToCurrentDestination
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * The two MutableState flags are the only output besides navigation. This collector only ever sets
 * them to true, so whatever shows the dialogs reads them and is left to reset them.
 */
@OptIn(ExperimentalPermissionsApi::class)
class NavigationCommandCollector<T>(
    private val navController: NavHostController,
    private val activity: ComponentActivity,
    private val corePreference: ICorePreference,
    private val locationPermissionState: MultiplePermissionsState,
    private val notificationPermissionState: MultiplePermissionsState,
    private val context: Context,
    private val locationDialogState: MutableState<Boolean>,
    private val notificationDialogState: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast runs before the try, so a value that is not a NavigationCommand throws
        // ClassCastException out of emit instead of being logged.
        val command = value as NavigationCommand
        try {
            Timber.d("Performing navigation for command: ${command.destination}")

            if(command.destination.isNotEmpty()) {
                when (command.destination) {
                    "pop_back_from_hsi" -> {
                        // Go back if home is already on the back stack, otherwise open it clearing the stack
                        val isHomePresent = navController.currentBackStack.value.any { backStackEntry ->
                            backStackEntry.destination is ComposeNavigator.Destination &&
                                    (backStackEntry.destination as ComposeNavigator.Destination).route.equals(
                                        "home", ignoreCase = true
                                    )
                        }
                        if(isHomePresent){
                            navController.popBackStack()
                        }else{
                            navController.navigate(
                                "home",
                                navOptions(
                                    NavigateToRouteClearingBackStackOptions(
                                        navController
                                    )
                                )
                            )
                        }
                    }

                    "open_home_post_logout" -> {
                        navController.addMainRoutes()
                        navController.navigate(route = "home",
                            navOptions = navOptions {
                                // The pop target is looked up when the options are built. If
                                // findComposeDestination returns null, the pop falls back to the
                                // "home" route itself.
                                val topLevelComposeDestination =
                                    activity.findComposeDestination(navController)
                                popUpTo(
                                    route = topLevelComposeDestination?.route
                                        ?: "home"
                                ) {
                                    // With inclusive true the target entry is removed too. With
                                    // saveState false its state is dropped, so the new "home"
                                    // starts fresh.
                                    inclusive = true
                                    saveState = false
                                }
                                launchSingleTop = true
                            })
                    }

                    "open_gov_block_screen" -> {
                        navController.addMainRoutes()
                        navController.navigate(route = "gov_user_blocked_screen",
                            navOptions = navOptions {
                                val topLevelComposeDestination =
                                    activity.findComposeDestination(navController)
                                // This is the same pop pattern as the logout branch, but it falls
                                // back to the blocked-screen route when no Compose destination is
                                // found.
                                popUpTo(
                                    route = topLevelComposeDestination?.route
                                        ?: "gov_user_blocked_screen"
                                ) {
                                    inclusive = true
                                    saveState = false
                                }
                                launchSingleTop = true
                            })
                    }

                    "locationpermission" -> {
                        Timber.d("Checking the possibility to display the permission dialog")
                        val shouldShowDialog = with(activity) {
                            // The dialog is skipped only when no rationale is due and auto-login
                            // is enabled. With rationale false and auto-login true it stays
                            // hidden. With rationale true it is shown whatever auto-login is set
                            // to.
                            if (!locationPermissionState.shouldShowRationale &&
                                corePreference.isAutoLoginEnabled()
                            ) {
                                false
                            } else {
                                true
                            }
                        }
                        if (shouldShowDialog) {
                            locationDialogState.value = true
                        }
                    }

                    "pushnotificationpermission" -> {
                        Timber.d("Checking the possibility to display the PN permission dialog")
                        Timber.d("Display the PN permission dialog")
                        // This branch has no condition, so the notification dialog flag is set on
                        // every such command.
                        notificationDialogState.value = true
                    }

                    "pop_up_to_current_with_navigate" -> navController.navigate(command.route) {
                        // This pops the current entry inclusively, so the new route replaces it.
                        // For example, a stack A, B with command route C ends as A, C. If the
                        // current route is null, nothing is popped.
                        navController.currentDestination?.route?.let {
                            popUpTo(route = it) {
                                inclusive = true
                            }
                        }
                        launchSingleTop = true

                    }

                    "android_device_settings" -> {
                        val intent = Intent(Settings.ACTION_SETTINGS).apply {
                            // Starting an activity from a Context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK. With the flag set, this call works with any
                            // Context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivity(intent)
                    }

                    "navigate_up" -> navController.navigateUp()

                    "clear_welcome_launch_home" -> {
                        // The stack is trimmed first, so "home" is pushed on top of the remaining
                        // root entry.
                        activity.popBackStackAboveRoot(navController)
                        navController.navigate("home")
                    }

                    "clear_connect" -> {
                        // clearBackStack only drops saved state kept for the "connect" route. The
                        // popBackStack that follows is what removes the visible current entry.
                        navController.clearBackStack("connect")
                        navController.popBackStack()
                    }

                    "close" ->{
                        navController.popBackStack()
                    }

                    "pop_back_clearing_last_screen" ->{
                        activity.popBackStackAboveRoot(navController)
                    }

                    "popbackupto" -> {
                        // Nothing happens when navOptions or its popUpToRoute is null. Inclusive
                        // and saveState are both false unless navOptions requests them.
                        command.navOptions?.popUpToRoute?.let { route ->
                            navController.popBackStack(
                                route,
                                command.navOptions?.isPopUpToInclusive() ?: false,
                                command.navOptions?.shouldPopUpToSaveState() ?: false
                            )
                        }
                    }

                    "pop_backstack_with_nav"->{
                        command.navOptions?.popUpToRoute?.let { route ->
                            navController.popBackStack(
                                route,
                                command.navOptions?.isPopUpToInclusive() ?: false,
                                command.navOptions?.shouldPopUpToSaveState() ?: false
                            )
                        }
                    }
                    "welcome?parameters={parameters}"->{
                        // The current destination is handled by popToCurrentDestination first. The
                        // navigation then uses the literal pattern string as its route, not
                        // command.route.
                        activity.popToCurrentDestination(navController)
                        navController.navigate(command.destination)
                    }
                    else -> {
                        // command.navOptions may be null here, and then navigation uses default
                        // options. A route that is not in the graph throws, and the catch below
                        // handles it.
                        navController.navigate(command.destination, command.navOptions)
                    }
                }
            }
        } catch (exception: Exception) {
            // Catching here keeps the exception out of the flow, so the upstream collection keeps
            // running for later commands.
            Timber.e(exception)
        }
    }
}
