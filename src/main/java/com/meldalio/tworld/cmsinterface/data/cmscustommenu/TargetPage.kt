/*
 * Lists the fixed pages a menu entry can target. Gson matches each JSON string to a constant
 * through its SerializedName, and value keeps that same string for code.
 */
package com.meldalio.tworld.cmsinterface.data.cmscustommenu

import com.google.gson.annotations.SerializedName

/**
 * Value repeats each constant's serialized name, so both strings must stay equal; under Gson's
 * default enum handling an unmatched string becomes null instead of failing the parse.
 */
enum class TargetPage(val value: String) {
    @SerializedName("ME")
    ME("ME"),

    @SerializedName("SETTINGS_TUESDAY")
    SETTINGS_TUESDAY("SETTINGS_TUESDAY"),

    /**
     * This is the only constant whose name differs from its JSON string, so mixed-case "HSI_More"
     * matches solely through the annotation.
     */
    @SerializedName("HSI_More")
    HSI_MORE("HSI_More"),

    @SerializedName("SETTINGS")
    SETTINGS("SETTINGS"),

    @SerializedName("SETTINGS_DATAPRIVACY")
    SETTINGS_DATAPRIVACY("SETTINGS_DATAPRIVACY"),

    @SerializedName("SETTINGS_HELP_FAQ")
    SETTINGS_HELP_FAQ("SETTINGS_HELP_FAQ"),

    @SerializedName("SETTINGS_HELP_MORE")
    SETTINGS_HELP_MORE("SETTINGS_HELP_MORE"),

    @SerializedName("SETTINGS_HELP_SUPPORT")
    SETTINGS_HELP_SUPPORT("SETTINGS_HELP_SUPPORT"),

    @SerializedName("SETTINGS_HELP_QUICK_TOURS")
    SETTINGS_HELP_QUICK_TOURS("SETTINGS_HELP_QUICK_TOURS"),

    @SerializedName("SETTINGS_MORE")
    SETTINGS_MORE("SETTINGS_MORE"),

    @SerializedName("SETTINGS_CONNECT")
    SETTINGS_CONNECT("SETTINGS_CONNECT"),

    @SerializedName("SETTINGS_HSI")
    SETTINGS_HSI("SETTINGS_HSI"),

    @SerializedName("SETTINGS_GENERAL")
    SETTINGS_GENERAL("SETTINGS_GENERAL"),

    @SerializedName("DEVICE_DETAILS")
    DEVICE_DETAILS("DEVICE_DETAILS"),

    @SerializedName("MANAGE_TAB_TOOLS_AND_SECTION")
    MANAGE_TAB_TOOLS_AND_SECTION("MANAGE_TAB_TOOLS_AND_SECTION"),

    @SerializedName("MANAGE_ADDITIONAL_TASKS")
    MANAGE_ADDITIONAL_TASKS("MANAGE_ADDITIONAL_TASKS"),

    @SerializedName("MANAGE_BILLINGS_AND_PAYMENTS")
    MANAGE_BILLINGS_AND_PAYMENTS("MANAGE_BILLINGS_AND_PAYMENTS"),

    /**
     * This constant and MANAGE_BILLINGS_AND_PAYMENTS are separate strings that resolve to separate
     * constants.
     */
    @SerializedName("SETTINGS_BILLING_PAYMENTS")
    SETTINGS_BILLING_PAYMENTS("SETTINGS_BILLING_PAYMENTS"),

    @SerializedName("SETTINGS_SECURITY")
    SETTINGS_SECURITY("SETTINGS_SECURITY"),

    @SerializedName("SETTINGS_PERMISSIONS")
    SETTINGS_PERMISSIONS("SETTINGS_PERMISSIONS"),

    @SerializedName("SETTINGS_DEVICE_SETTINGS")
    SETTINGS_DEVICE_SETTINGS("SETTINGS_DEVICE_SETTINGS"),

    @SerializedName("SETTINGS_ACCOUNT")
    SETTINGS_ACCOUNT("SETTINGS_ACCOUNT"),

    @SerializedName("SETTINGS_PROFILE_DISCOUNTS")
    SETTINGS_PROFILE_DISCOUNTS("SETTINGS_PROFILE_DISCOUNTS"),

    @SerializedName("SETTINGS_PROFILE_ADDRESSES")
    SETTINGS_PROFILE_ADDRESSES("SETTINGS_PROFILE_ADDRESSES"),

    /**
     * Matching is exact and case-sensitive, so a lower-case spelling of this name would not reach
     * the constant.
     */
    @SerializedName("SETTINGS_PROFILE_INFORMATION")
    SETTINGS_PROFILE_INFORMATION("SETTINGS_PROFILE_INFORMATION")
}
