/*
 * String keys in two groups. The first holds short snake_case names for values such as
 * authentication state, connectivity, error codes and messages, and campaign and ad IDs. The
 * second holds names shaped like custom "x-" HTTP request headers for request timing and network
 * details.
 */
package com.valsaro.core.model.util

object CrashlyticsKey {
    //Misc
    const val USER_AUTHENTICATION = "user_authentication"
    const val DETAIL_LINK = "detail_link"
    const val CONNECTIVITY = "connectivity"
    const val RADAR_STATUS = "radar_status"
    const val SOURCE = "source"
    const val LOCATION_PERMISSION = "location_permission"
    const val DOMAIN = "domain"
    const val CODE = "code"
    /**
     * The value leaves out the word error: it is system_message, just as USER_ERROR_MESSAGE is
     * user_message.
     */
    const val SYSTEM_ERROR_MESSAGE = "system_message"
    const val USER_ERROR_MESSAGE = "user_message"
    const val RESPONSE_CODE = "response_code"
    const val NON_AUTHED = "non_authed"
    const val CAMPAIGN_NAME = "campaign_name"
    const val CAMPAIGN_ID = "campaign_id"
    const val PARTICIPANT_ID = "participant_id"
    const val AD_ID = "ad_id"

    //custom_request
    const val REQ_TIME_META: String = "x-kyobi-client-reqtime-meta"
    const val REQ_INTERNET_TYPE: String = "x-kyobi-client-internet-type"
    const val REQ_INTERNET_SUBTYPE: String = "x-kyobi-client-internet-subtype"
    const val REQ_INTERNET_DOWNSPEED: String = "x-kyobi-client-internet-downspeedkbps"
    const val REQ_INTERNET_UPSPEED: String = "x-kyobi-client-internet-upspeedkbps"
    const val REQ_DEVICE_SUPPORT_5G: String = "x-kyobi-client-5g-support"
}
