/*
 * Holds the string identifiers that ScamShieldNavigationBase uses as the route, and as the
 * destination prefix, for each scam-shield screen.
 */
package com.meldalio.tworld.scamshield.navigation

/**
 * The class has no members of its own; all values sit in the companion object.
 */
class ScreenName {

    /**
     * Being const vals, these are compile-time strings, so they can appear inside the destination
     * string templates and are inlined at each use.
     */
    companion object {
        /**
         * Each value must differ from every other, since two commands sharing a route would match
         * the same destination.
         */
        const val LANDING_PAGE_SCREEN = "scam_shield_landing_page_screen"
        const val CALL_DETAIL_SCREEN = "scam_shield_call_detail_screen"
        const val GLOBAL_SEARCH_SCREEN = "scam_shield_global_search_screen"
        const val DELETE_CALL_LOG_SCREEN = "scam_shield_delete_call_log_screen"
        const val REVERSE_NUMBER_LOOKUP = "scam_shield_reverse_number_lookup"

        const val BLOCKLIST_SCREEN = "scam_shield_blocklist_screen"
        const val CATEGORY_MANAGER_SCREEN = "scam_shield_category_manager_screen"
        /**
         * This value lacks the scam_shield_ prefix that the others share; changing it, or any
         * value here, changes every route string built from it.
         */
        const val SHOW_ALL_CALL_ACTIVITY_SCREEN = "show_all_call_activity_screen"

        const val MANAGE_LIST_SCREEN = "scam_shield_manage_list_screen"
        const val DELETE_CALLER_FROM_ALLOWED_SCREEN = "scam_shield_delete_caller_from_allowed_screen"
        const val ADD_CALLER_TO_BLOCKED_SCREEN = "scam_shield_add_caller_to_blocked_screen"
        const val DELETE_CALLER_FROM_BLOCKED_SCREEN = "scam_shield_delete_caller_from_blocked_screen"

        const val ONBOARDING_SCREEN = "scam_shield_onboarding_screen"
        const val MANAGE_SPAM_CALL_CATEGORY_SCREEN = "scam_shield_manage_spam_call_category_screen"
        const val ADD_CALLER_SCREEN = "scam_shield_add_caller_screen"
        const val CALLER_ID_SCREEN = "scam_shield_caller_id_screen"
        const val ADD_CALLER_TO_VoiceMail_SCREEN = "scam_shield_add_caller_to_voice_mail_screen"
        const val DELETE_CALLER_FROM_VoiceMail_SCREEN = "scam_shield_delete_caller_from_voice_mail_screen"
        /**
         * RNL_SCREEN and REVERSE_NUMBER_LOOKUP hold different strings, so they name different
         * routes.
         */
        const val RNL_SCREEN = "scam_shield_rnl_screen"
        const val MANAGE_SETTINGS_SCREEN = "scam_shield_manage_settings_screen"
        const val NOTIFICATION_SCREEN = "scam_shield_notification_screen"
        const val MY_ACCOUNT_PREMIUM_SCREEN = "scam_shield_my_account_premium_screen"
        const val MY_ACCOUNT_BASIC_SCREEN = "scam_shield_my_account_basic_screen"
        const val LEGAL_NOTICE_SCREEN = "scam_shield_legal_notice_screen"
    }
}
