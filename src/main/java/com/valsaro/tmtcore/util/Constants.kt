/*
 * Holds shared string constants in groups: message keys and default stylesheet asset names,
 * fragments that wrap a stylesheet and body into an HTML page, JSON file names and in/out keys,
 * carrier names, test tag strings, request key strings that mostly share one prefix, URL prefixes,
 * and short keys for titles, URLs and content kinds. Each is a const val, so its value is inlined
 * where it is read, and a change only reaches modules that are recompiled.
 */
package com.valsaro.tmtcore.util

const val TMT_MESSAGES_LEGAL_TEXT = "legal_text"
const val TMT_MESSAGES_BODY_TEXT = "body_text"
const val TMT_MESSAGES_BODY_DEFAULT_CSS = "TMTMessageBodyStyle.css"
const val TMT_MESSAGES_LEGAL_DEFAULT_CSS = "TMTMessageLegalStyle.css"

/**
 * Joined in the order PREFIX, CSS text, HEADER_SUFFIX, body markup, BODY_SUFFIX, these fragments
 * form a whole page with the stylesheet in a style element in head; e.g. "a{}" and "<p>x</p>" give
 * <html><head><style>a{}</style></head><body><p>x</p></body></html> .
 */
const val HTML_HEADER_PREFIX = "<html><head><style>"
const val HTML_HEADER_SUFFIX = "</style></head><body>"
const val HTML_BODY_SUFFIX = "</body></html> "

const val ON_DAY_FILE = "on_day_1.json"
const val OFF_DAY_FILE = "off_day_1.json"
/**
 * These snake_case keys and the camelCase ACTIVEIN and ACTIVEOUT below are different strings, so a
 * lookup must use the spelling its source data uses.
 */
const val ACTIVE_IN = "active_in"
const val ACTIVE_OUT = "active_out"
const val PASSIVE_IN = "passive_in"
const val PASSIVE_OUT = "passive_out"
const val ACTIVEIN = "activeIn"
const val ACTIVEOUT = "activeOut"

const val PLATFORM = "android"

/**
 * "Tmobile" and "T-Mobile" are separate constants, so a string comparison against one will not
 * match the other.
 */
const val CARRIER_SPRINT = "Sprint"
const val CARRIER_TMOBILE = "Tmobile"
const val CARRIER_METRO = "Metro"
const val CARRIER_UNKNOWN_CARRIER = "unknown-carrier"
const val CARRIER_DEVICESIM = "DEVICESIM"
const val CARRIER_T_MOBILE = "T-Mobile"

const val BACK_TEST_TAG = "backTestTag"
const val CLOSE_TEST_TAG = "closeTestTag"

// Settings
const val DEV_SETTINGS_BUTTON_TEST_TAG = "devSettingButtonTestTag"
const val DEV_SETTINGS_HOST_TEST_TAG = "devSettingHostTestTag"
const val DEV_SETTINGS_SAVE_TEST_TAG = "devSettingSaveTestTag"
const val LOGOUT_BUTTON_TEST_TAG = "logoutButtonTestTag"
const val POLICIES_ICON_TEST_TAG = "policiesIconTestTag"
const val SETTINGS_ICON_TEST_TAG = "settingsIconTestTag"
const val ABOUT_ICON_TEST_TAG = "aboutIconTestTag"
const val PUSH_NOTIFICATION_SWITCH_TAG = "pushNotificationSwitchTag"
const val SOUND_SWITCH_TAG = "soundSwitchTag"
const val VIBRATE_SWITCH_TAG = "vibrateSwitchTag"
const val CARRIER_DROP_DOWN_TEST_TAG = "carrierDropDownTestTag"
const val ENVIRONMENT_DROP_DOWN_TEST_TAG = "environmentDropDownTestTag"
const val OFFICIAL_RULES_TAG = "officialRulesTag"
const val TMT_PROGRESS_BAR_TAG = "tmtProgressBarTag"
const val PROFILE_TOP_APP_BAR_BACK_TAG = "ProfileTopAppBarTag"
const val PREMIER_CONTROL_DIALOG = "control"

const val LOCATION_SERVICE_SWITCH_TAG = "locationServiceSwitchTag"

// App update
const val PLAYSTORE_URL_FOR_APP_PACKAGE = "https://play.google.com/store/apps/details?id="
const val LOCATION = "location"
const val GEO_LOCATION_ID = "geoLocationId"

// Deep links
const val DNS_URL = "dns"
const val DNS_JAVA_SCRIPT_INTERCEPT = "opener"
const val LOCAL_DO_NOT_SELL_SETTING = "LocaldoNotSellSetting"

// URLs
const val URL_PROTOCOL = "http://"
const val URL_PROTOCOL_SECURE = "https://"
const val DEFAULT_WEBPAGE = ""

const val TEST_NUMBER = "611"

// Youtube video constants
const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube"
const val YOUTUBE_URL_FOR_VIDEO_ID = "https://www.youtube.com/watch?v="

// Header Key
const val HEADER_KEY_ACTIVITY_ID = "x-kyobi-activityid"
const val HEADER_KEY_AIRSHIP_CHANNEL_ID = "x-kyobi-airshipchannelid"
const val HEADER_KEY_APIGEE = "x-kyobi-apigee"
const val HEADER_KEY_APP_MODE = "x-kyobi-appmode"
const val HEADER_KEY_APP_VERSION = "x-kyobi-appversion"
const val HEADER_KEY_BUILD = "x-kyobi-build"
const val HEADER_KEY_CARRIER = "x-kyobi-carrier"
const val HEADER_KEY_CHILD_SESSION_ID = "x-kyobi-childsessionid"
const val HEADER_KEY_DEVICE = "x-kyobi-device"
const val HEADER_KEY_DEVICE_ID = "x-kyobi-deviceid"
const val HEADER_KEY_DEVICE_SCALE = "x-kyobi-devicescale"
const val HEADER_KEY_LOCATION = "x-kyobi-location"
const val HEADER_KEY_MAIN_SESSION_ID = "x-kyobi-mainsessionid"
const val HEADER_KEY_OS_VERSION = "x-kyobi-osversion"
const val HEADER_KEY_PLATFORM = "x-kyobi-platform"
const val HEADER_KEY_PUSH = "x-kyobi-push"
const val HEADER_KEY_RETRY_INDEX = "x-kyobi-retryindex"
const val HEADER_KYOBI_AUTHORIZATION = "x-kyobi-authorization"
const val HEADER_KEY_DNS = "x-kyobi-clientdonotsell"
/**
 * These last two keys lack the x-kyobi- prefix used by the ones above.
 */
const val HEADER_KEY_REFRESH_TOKEN = "refresh_token"
const val HEADER_AUTHORIZATION = "Authorization"
/**
 * Ends with a space so a token can be appended with no separator: BEARER + "t1" gives "Bearer t1".
 */
const val BEARER = "Bearer "


const val SITE = "Site"
const val AND = "&"

/**
 * %26 is the percent-encoded form of the & in AND, which lets an ampersand sit inside a URL value
 * without splitting query parameters.
 */
const val AND_URL_UNICODE = "%26"

const val BRAND = "Brand"

const val SELL = "Sell"
const val DO_NOT_SELL ="DoNotSell"

const val ORIGIN_URL ="Origin_URL"
const val TITLE ="title"
const val WEB_VIEW_TITLE = "webViewTitle"
const val URL ="url"
const val HTML ="html"
const val MARKDOWN ="markdown"
const val BACKGROUND ="background"
const val FOREGROUND ="foreground"
