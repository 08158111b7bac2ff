/*
 * Turns each route id emitted by the activity's navigation manager into a navigation action while
 * the lifecycle owner is at least CREATED. Bottom-tab routes switch tabs, saving and restoring
 * each tab's state. A fixed set of deep-link patterns show permission dialogs, pop the back stack
 * or reset to a starting screen, and any other id is navigated to directly. After handling, a
 * pending screenLabel produces one success or failure click event and is then cleared.
 */
package com.valsaro.core.ui.common

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.BaseActivity.Companion.isDeepLinkMatch
import com.valsaro.core.ui.common.BaseActivity.Companion.popBackStackAboveRoot
import com.valsaro.core.ui.common.BaseActivity.Companion.popToCurrentDestination
import com.valsaro.core.ui.common.BaseActivity.Companion.trackDeepLinkClick
import timber.log.Timber

suspend fun observeDeeplinkRoutes(
    lifecycleOwner: LifecycleOwner,
    activity: BaseActivity,
    navHostController: NavHostController,
    showLocationDialog: MutableState<Boolean>,
    showNotificationDialog: MutableState<Boolean>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        activity.navigationManager.routeFlow.collect { routeId ->
            Timber.d("Performing navigation for routeId: $routeId")
            try {
                if (NavigationManager.findBottomNavigationCommand(routeId) != null) {
                    Timber.d("Executing the bottom command: $routeId")
                    if (routeId == NavigationBase.homeTab.route) {
                        // Other tabs are pushed above home, as the popUpTo below shows, so popping
                        // back to home without removing it returns there and saves the popped
                        // tabs' state.
                        navHostController.popBackStack(routeId, inclusive = false, saveState = true)
                    } else {
                        // Clears everything above home while saving it, skips a duplicate when the
                        // tab is already on top, and restores the tab's previously saved state.
                        navHostController.navigate(routeId) {
                            popUpTo(NavigationBase.homeTab.route) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                } else {
                    // Only the first matching branch runs, so the order of the patterns decides
                    // which action wins if a route matches more than one.
                    when {
                        activity.isDeepLinkMatch(routeId, "locationpermission") -> showLocationDialog.value =
                            true

                        activity.isDeepLinkMatch(
                            routeId, "pushnotificationpermission"
                        ) -> showNotificationDialog.value = true

                        activity.isDeepLinkMatch(routeId, "close") -> navHostController.popBackStack()
                        activity.isDeepLinkMatch(
                            routeId, "pop_back_clearing_last_screen"
                        ) -> activity.popBackStackAboveRoot(navHostController)

                        activity.isDeepLinkMatch(
                            routeId, "welcome?parameters={parameters}"
                        ) -> {
                            activity.popToCurrentDestination(navHostController)
                            // Pop everything up to the graph's start destination
                            navHostController.navigate(routeId) {
                                // inclusive = true also removes the start destination itself, so
                                // the welcome route becomes the new bottom of the stack.
                                popUpTo(
                                    navHostController.graph.findStartDestination().id
                                ) { inclusive = true }
                            }
                        }

                        activity.isDeepLinkMatch(
                            routeId, "clear_welcome_launch_home"
                        ) -> {
                            activity.popToCurrentDestination(navHostController)
                            // Unlike the welcome branch, there is no popUpTo here, so home is
                            // pushed on top of whatever popToCurrentDestination left.
                            navHostController.navigate("home")
                        }

                        else -> {
                            // A route that matches no destination in the graph makes navigate
                            // throw IllegalArgumentException, which is caught below.
                            navHostController.navigate(routeId)
                        }
                    }
                }

                // Resetting screenLabel to null afterwards means each label is reported at most
                // once.
                if (activity.screenLabel != null) {
                    activity.trackDeepLinkClick(true, routeId)
                    activity.screenLabel = null
                }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException, such as an unknown route, is recorded as a failed
                // click before it is logged.
                if (activity.screenLabel != null) {
                    activity.trackDeepLinkClick(false, routeId)
                    activity.screenLabel = null
                }
                Timber.e(e)
            } catch (e: Exception) {
                // Other exceptions are only logged, and screenLabel stays set, so the next route
                // handled may report it.
                Timber.e(e)
            }
        }
    }
}
