package com.meldalio.tworld.scamshield.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import kotlinx.serialization.json.Json

fun NavGraphBuilder.addScamShieldScreens() {

    addTlifeComposable(ScamShieldNavigationBase.landingPageScreen.route) {
        ScamShieldLandingScreen()
    }

    addTlifeComposable(ScamShieldNavigationBase.showAllCallActivityScreen.route) {
        ScamShieldAllCallerActivityScreen()
    }

    addTlifeComposable(ScamShieldNavigationBase.deleteCallLogScreen.route) {
        ScamShieldDeleteCallLogScreen()
    }

    addTlifeComposable(
        route = ScamShieldNavigationBase.callDetailScreen.route,
        argumentList = listOf(
            navArgument("CALLER_DETAIL") {
                // The three detail arguments are all optional, so any one of the three payloads
                // can open the screen.
                type = NavType.StringType
                defaultValue = ""
                nullable = true
            },
            navArgument("SINGLE_CALLER_CALL_DETAIL") {
                type = NavType.StringType
                defaultValue = ""
                nullable = true
            },
            navArgument("lookup_data") {
                type = NavType.StringType
                defaultValue = ""
                nullable = true
            }
        ),
        content = { backStackEntry ->
            val callerDetailResponse: CallerDetailAPIResponse? = backStackEntry.arguments?.getString("CALLER_DETAIL")?.let { encoded ->
                    try {
                        // The target type comes from the declared type of callerDetailResponse. A
                        // malformed CALLER_DETAIL string gives null instead of crashing
                        // navigation.
                        Json.decodeFromString(encoded)
                    } catch (e: Exception) {
                        null
                    }
                }
            val singleCallerCallDetailResponse: SingleCallerCallDetailAPIResponse? =
                backStackEntry.arguments?.getString("SINGLE_CALLER_CALL_DETAIL")?.let { encoded ->
                    try {
                        // Same rule as CALLER_DETAIL: text that does not decode as
                        // SingleCallerCallDetailAPIResponse yields null.
                        Json.decodeFromString(encoded)
                    } catch (e: Exception) {
                        null
                    }
                }
            val callLog: String? = backStackEntry.arguments?.getString("lookup_data")
            val callLookUpItemApiEntry: CallerLookUpItemAPIEntry? =
                callLog?.let { Json.decodeFromString(it) }
            ScamShieldCallDetailScreen(
                callDetailResponse = callerDetailResponse,
                callLookUpItemApiEntry = callLookUpItemApiEntry,
                multiCallerResponse = singleCallerCallDetailResponse
            )
        }
    )

    addTlifeComposable(ScamShieldNavigationBase.globalSearchScreen.route) {
        ScamShieldGlobalScreen()
    }

    addTlifeComposable(ScamShieldNavigationBase.reverseNumberLookupScreen.route) {
        ReverseNumberLookupScreen()
    }

    addTlifeComposable(ScamShieldNavigationBase.categoryManagerScreen.route) {
        ScamShieldCategoryManagerScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.manageListScreen.route,
        argumentList = listOf(
            navArgument("tab_selected") {
                // This argument is non-nullable and has no default, so it is required. Every route
                // to this screen must supply tab_selected.
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        ScamShieldManageListScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.addCallerScreen.route,
        argumentList = listOf(
            navArgument("tab_selected") {
                // Both arguments are required. Navigation to this screen must fill in tab_selected
                // and SCREEN_NAME.
                type = NavType.StringType
                nullable = false
            },
            navArgument("SCREEN_NAME") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        ScamShieldAddCallerScreen(constraintLayout = FeatureApi.twCoreFeature.getConstraintLayout())
    }

    addTlifeComposable(
        "scamshield"
    ) {
        ScamShieldHomeScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.callerIdScreen.route
    ) {
        CallerIdScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.manageSettingsScreen.route
    ) {
        ScamShieldManageSettingsScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.legalNoticeScreen.route
    ) {
        LegalNoticeScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.myAccountPremiumScreen.route,
        argumentList = listOf(
            navArgument("activation_type") {
                // This argument is required, with no default, so every route to this screen must
                // carry activation_type.
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        MyAccountDetailsPremiumScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.myAccountBasicScreen.route
    ) {
        MyAccountDetailsBasicScreen()
    }

    addTlifeComposable(
        ScamShieldNavigationBase.notificationScreen.route
    ) {
        ScamShieldNotificationsScreen()
    }
}
