/*
 * Registers four standard-launch destinations with addTlifeComposable, each keyed by a route
 * pattern whose arguments are optional query parameters. Because every argument declares a
 * default, a caller can omit any of them, and the screen lambdas receive no parameters directly.
 */
package com.meldalio.tworld.hsi.standard_launch.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

fun NavGraphBuilder.hsiStandardLaunchNavGraph() {
    // Only this route accepts isFromNoInternetFTSFlow, so navigating to
    // "hsi_std_launch_auto_connect?routerUniqueId=abc" leaves both boolean flags false.
    addTlifeComposable(
        "hsi_std_launch_auto_connect?routerUniqueId={routerUniqueId}&isFromNoInternetFTSFlow={isFromNoInternetFTSFlow}&isCalledFromMeTab={isCalledFromMeTab}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                // The default value lets the routerUniqueId query parameter be left out of the
                // route.
                defaultValue = ""
            },
            navArgument("isFromNoInternetFTSFlow") {
                type = NavType.BoolType
                defaultValue = false
            },
            navArgument("isCalledFromMeTab") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) {
        AutoReconnectedScreen()
    }

    // This route accepts the same routerUniqueId and isCalledFromMeTab pair as auto-connect, but
    // not the no-internet flag.
    addTlifeComposable(
        "hsi_std_launch_manual_connect?routerUniqueId={routerUniqueId}&isCalledFromMeTab={isCalledFromMeTab}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("isCalledFromMeTab") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) {
        ManuallyReconnectedScreen()
    }

    // The in-progress route and the admin-password route below take only routerUniqueId.
    addTlifeComposable(
        "hsi_std_launch_connection_in_progress?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        WifiConnectionInProcessScreen()
    }

    addTlifeComposable(
        "hsi_std_launch_enter_admin_password?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        EnterAdminPasswordScreen()
    }
}
