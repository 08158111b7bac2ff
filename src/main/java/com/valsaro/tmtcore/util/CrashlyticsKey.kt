/*
 * Holds string keys for attaching context values to error reports, such as response code,
 * campaign, connectivity, ad id and location permission. It also holds a group of client request
 * names. As const vals they are inlined where used, so a changed value takes effect only in
 * recompiled callers.
 */
package com.valsaro.tmtcore.util

object CrashlyticsKey {
    const val USER_AUTHENTICATION: String = "user_authentication"
    const val RESPONSE_CODE: String = "response_code"
    const val CODE: String = "code"
    const val SOURCE: String = "source"
    const val DETAIL_LINK: String = "detail_link"
    const val DOMAIN: String = "domain"
    const val SYSTEM_ERROR_MESSAGE: String = "system_message"
    const val USER_ERROR_MESSAGE: String = "user_message"
    const val NON_AUTHED: String = "non_authed"
    const val CAMPAIGN_ID: String = "campaign_id"
    const val CAMPAIGN_NAME: String = "campaign_name"
    const val CONNECTIVITY: String = "connectivity"
    const val PARTICIPANT_ID: String = "participant_id"
    const val AD_ID: String = "ad_id"
    const val RADAR_STATUS: String = "radar_status"
    const val LOCATION_PERMISSION: String = "location_permission"

    /**
     * These lowercase, hyphenated names follow HTTP header naming style, unlike the snake_case
     * keys above.
     */
    const val REQ_TIME_META = "x-kyobi-client-reqtime-meta"
    const val REQ_DEVICE_SUPPORT_5G = "x-kyobi-client-5g-support"
    const val REQ_INTERNET_TYPE = "x-kyobi-client-internet-type"
    const val REQ_INTERNET_SUBTYPE = "x-kyobi-client-internet-subtype"
    const val REQ_INTERNET_DOWNSPEED = "x-kyobi-client-internet-downspeedkbps"
    const val REQ_INTERNET_UPSPEED = "x-kyobi-client-internet-upspeedkbps"
}
