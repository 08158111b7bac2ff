/*
 * Holds string constants used as event actions, screen names and attribute keys for analytics
 * maps, plus one numeric version value. NPAnalyticsManager reads them when it builds its event
 * attribute maps.
 */
package com.valsaro.prospectexperience.presentation.analytics

class NPAnalyticsConstants {

    /**
     * Values written under the ACTION key; trackError, trackGoBack and the other helpers pick one
     * of these.
     */
    object EventAction {
        const val BUTTON_CLICK: String = "Button Click"
        const val SCREEN: String = "Screen"
        const val ERROR: String = "Error"
    }

    object ScreenName {
        const val SIM_LOCK_STATUS: String = "Phone Lock Status"
        const val ESIM_AVAILABLE: String = "eSIM Available"
        const val ERROR: String = "Error"
    }

    /**
     * Map keys, not values; every put in NPAnalyticsManager uses one of these as its key.
     */
    object Attribute {
        const val CHANNEL: String = "channel"
        const val ACTION: String = "action"
        const val LABEL: String = "label"
        const val SCREEN_NAME: String = "screen_name"
        const val CLICK_TO_ACTION: String = "click_to_action"
        const val PAGE_VIEW: String = "page_view"
        const val ERROR: String = "error"
        const val ERROR_CODE: String = "error_code"
        const val EVENT_VERSION: String = "event_version"
        const val SUB_CATEGORY: String = "sub_category"
        const val SUB_SECTION: String = "sub_section"
        /**
         * Unlike its neighbours this is an Int value rather than a key; NPAnalyticsManager stores
         * it under EVENT_VERSION.
         */
        const val NP_VERSION_ID = 2
        const val DESCRIPTION: String = "description"
        const val MODAL_LOAD: String = "modal_load"
        const val MODAL_NAME: String = "modal_name"
        const val SELF_SERVICE_NAME: String = "self_service_name"
        const val SELF_SERVICE_START: String = "self_service_start"

    }
}
