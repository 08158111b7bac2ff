/*
 * Holds analytics event names and attribute keys as string constants, each group in its own nested
 * class whose companion object carries the values, so callers write
 * MeTabEventUtils.CommonEvents.CHANGE_ADDON. The enclosing object is internal, which limits every
 * group to this module even though the nested classes are public. The values follow no single
 * convention: some are hyphenated lowercase, some are spaced title text, some are CamelCase and
 * one is dotted. Each must therefore be used exactly as written. No constant here refers to
 * another, so editing one value affects only its own uses.
 */
package com.meldalio.tworld.metab.utils

internal object MeTabEventUtils {

    /**
     * Each group class can be instantiated, but it holds no instance state. Its constants live
     * only in the companion object and are compile-time constants.
     */
    class ErrorHandlingEvent {
        companion object {
            const val PROFILE_PHOTO_NOT_FOUND = "ProfilePhotoMissing"
        }
    }

    class AttributesKeys {
        companion object {
            const val MAC_ADDRESS = "macAddress"
        }
    }

    class CommonEvents {
        companion object {
            const val CHANGE_ADDON = "Change Add-on"
            const val CHANGE_TARIFF = "Change Tariff"
            /**
             * This value is "my Services", which differs from the top-level MY_SERVICES
             * ("MyServices") in MeTabConstants. Inside this package an unqualified MY_SERVICES
             * resolves to the top-level one, so this constant must be written as
             * CommonEvents.MY_SERVICES.
             */
            const val MY_SERVICES = "my Services"
            const val PAGE_NAME_MY_ACCOUNT_BILL = "my Bills"
            const val PAGE_NAME_PERSONALIZATION = "Personalization"
            const val PAGE_NAME_MY_DEVICE = "my Device"
            const val VIEW_DETAILS = "View details"
        }
    }

    class ScamShieldWidgetEvents {
        companion object {
            const val WIDGET_SHOW_ALL_CTA_TAP = "scam-shield-widget-show-all-cta-tapped"
            const val WIDGET_BLOCKED_NO_DATA_TAP = "scam-shield-widget-blocked-no-data-tapped"
            const val WIDGET_BLOCKED_NUMBER_TAP = "scam-shield-widget-blocked-number-tapped"
        }
    }

    class PeopleAndDeviceCardEvent {

        companion object {

            const val SHOW_ALL_DEVICES = "ShowAllDevices"
            /**
             * This is the only dotted value in the file. The two neighbouring values use other
             * styles, so the three card-tap names cannot be derived from one another.
             */
            const val SHOW_ALL_DEVICES_WLAN = "cp.cardtap"
            const val SHOW_ALL_DEVICES_MSISDN = "zuhause-sdk-tariff-msisdn-cardtap"
            const val SHOW_ALL_CONNECTED_DEVICES = "linkfarm-mytab-all-connected-devices-tapped"
        }
    }

    class SettingEvent {

        companion object {
            const val SETTING_CATEGORY_TAP = "settings-tab-listitem"
            const val SETTING_CATEGORY_TAP_WHATS_BETTER = "WhatisBetterInApp_event"

        }
    }

    class HelpAndPrivacyEvent {
        companion object {
            const val PRIVACY_CENTER = "open_privacy_center"
            const val REPORT_AN_ISSUE_SCREEN_APPEARED = "just-report-an-issue-screen-appeared"
            const val REPORT_AN_ISSUE = "just-report-an-issue"
            /**
             * These four values are CamelCase, unlike the hyphenated and snake_case names above
             * them in the same group.
             */
            const val ISSUE_NUMBER = "IssueNumber"
            const val DATE_OF_ISSUE = "DateOfIssue"
            const val TIME_OF_ISSUE = "TimeOfIssue"
            const val TYPE_OF_ISSUE = "TypeOfIssue"


        }
    }

    class DeleteSyncUpProfileEvent {
        companion object {
            const val DELETE_SYNCUP_PROFILE_EVENT_TAP = "kw-delete-syncup-profile-tapped"
            /**
             * These two values contain spaces, unlike the hyphenated tap event above them. Any
             * text matched against them must keep the spaces.
             */
            const val DELETE_SYNCUP_PROFILE_EVENT = "delete syncup profile"
            const val DELETE_PROFILE_COMPLETED_EVENT = "delete profile completed"
        }
    }


    class LinkFarmCardEvent {
        companion object {
            const val LINK_FARM_NBA = "linkfarm-settings-nba-tapped"
            const val LINK_FARM_OUR_OFFERINGS = "linkfarm-settings-our-offerings-tapped"
        }
    }

    class ManageUnauthenticatedEvents {
        companion object {
            const val LOGGED_OUT_ME_TAB_APPEARED = "logged-out-me-tab-appeared"
            const val LOGIN_TAPPED = "logged-out-me-tab-login-tapped"
            const val IP_PROXY = "ip-proxy"
            const val LOGIN = "Login"
            const val MY_HOLIDAY = "my Holiday"
            const val CONSENT_STATUS = "Consent Status"
            const val LOGGED_OUT_BUTTON_TAPPED = "logged-out-button-tapped"

        }
    }

    class ManageMyDataEvent {
        companion object {
            /**
             * Although the value is written across two lines, it is a single string literal. The
             * constant is the full hyphenated text.
             */
            const val DOWNLOAD_REQUEST_SUBMITTED =
                "manage-my-data-download-personal-data-request-submitted"
            const val DOWNLOAD_REQUEST_CANCELLED =
                "manage-my-data-download-personal-data-request-cancelled"
            const val DOWNLOAD_ZIP_FILE =
                "manage-my-data-download-personal-data-download-zip-file-tapped"
        }
    }
    class ContactBookPermission {
        companion object {
            const val MY_CONTACT_BOOK_PAGE_APPEARED = "my-contact-book-page-appeared"
        }
    }

    class BenefitHubEvent {
        companion object {
            /**
             * This value mixes CamelCase with an underscore and stands apart from the hyphenated
             * names elsewhere in the file.
             */
            const val BENEFIT_HUB_NBA_CARD_TAP = "BenefitHub_showNBADetailPage"
        }
    }


}
