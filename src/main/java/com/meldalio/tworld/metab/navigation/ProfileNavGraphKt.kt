/*
 * Builds a nested navigation graph for the profile area of the Me tab and registers one
 * destination per screen, each passing its lambda argument straight to the composable that renders
 * that screen. The billing, security, permissions and device settings routes share the optional
 * query argument SETTING_ACCOUNT_MENU_TYPE, whose default is the route's own destination. As a
 * result, the same argument reports which section was opened even when the caller adds no query.
 * Notification details take a separate optional SETTING_TYPE argument, and wallet-pass
 * destinations come from their own graph builder.
 */
package com.meldalio.tworld.metab.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.feature.quarara.navigation.QuararaStartDestination
import com.valsaro.feature.walletpass.navgraph.addWalletPassGraph

fun NavGraphBuilder.addProfileNavGraph() {
    // startDestination is the same value as the first route registered below, so entering
    // "NavGraphRouteProfile" opens the profile screen.
    navigation(
        route = "NavGraphRouteProfile",
        startDestination = NavigationBase.profileScreen.destination,
    ) {
        addTlifeComposable(
            route = NavigationBase.profileScreen.destination,
        ) {
            ProfileNavGraphComposable1(it)
        }

        addTlifeComposable(
            route = NavigationBase.accountProfile.destination,
        ) {
            ProfileNavGraphComposable12(it)
        }

        addTlifeComposable(
            route = NavigationBase.meTabSetting.destination,
        ) {
            ProfileNavGraphLambda13.meTabSettingsContent(it)
        }


        addTlifeComposable(
            route = NavigationBase.kidsWatchTour.destination,
        ) {
            ProfileNavGraphLambda14.quickTourContent(it)
        }

        addTlifeComposable(
            route = NavigationBase.meHelpFaq.destination,
        ) {
            ProfileNavGraphLambda15.faqContent(it)
        }

        addTlifeComposable(
            route = NavigationBase.dataPrivacy.destination,
        ) {
            ProfileNavGraphLambda16.dataPrivacyContent(it)
        }

        addTlifeComposable(
            route = NavigationBase.deleteKidsWatchProfile.destination,
        ) {
            ProfileNavGraphLambda17.deleteKidsAccountContent(it)
        }

        addTlifeComposable(
            route = NavigationBase.quickTours.destination,
        ) {
            `lambda-18`(it)
        }

        addTlifeComposable(
            route = NavigationBase.helpSettings.destination,
        ) {
            `lambda-19`(it)
        }

        addTlifeComposable(
            route = NavigationBase.meHelpQuarara.destination,
        ) {
            QuararaStartDestination(it)
        }

        addTlifeComposable(
            route = NavigationBase.meSyncupMsisdn.destination,
        ) {
            `lambda-2`(it)
        }

        addTlifeComposable(
            route = NavigationBase.aboutScreen.destination,
        ) {
            `lambda-3`(it)
        }

        addTlifeComposable(
            route = NavigationBase.customerSupport.destination,
        ) {
            `lambda-4`(it)
        }

        // The query part makes the argument optional. For example, navigating to the bare billing
        // destination gives SETTING_ACCOUNT_MENU_TYPE the default, while appending
        // "?SETTING_ACCOUNT_MENU_TYPE=x" gives "x".
        addTlifeComposable(
            route = NavigationBase.billingAndPayments.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    // The template only turns the destination into this string, so the default
                    // equals the base route without its query.
                    defaultValue = "${NavigationBase.billingAndPayments.destination}"
                }
            ),
        ) {
            ProfileNavGraphRoute5(it)
        }
        // This route follows the same pattern as billing, so the screen can tell that security
        // settings was the section opened.
        addTlifeComposable(
            route = NavigationBase.securitySettings.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.securitySettings.destination}"
                }
            ),
        ) {
            ProfileNavGraphRoute6(it)
        }

        // This route follows the same pattern, with its default set to the
        // permissions-and-controls destination.
        addTlifeComposable(
            route =  NavigationBase.permissionsAndControls.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.permissionsAndControls.destination}"
                }
            ),
        ) {
            ProfileNavGraphRoute7(it)
        }

        // This route follows the same pattern, with its default set to the device settings
        // destination.
        addTlifeComposable(
            route = NavigationBase.deviceSettings.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.deviceSettings.destination}"
                }
            ),
        ) {
            ProfileNavGraphRoute8(it)
        }

        addTlifeComposable(
            route = NavigationBase.notificationSettings.destination,
        ) {
            ProfileNavGraphRoute9(it)
        }

        // The wallet-pass destinations are added inside this nested graph, so they sit under the
        // profile graph route rather than the top-level graph.
        addWalletPassGraph()
        addTlifeComposable(route = NavigationBase.debugConfigurations.destination) {
            ProfileNavGraphComposable10(it)
        }

        // SETTING_TYPE is optional. When a caller omits it, the screen receives an empty string
        // rather than null.
        addTlifeComposable(
            route = NavigationBase.notificationDetails.destination + "?SETTING_TYPE={SETTING_TYPE}",
            arguments = listOf(
                navArgument("SETTING_TYPE") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            ),
        ) {
            ProfileNavGraphComposable11(it)
        }

        addWalletPassGraph()
    }
}
