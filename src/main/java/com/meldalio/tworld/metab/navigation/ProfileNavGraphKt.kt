package com.meldalio.tworld.metab.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.feature.walletpass.navgraph.addWalletPassGraph

fun NavGraphBuilder.addProfileNavGraph() {
    // Navigating to this nested graph's route opens the profile screen as its start destination,
    // and every route below is registered only inside this graph.
    navigation(
        route = "NavGraphRouteProfile",
        startDestination = NavigationBase.profileScreen.destination,
    ) {
        addTlifeComposable(
            route = NavigationBase.profileScreen.destination,
        ) {
            MeTabScreen()
        }

        addTlifeComposable(
            route = NavigationBase.accountProfile.destination,
        ) {
            MeTabAccountProfileScreen(
                screen = Screen.ProfileDetail,
            )
        }

        addTlifeComposable(
            route = NavigationBase.meTabSetting.destination,
        ) {
            SettingsRootController()
        }


        addTlifeComposable(
            route = NavigationBase.kidsWatchTour.destination,
        ) {
            KidwatchTourScreen()
        }

        addTlifeComposable(
            route = NavigationBase.meHelpFaq.destination,
        ) {
            FaqScreen()
        }

        addTlifeComposable(
            route = NavigationBase.dataPrivacy.destination,
        ) {
            DataPrivacyScreen()
        }

        addTlifeComposable(
            route = NavigationBase.deleteKidsWatchProfile.destination,
        ) {
            DeleteKidsWatchProfileScreen()
        }

        addTlifeComposable(
            route = NavigationBase.quickTours.destination,
        ) {
            QuickTipsTourScreen()
        }

        addTlifeComposable(
            route = NavigationBase.helpSettings.destination,
        ) {
            HelpSetting()
        }

        addTlifeComposable(
            route = NavigationBase.meHelpQuarara.destination,
        ) {
            CobrowsingScreen()
        }

        addTlifeComposable(
            route = NavigationBase.meSyncupMsisdn.destination,
        ) {
            MeSyncUpMsisdnScreen()
        }

        addTlifeComposable(
            route = NavigationBase.aboutScreen.destination,
        ) {
            AboutScreen()
        }

        addTlifeComposable(
            route = NavigationBase.customerSupport.destination,
        ) {
            CustomerSupportScreen()
        }

        // The menu type is an optional query argument (route?SETTING_ACCOUNT_MENU_TYPE=value).
        // When it is omitted, the screen receives the billingAndPayments destination string
        // itself.
        addTlifeComposable(
            route = NavigationBase.billingAndPayments.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.billingAndPayments.destination}"
                }
            ),
        ) {
            BillingAndPayments()
        }
        // This uses the same optional menu type argument as billing, defaulting to the security
        // settings destination string.
        addTlifeComposable(
            route = NavigationBase.securitySettings.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.securitySettings.destination}"
                }
            ),
        ) {
            SecuritySettingsScreen()
        }

        // The menu type defaults to the permissions and controls destination string when the query
        // is absent.
        addTlifeComposable(
            route =  NavigationBase.permissionsAndControls.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.permissionsAndControls.destination}"
                }
            ),
        ) {
            PermissionsScreen()
        }

        // The menu type defaults to the device settings destination string when the query is
        // absent.
        addTlifeComposable(
            route = NavigationBase.deviceSettings.destination + "?SETTING_ACCOUNT_MENU_TYPE={SETTING_ACCOUNT_MENU_TYPE}",
            arguments = listOf(
                navArgument("SETTING_ACCOUNT_MENU_TYPE") {
                    type = NavType.StringType
                    defaultValue = "${NavigationBase.deviceSettings.destination}"
                }
            ),
        ) {
            DeviceSettingsScreen()
        }

        addTlifeComposable(
            route = NavigationBase.notificationSettings.destination,
        ) {
            NotificationContentScreen()
        }

        // Wallet pass destinations are added as part of this nested graph.
        addWalletPassGraph()
        addTlifeComposable(route = NavigationBase.debugConfigurations.destination) {
            DebugSettingsScreen()
        }

        // SETTING_TYPE is optional, so navigating to the bare destination still matches this
        // route.
        addTlifeComposable(
            route = NavigationBase.notificationDetails.destination + "?SETTING_TYPE={SETTING_TYPE}",
            arguments = listOf(
                navArgument("SETTING_TYPE") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            ),
        ) {
            NotificationDetailsScreen()
        }

        addWalletPassGraph()
    }
}
