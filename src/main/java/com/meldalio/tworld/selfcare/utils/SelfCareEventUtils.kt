/*
 * Holds event names and attribute keys for the self-care screens as string constants, one nested
 * object per screen or concern. Nothing here sends or checks an event, and the values are plain
 * literals with no validation.
 */
package com.meldalio.tworld.selfcare.utils

object SelfCareEventUtils {

    /**
     * Values are mostly single names, while the plan, account activity and devices taps are
     * written as MyAccount:Section.
     */
    object MyAccountScreenEvents {
        const val EVENT_MY_ACCOUNT_NOTIFICATION_TAPPED_NO = "Notification_Click"

        const val EVENT_MY_ACCOUNT_SELF_CARE_DETAILS_TAPPED_NO = "MyAccount"

        const val EVENT_MY_ACCOUNT_SELF_CARE_PLAN_TAPPED_NO = "MyAccount:MyPlan"

        const val EVENT_MY_ACCOUNT_SELF_CARE_ACC_ACTIVITY_TAPPED_NO = "MyAccount:AccountActivity"

        const val EVENT_MY_ACCOUNT_SELF_CARE_DEVICES_TAPPED_NO = "MyAccount:MyDevice"

        const val EVENT_MY_ACCOUNT_ONTOP_OFFER_TAPPED_NO = "OnTop_Offer"

        const val EVENT_MY_ACCOUNT_UPDATE_DATA_TAPPED_NO = "Update_Data"

        const val EVENT_MY_ACCOUNT_PRIVACY_POLICY_TAPPED_NO = "Privacy_Policy"

        const val EVENT_MY_ACCOUNT_TERMS__AND_CONDITIONS_TAPPED_NO = "Terms__and_Conditions"

        const val EVENT_MY_ACCOUNT_IMPRINT_TAPPED_NO = "Imprint"

        const val EVENT_MY_ACCOUNT_ESTUDIO_TAPPED_NO = "EStudio"
    }

    object PlanSummaryScreenEvents {
        const val EVENT_PLAN_SUMMARY_PAGE_LAUNCHED_NO = "MyPlan"

        /**
         * Unlike its neighbours, this value contains a space rather than an underscore.
         */
        const val EVENT_PLAN_SUMMARY_UPGRADE_PLAN_TAPPED_NO = "Change plan"

        const val EVENT_PLAN_SUMMARY_SELF_CARE_MY_ACCOUNT_PAGE_LAUNCHED_NO = "Self_Care_My_Account"

        /**
         * Equal to EVENT_ACCOUNT_ACTIVITY_PDF_DOWNLOADED_NO, so only the constant used
         * distinguishes the two screens.
         */
        const val EVENT_PLAN_SUMMARY_PDF_DOWNLOADED_NO = "Download"
    }

    object AccountActivityScreenEvents {
        const val EVENT_ACCOUNT_ACTIVITY_PAGE_LAUNCHED_NO = "AccountActivity"

        const val EVENT_ACCOUNT_ACTIVITY_PDF_DOWNLOADED_NO = "Download"

        const val EVENT_ACCOUNT_ACTIVITY_COMMITMENT_RN_DETAILS_TAPPED_NO = "Commitment_Page"

        /**
         * Follows the Screen:Action form, with a space inside the action.
         */
        const val EVENT_ACCOUNT_ACTIVITY_CONTINUE_TO_PAYMENT_TAPPED_NO = "AccountActivity:Continue to Payment"
    }

    object PlansTabScreenEvents {
        const val EVENT_PLANS_TAB_PAGE_LAUNCHED_NO = "MyPlans"

        const val EVENT_PLANS_TAB_PLAN_CARD_TAPPED_NO = "Plan_Card"
    }

    object DevicesTabScreenEvents {
        const val EVENT_DEVICES_TAB_PAGE_LAUNCHED_NO = "MyDevices"

        const val EVENT_DEVICES_TAB_DEVICE_CARD_TAPPED_NO = "DeviceCard"
    }

    object DeviceDetailsScreenEvents {
        const val EVENT_DEVICE_DETAILS_PAGE_LAUNCHED_NO = "DeviceDetails"

        const val EVENT_DEVICE_DETAILS_PAGE_ESTUDIO = "Estudio"
    }

    object DeviceDetailEvent

    /**
     * All three values share the AccountActivityFilter: prefix followed by the control name.
     */
    object AccountActivityFilterScreenEvents {
        const val EVENT_ACCOUNT_ACTIVITY_BACK_CLICKED = "AccountActivityFilter:Back"
        const val EVENT_ACCOUNT_ACTIVITY_FILTER_RESET_CLICKED = "AccountActivityFilter:Reset"
        const val EVENT_ACCOUNT_ACTIVITY_FILTER_APPLY_CLICKED = "AccountActivityFilter:Apply"
    }

    /**
     * Events not tied to one screen; the retry value uses the same Screen:Action form.
     */
    object CommonEvents {
        const val EVENT_LANDED_FROM_HOME_PAGE = "Landed from Home Page"
        const val EVENT_NO_INTERNET_RETRY_CLICKED = "No_Internet_Screen:Retry"
        const val EVENT_BACK_CLICKED = "Back"
    }

    object ErrorHandlingEvents {
        const val EVENT_ERROR_HANDLING = "Error_Handling:ErrorAlert"
    }

    /**
     * Keys and one value for event attributes rather than event names;
     * ATTR_PAGE_ORIGINATED_FROM_VALUE holds a value for the originatedFromPage key.
     */
    object AttributesKeys {
        const val ATTR_PAGE_ORIGINATED_FROM_KEY = "originatedFromPage"
        const val ATTR_PAGE_ORIGINATED_FROM_VALUE = "Dashboard"
        const val ATTR_PAGE_NAME_SCREEN = "Screen"
    }
}
