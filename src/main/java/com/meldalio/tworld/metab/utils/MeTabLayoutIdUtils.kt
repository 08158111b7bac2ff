/*
 * Groups string identifiers under nested classes of one internal object, read as
 * MeTabLayoutIdUtils.SettingIds.LOGOUT and so on. The values are plain strings, not Android R.id
 * integers. A lookup by one of them therefore matches only where exactly the same text is used as
 * a key or tag. Because the constants sit in companion objects, they are compile-time constants,
 * usable in when branches and annotation arguments.
 */
package com.meldalio.tworld.metab.utils

internal object MeTabLayoutIdUtils {

    class MeTabLayoutIds {
        companion object {
            /**
             * These values are snake_case except SUBCRIBED_SERVICE_RECYCLER_VIEW, which is
             * camelCase. Matching is exact, so the spelling and case of each value must be kept as
             * written.
             */
            const val LAYOUT_MAIN = "layout_main"
            const val LAYOUT_ME_TAB_ERROR = "layout_me_tab_error"
            const val ME_TAB_SWIPE_TO_REFRESH = "me_tab_swipe_to_refresh"
            const val SUBCRIBED_SERVICE_RECYCLER_VIEW = "subcribedServiceRecyclerView"
            const val ME_TAB_BILLS = "bills_layout"
            const val ME_TAB_MEMO = "me_tab_memo_layout"
            const val ME_TAB_OPEN_BILLS = "open_bills_layout"
            const val ME_TAB_PAYMENT = "payment_layout"
            const val ME_TAB_SERVICES = "services_layout"
            const val ME_TAB_PLACEHOLDER_SUB_CONTRACT ="subscription_devices_placholder"
        }
    }

    class ReusableLayoutIds {
        companion object {
            const val REUSABLE_ERROR_VIEW_LAYOUT = "reusable_error_view_layout"
            const val REUSABLE_ERROR_VIEW_ERROR_DESCRIPTION = "reusable_error_view_description"
        }
    }

    class SettingIds {
        companion object {
            /**
             * The first eight values equal the route keys in MeTabConstants, from PERSONALIZATION
             * through PAPER_BILL, including SB_USER_ALERTS. They are separate constants, so
             * changing one copy leaves the other unchanged.
             */
            const val PERSONALIZATION = "PERSONALIZATION"
            const val BILLING_ADDRESS = "BILLING_ADDRESS"
            const val USER_ALERTS = "SB_USER_ALERTS"
            const val SMART_HOME = "SMART_HOME"
            const val LEGAL_INFORMATION = "LEGAL_INFORMATION"
            const val ACCOUNTS_AND_INSTRUCTIONS = "ACCOUNTS_AND_INSTRUCTIONS"
            const val PAYMENT_DETAILS = "PAYMENT_DETAILS"
            const val PAPER_BILL = "PAPER_BILL"
            /**
             * The remaining ids mix naming styles. Most are lowercase and hyphenated, some carry a
             * settings-view- prefix, and WHAT_IS_BETTER_IN_APP uses underscores. Comparisons are
             * exact, so case and separators must stay as they are.
             */
            const val MANAGE_MY_DATA = "manage-my-data"
            const val MY_CONSENTS = "my-consents"
            const val WHAT_IS_BETTER_IN_APP = "what_is_better_in_app"
            const val DISPLAY_APP_VERSION = "settings-view-app-version"
            const val UPDATE_APP = "update-app"
            const val HELP = "settings-view-help"
            const val PAGE_ADDITIONAL_INFO = "page-additional-information"
            const val REPRINT_AGREEMENT = "reprint-agreement"
            const val CHANGE_PASSWORD = "settings-view-change-password"
            const val CHANGE_PIN = "settings-view-change-pin"
            const val FINGERPRINT = "settings-view-fingerprint-activation"
            const val REVOKE_ALL_PERMISSIONS = "revoke-all-permissions"
            const val NEWS_ENVIRONMENT = "settings-view-news-environment"
            const val ONLINE_BILL_ENVIRONMENT = "settings-view-online-bill-environment"
            const val LOGOUT = "settings-view-logout"
            const val CHANGE_LANGUAGE = "change-language"
            const val MARKETING_CENTRE = "marketing-centre"
            const val ADDITIONAL_INFO_ON_ACCOUNT = "additional-account-info"
        }
    }

    class MeSettingProfile {
        companion object {
            /**
             * These ids and the ones in the next group are snake_case, matching the style of the
             * MeTabLayoutIds group rather than SettingIds.
             */
            const val ME_SETTING_USER_ALERTS = "me_setting_user_alerts"
            const val ME_SETTING_DELETE_PROFILE_LAYOUT = "me_setting_delete_profile_layout"
        }
    }

    class MeSettingDeleteKidsWatchProfile {
        companion object {
            const val ME_SETTINGS_KIDS_WATCH_COACH_VIEW = "me_setting_kids_watch_coach_view"
            const val ME_SETTINGS_ALL_KIDS_WATCH_COACHMARK_CLOSE =
                "all_kids_watch_coachmark_close_tap"
            const val ME_SETTING_DELETE_ALL_KIDS_WATCH_BUTTON = "delete_all_kids_watch_button"
        }
    }
}
