/*
 * Registers the scam-shield screens as composable destinations on a navigation graph, each through
 * addTlifeComposable with a route taken from ScamShieldNavigationBase, except the onboarding
 * entry, which uses a literal string. Each content lambda receives the back-stack entry `it` and
 * passes it straight to its screen or singleton content. Screens that read arguments declare them
 * here so the navigation library can parse them from the route. As an extension on
 * NavGraphBuilder, it is meant to be called inside a graph-building block.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Destinations are added either by a ScamShieldNavigationBase entry's route or by its destination,
 * and every destination below that declares an argument list uses destination.
 */
fun NavGraphBuilder.addScamShieldScreens() {

    addTlifeComposable(ScamShieldNavigationBase.landingPageScreen.route) {
        ScamShieldNavGraphSingleton3.content(it)
    }

    addTlifeComposable(ScamShieldNavigationBase.showAllCallActivityScreen.destination) {
        ScamShieldNavGraphSingleton2.content(it)
    }

    addTlifeComposable(ScamShieldNavigationBase.deleteCallLogScreen.route) {
        DeleteCallLogRoute(it)
    }

    addTlifeComposable(
        route = ScamShieldNavigationBase.callDetailScreen.destination,
        arguments = listOf(
            navArgument("CALLER_DETAIL") {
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
    ) {
        CallDetailRoute(it)
    }

    addTlifeComposable(ScamShieldNavigationBase.globalSearchScreen.route) {
        GlobalSearchRoute(it)
    }

    addTlifeComposable(ScamShieldNavigationBase.reverseNumberLookupScreen.route) {
        ReverseNumberLookupRoute(it)
    }

    addTlifeComposable(ScamShieldNavigationBase.categoryManagerScreen.route) {
        CategoryManagerNavEntry(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.manageListScreen.destination,
        arguments = listOf(
            navArgument("tab_selected") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        ManageListNavEntry(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.addCallerScreen.destination,
        arguments = listOf(
            navArgument("tab_selected") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("SCREEN_NAME") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        AddCallerNavEntry(it)
    }

    // This route is a literal rather than a ScamShieldNavigationBase entry, so any navigation to
    // this screen has to use this exact string.
    addTlifeComposable(
        "scamshield"
    ) {
        OnboardingNavEntry(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.callerIdScreen.route
    ) {
        ScamShieldNavGraphSingleton4.content(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.manageSettingsScreen.route
    ) {
        ComposableSingletonsScamShieldNavGraphKt.scamShieldNavLambda9(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.legalNoticeScreen.route
    ) {
        ScamShieldNavGraphSingleton5.content(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.myAccountPremiumScreen.destination,
        arguments = listOf(
            navArgument("activation_type") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) {
        ScamShieldNavGraphSingleton6.content(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.myAccountBasicScreen.route
    ) {
        ComposableSingletonsScamShieldNavGraphKt.scamShieldNavLambda7(it)
    }

    addTlifeComposable(
        ScamShieldNavigationBase.notificationScreen.route
    ) {
        ComposableSingletonsScamShieldNavGraphKt.scamShieldNavLambda8(it)
    }
}
