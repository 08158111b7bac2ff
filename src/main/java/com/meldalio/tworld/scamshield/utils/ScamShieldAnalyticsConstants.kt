package com.meldalio.tworld.scamshield.utils

object ScamShieldAnalyticsConstants {
    const val NAME_DELTA_SCAM_SHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN = "Scam Shield Call Activity"
    const val NAME_OPEN_REPORT_BOTTOM_SHEET = "Open Report Caller"
    const val EVENT_CATEGORY_BUTTON = "Button Click"
    const val EVENT_CATEGORY_TOGGLES = "Toggle Click"
    const val KEY_INTERACTION_AREA = "interaction_area"
    const val KEY_INTERACTION_TYPE = "interaction_type"
    const val CALL_ACTIVITY_NUMBER = "Call Activity Number"
    const val VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST = "scam_shield_show_all_call_activity_list"
    const val VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN_LIST = "scam_shield_show_all_call_activity_screen_list"
    const val VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST_EMPTY = "scam_shield_show_all_call_activity_list_empty"
    const val VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST_SEARCH_EMPTY = "scam_shield_show_all_call_activity_list_search_empty"
    const val VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN_NUMBER_CLICKED = "Number Clicked"

    fun getCallActivitySpamTypePillsClickedEventParam(pill: String, subCategory: String): Map<String, Any?> =
        mapOf("click_to_action" to "1", "sub_category" to subCategory, "description" to pill)
}
