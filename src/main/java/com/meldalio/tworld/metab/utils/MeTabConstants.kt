/*
 * Declares top-level internal constants shared across this package, grouped by comment into
 * events, tabs, flags and routes. Each route key is paired with a *_TITLE display string: the keys
 * are upper snake case and the titles are free text. Because they are top-level, callers in the
 * package use them unqualified.
 */
package com.meldalio.tworld.metab.utils

// Events
internal const val CHILD_VIEW_APPEARED = "child-view-appeared"
internal const val PARENT_VIEW_APPEARED = "parent-view-appeared"
internal const val DELETE_KIDS_WATCH_PROFILE_VIEW_APPEARED = "delete-kids-watch-profile-view-appeared"
/**
 * This is a javascript: URI whose braces hold a single call, addHocEvent, with the argument 'Page
 * Details'. The inner quotes must stay single so they fit inside the double-quoted Kotlin string
 * without escaping.
 */
internal const val JAVA_SCRIPT_ADDHOC_EVENT = "javascript:{addHocEvent('Page Details');}"

// Tabs
internal const val MOBILE_TAB = "Mobile"
internal const val SERVICE_TAB = "Service"
internal const val CHILDREN_TAB = "Children"
internal const val NEW_TAB = "new"
internal const val ADD_CHARACTER_LIMIT = 35

// Flags
internal const val MOBILE = "M"
internal const val FIXED = "F"
internal const val PAGE_NOT_FOUND = "Page not found"
internal const val ERROR_KEY = "Error"
internal const val MY_SERVICES = "MyServices"

// Routes
internal const val PERSONALIZATION = "PERSONALIZATION"
internal const val PERSONALIZATION_TITLE = "Personalisation"
internal const val BILLING_ADDRESS = "BILLING_ADDRESS"
internal const val BILLING_ADDRESS_TITLE = "Billing address"
internal const val SMART_HOME = "SMART_HOME"
internal const val SMART_HOME_TITLE = "my Smart Home"
internal const val LEGAL_INFORMATION = "LEGAL_INFORMATION"
internal const val LEGAL_INFORMATION_TITLE = "Legal information"
internal const val ACCOUNTS_AND_INSTRUCTIONS = "ACCOUNTS_AND_INSTRUCTIONS"
internal const val ACCOUNTS_AND_INSTRUCTIONS_TITLE = "Account and Instruction"
internal const val PAYMENT_DETAILS = "PAYMENT_DETAILS"
internal const val PAYMENT_DETAILS_TITLE = "Payment details"
internal const val PAPER_BILL = "PAPER_BILL"
internal const val PAPER_BILL_TITLE = "Paper bill"
/**
 * The stored key is SB_USER_ALERTS, not the constant's name, and any comparison matches on that
 * value. SettingIds.USER_ALERTS in MeTabLayoutIdUtils holds the same text as a separate constant.
 */
internal const val USER_ALERTS = "SB_USER_ALERTS"
internal const val USER_ALERTS_TITLE = "Alerts"
