/*
 * Builds one BaseNavigationCommand per scam-shield screen, each pairing a destination pattern with
 * a route taken from the ScreenName constants. Most screens use the same plain string for both
 * fields. The call detail, manage list, add caller and premium account screens append brace
 * placeholders to the destination and declare a navArgument with a matching name for each one. The
 * landing page has two commands, the second carrying NavOptions that clear the back stack before
 * the screen opens.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.valsaro.core.navigation.BaseNavigationCommand

/**
 * As a Kotlin object, every command here is created once, on first access to
 * ScamShieldNavigationBase, and the same instances are shared by all callers.
 */
object ScamShieldNavigationBase {
    /**
     * Destination and route are the same string, so this screen takes no arguments.
     */
    val landingPageScreen = BaseNavigationCommand(
        destination = ScreenName.LANDING_PAGE_SCREEN,
        route = ScreenName.LANDING_PAGE_SCREEN,

        )


    // Pops everything up to and including the scamshield graph
    val landingPageScreenWithOptions = BaseNavigationCommand(
        destination = ScreenName.LANDING_PAGE_SCREEN,
        route = ScreenName.LANDING_PAGE_SCREEN,
        navOptions = NavOptions.Builder()
            .setPopUpTo("scamshield", true)
            .setLaunchSingleTop(false)
            .build()
    )


    /**
     * A concrete route fills the three placeholders in order, e.g. caller "a", call "b", lookup
     * "c" gives scam_shield_call_detail_screen/a/b/c; each value is a whole path segment, so a
     * value containing "/" adds segments and no longer matches this pattern.
     */
    val callDetailScreen = BaseNavigationCommand(
        destination = "${ScreenName.CALL_DETAIL_SCREEN}/{CALLER_DETAIL}/{SINGLE_CALLER_CALL_DETAIL}/{lookup_data}",
        route = ScreenName.CALL_DETAIL_SCREEN,
        arguments = listOf(
            navArgument("CALLER_DETAIL") {
                type = NavType.StringType
                defaultValue = ""
                // Nullable, so this argument may carry null, with an empty string as its default.
                nullable = true
            },
            navArgument("SINGLE_CALLER_CALL_DETAIL") {
                type = NavType.StringType
                defaultValue = ""
                // Unlike its two neighbours, this argument may not be null, though it keeps the
                // same empty-string default.
                nullable = false
            },
            navArgument("lookup_data") {
                type = NavType.StringType
                defaultValue = ""
                // Follows the same nullable, empty-default rule as CALLER_DETAIL.
                nullable = true
            }
        )
    )

    val globalSearchScreen = BaseNavigationCommand(
        destination = ScreenName.GLOBAL_SEARCH_SCREEN,
        route = ScreenName.GLOBAL_SEARCH_SCREEN,

        )


    /**
     * This command and rnlScreen use different ScreenName values, so they are two separate routes.
     */
    val reverseNumberLookupScreen = BaseNavigationCommand(
        destination = ScreenName.REVERSE_NUMBER_LOOKUP,
        route = ScreenName.REVERSE_NUMBER_LOOKUP,)

    val deleteCallLogScreen = BaseNavigationCommand(
        destination = ScreenName.DELETE_CALL_LOG_SCREEN,
        route = ScreenName.DELETE_CALL_LOG_SCREEN,
    )
    val blocklistScreen = BaseNavigationCommand(
        destination = ScreenName.BLOCKLIST_SCREEN,
        route = ScreenName.BLOCKLIST_SCREEN,
        )

    val rnlScreen = BaseNavigationCommand(
        destination = ScreenName.RNL_SCREEN,
        route = ScreenName.RNL_SCREEN,
        )

    val categoryManagerScreen = BaseNavigationCommand(
        destination = ScreenName.CATEGORY_MANAGER_SCREEN,
        route = ScreenName.CATEGORY_MANAGER_SCREEN,
    )

    val showAllCallActivityScreen = BaseNavigationCommand(
        destination = ScreenName.SHOW_ALL_CALL_ACTIVITY_SCREEN,
        route = ScreenName.SHOW_ALL_CALL_ACTIVITY_SCREEN,
    )


    /**
     * tab_selected has no default and is non-nullable, so every navigation here must supply it,
     * e.g. scam_shield_manage_list_screen/<tab>.
     */
    val manageListScreen = BaseNavigationCommand(
        destination = "${ScreenName.MANAGE_LIST_SCREEN}/{tab_selected}",
        route = ScreenName.MANAGE_LIST_SCREEN,
        arguments = listOf(
            navArgument("tab_selected") {
                type = NavType.StringType
                nullable = false
            }
        )
    )

    /**
     * Two required segments in fixed order, tab first and then SCREEN_NAME; a built route with
     * them swapped passes each value under the other's name.
     */
    val addCallerScreen = BaseNavigationCommand(
        destination = "${ScreenName.ADD_CALLER_SCREEN}/{tab_selected}/{SCREEN_NAME}",
        route = ScreenName.ADD_CALLER_SCREEN,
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
    )


    /**
     * The allowed, blocked and voice-mail add and delete commands that follow all take no
     * arguments; of the caller screens, only addCallerScreen above takes parameters.
     */
    val deleteCallerFromAllowedScreen = BaseNavigationCommand(
        destination = ScreenName.DELETE_CALLER_FROM_ALLOWED_SCREEN,
        route = ScreenName.DELETE_CALLER_FROM_ALLOWED_SCREEN,
    )

    val addCallerToBlockScreen = BaseNavigationCommand(
        destination = ScreenName.ADD_CALLER_TO_BLOCKED_SCREEN,
        route = ScreenName.ADD_CALLER_TO_BLOCKED_SCREEN,
    )

    val deleteCallerFromBlockedScreen = BaseNavigationCommand(
        destination = ScreenName.DELETE_CALLER_FROM_BLOCKED_SCREEN,
        route = ScreenName.DELETE_CALLER_FROM_BLOCKED_SCREEN,
    )

    val onBoardingScreen = BaseNavigationCommand(
        destination = ScreenName.ONBOARDING_SCREEN,
        route = ScreenName.ONBOARDING_SCREEN,
    )

    val manageSpamCategoryScreen = BaseNavigationCommand(
        destination = ScreenName.MANAGE_SPAM_CALL_CATEGORY_SCREEN,
        route = ScreenName.MANAGE_SPAM_CALL_CATEGORY_SCREEN,
    )

    val callerIdScreen = BaseNavigationCommand(
        destination = ScreenName.CALLER_ID_SCREEN,
        route = ScreenName.CALLER_ID_SCREEN,
    )

    /**
     * The ScreenName constant names for the voice-mail pair mix case, while their string values
     * are all lowercase.
     */
    val addCallerToVoiceMailScreen = BaseNavigationCommand(
        destination = ScreenName.ADD_CALLER_TO_VoiceMail_SCREEN,
        route = ScreenName.ADD_CALLER_TO_VoiceMail_SCREEN,
    )

    val deleteCallerFromVoiceMailScreen = BaseNavigationCommand(
        destination = ScreenName.DELETE_CALLER_FROM_VoiceMail_SCREEN,
        route = ScreenName.DELETE_CALLER_FROM_VoiceMail_SCREEN,
    )

    val manageSettingsScreen = BaseNavigationCommand(
        destination = ScreenName.MANAGE_SETTINGS_SCREEN,
        route = ScreenName.MANAGE_SETTINGS_SCREEN,
    )


    val notificationScreen = BaseNavigationCommand(
        destination = ScreenName.NOTIFICATION_SCREEN,
        route = ScreenName.NOTIFICATION_SCREEN,
    )

    /**
     * activation_type is required and non-nullable, whereas the basic account screen below takes
     * no arguments.
     */
    val myAccountPremiumScreen = BaseNavigationCommand(
        destination = "${ScreenName.MY_ACCOUNT_PREMIUM_SCREEN}/{activation_type}",
        route = ScreenName.MY_ACCOUNT_PREMIUM_SCREEN,
        arguments = listOf(
            navArgument("activation_type") {
                type = NavType.StringType
                nullable = false
            }
        )
    )

    val myAccountBasicScreen = BaseNavigationCommand(
        destination = ScreenName.MY_ACCOUNT_BASIC_SCREEN,
        route = ScreenName.MY_ACCOUNT_BASIC_SCREEN,
    )

    val legalNoticeScreen = BaseNavigationCommand(
        destination = ScreenName.LEGAL_NOTICE_SCREEN,
        route = ScreenName.LEGAL_NOTICE_SCREEN,
    )

}
