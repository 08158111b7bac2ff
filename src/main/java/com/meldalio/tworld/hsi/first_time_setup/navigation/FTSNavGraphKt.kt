/*
 * Registers the first-time-setup screens in a navigation graph by passing each route string, with
 * any typed arguments, to addTlifeComposable and calling a destination function with the lambda's
 * argument. Routes that take parameters declare them as query placeholders plus matching
 * navArgument entries, so callers can leave any of them out and get the declared defaults. Callers
 * must use these route names exactly for navigation to resolve.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Must run inside a NavGraphBuilder block; until it has run, none of these routes exist in the
 * graph.
 */
internal fun NavGraphBuilder.addFtsDestinations() {
    // The "?name={name}" form makes each parameter optional. For example, "fts_landing" alone
    // yields both flags as false, while "fts_landing?isCalledFromMeTab=true" sets only that one.
    addTlifeComposable(
        "fts_landing"+"?shouldFinishOnBackPress={shouldFinishOnBackPress}"+"&isCalledFromMeTab={isCalledFromMeTab}",
        listOf(
            navArgument("shouldFinishOnBackPress") {
                defaultValue = false
                type = NavType.BoolType
            },
            navArgument("isCalledFromMeTab") {
                defaultValue = false
                type = NavType.BoolType
            }
        ),
    ) {
        FTSLandingNavContent(it)
    }
    addTlifeComposable("fts"+"?shouldShowCachedGateways={shouldShowCachedGateways}" +
            "&isNoInternetMode={isNoInternetMode}" + "&isCalledFromMeTab={isCalledFromMeTab}",
        arguments = listOf(
            navArgument("shouldShowCachedGateways") {
                defaultValue = false
                type = NavType.BoolType
            },
            navArgument("isNoInternetMode") {
                // Unlike the other flags, this one defaults to true, so a plain "fts" route opens
                // with isNoInternetMode set unless the caller passes false explicitly.
                defaultValue = true
                type = NavType.BoolType
            },
            navArgument("isCalledFromMeTab") {
                defaultValue = false
                type = NavType.BoolType
            }
        )) {
        FTSChooseGatewayNavContent(it)
    }
    addTlifeComposable(
        "fts_inbox_contents" + "?routerType={routerType}",
        listOf(navArgument("routerType") {
            // Declared nullable with a null default, so an omitted routerType reaches
            // FTSInboxContentsRoute as null rather than as a string.
            nullable = true
            type = NavType.StringType
            defaultValue = null
        })
    ) {
        FTSInboxContentsRoute(it)
    }
    // Routes without placeholders take no arguments; appending a query string to them will not
    // match these patterns.
    addTlifeComposable("fts_lets_connect_to_gateway") {
        FTSLetsConnectRoute(it)
    }
    addTlifeComposable("fts_scan_qr_code") {
        FTSScanQRCodeRoute(it)
    }
    addTlifeComposable("fts_capture_qr_code") {
        FTSNavGraphLambda23(it)
    }
    addTlifeComposable("fts_scan_qr_code_permission_denied") {
        FTSNavGraphLambda24(it)
    }
    addTlifeComposable("fts_scan_qr_code_failed") {
        FTSNavGraphLambda25(it)
    }
    addTlifeComposable("fts_enter_admin_password") {
        FTSNavGraphLambda26(it)
    }
    addTlifeComposable("fts_join_wifi_enter_credentials") {
        FTSJoinWifiEnterCredentialsDestination(it)
    }
    addTlifeComposable("fts_connect_to_power") {
        ftsConnectToPowerDestination(it)
    }
    addTlifeComposable("fts_awaiting_gateway_restart") {
        ftsAwaitGatewayRestartDestination(it)
    }
    addTlifeComposable("fts_awaiting_gateway_upgrade") {
        ftsAwaitGatewayUpgradeDestination(it)
    }
    addTlifeComposable("fts_bluetooth_permission") {
        ftsBluetoothPermissionDestination(it)
    }
    addTlifeComposable("fts_bluetooth_connection_failed") {
        BluetoothConnectionFailedScreenEntry(it)
    }
    addTlifeComposable("fts_wifi_permission") {
        FTSWifiPermissionScreenEntry(it)
    }
    addTlifeComposable(
        "fts_connecting_to_gateway" + "?isForBluetooth={isForBluetooth}",
        listOf(navArgument("isForBluetooth") {
            defaultValue = false
            type = NavType.BoolType
        })
    ) {
        ConnectingToGatewayScreenEntry(it)
    }
    addTlifeComposable(
        "fts_connect_to_wifi_manually" + "?hasUserDenied={hasUserDenied}" + "&nextRoute={nextRoute}",
        listOf(navArgument("hasUserDenied") {
            defaultValue = false
            type = NavType.BoolType
        }, navArgument("nextRoute") {
            // The default is the route registered below for FTSCustomiseWifiNavContent. Because
            // nextRoute travels as a query value, a caller-supplied route containing its own "?"
            // or "&" must be URL-encoded to arrive as a single argument.
            defaultValue = "fts_customise_wifi_network"
            type = NavType.StringType
        })
    ) {
        FTSConnectWifiNavContent(it)
    }
    addTlifeComposable("fts_customise_wifi_network") {
        FTSCustomiseWifiNavContent(it)
    }
    addTlifeComposable("fts_wifi_updates_in_progress") {
        WifiUpdateInProgressDestination(it)
    }
    addTlifeComposable("fts_change_admin_password") {
        ChangeAdminPasswordDestination(it)
    }
    addTlifeComposable("fts_wan_strength") {
        WanStrengthPoorDestination(it)
    }
    addTlifeComposable("fts_whats_a_good_spot") {
        WhatAGoodSpotDestination(it)
    }
    addTlifeComposable("fts_success") {
        FTSSuccessDestination(it)
    }
    addTlifeComposable("fts_you_r_all_set_success") {
        FTSYouAreAllSetSuccessDestination(it)
    }
    addTlifeComposable(
		"fts_you_r_all_set_enter_admin_password" + "?routerUniqueId={routerUniqueId}",
        arguments = listOf(navArgument("routerUniqueId") {
            // StringType without nullable means an omitted routerUniqueId arrives as an empty
            // string, never null.
            defaultValue = ""
            type = NavType.StringType
        })
    ) {
        FTSYouAreAllSetEnterAdminPasswordDestination(it)
    }
}
