/*
 * Holds shared string constants: HTTP header names, URL prefixes, carrier names, key and file
 * names, HTML wrapper fragments and tag strings for UI elements. Each is a compile-time const, so
 * its value is copied into every use site, and a change takes effect only once those callers are
 * recompiled. launchPlayStoreForApp appends a package name to PLAYSTORE_URL_FOR_APP_PACKAGE.
 */
package com.valsaro.core.model.util

const val TEST_NUMBER = "611"

/**
 * Custom request header names share the lowercase x-kyobi- prefix. HTTP header names are
 * case-insensitive, so the lowercase form matches any casing a server reports.
 */
const val HEADER_KEY_ACTIVITY_ID = "x-kyobi-activityid"
const val HEADER_KEY_MAIN_SESSION_ID = "x-kyobi-mainsessionid"
const val HEADER_KEY_CHILD_SESSION_ID = "x-kyobi-childsessionid"
const val HEADER_KEY_RETRY_INDEX = "x-kyobi-retryindex"
const val HEADER_KEY_AIRSHIP_CHANNEL_ID = "x-kyobi-airshipchannelid"
const val HEADER_KEY_BUILD = "x-kyobi-build"
const val HEADER_KEY_APP_VERSION = "x-kyobi-appversion"
const val HEADER_KEY_OS_VERSION = "x-kyobi-osversion"
const val HEADER_KEY_DEVICE = "x-kyobi-device"
const val HEADER_KEY_LOCATION = "x-kyobi-location"
const val HEADER_KEY_DNS = "x-kyobi-clientdonotsell"
const val HEADER_KEY_APP_MODE = "x-kyobi-appmode"
const val HEADER_KEY_CARRIER = "x-kyobi-carrier"
const val HEADER_KEY_PLATFORM = "x-kyobi-platform"
const val HEADER_KEY_DEVICE_ID = "x-kyobi-deviceid"
const val HEADER_KEY_PUSH = "x-kyobi-push"
const val HEADER_KEY_DEVICE_SCALE = "x-kyobi-devicescale"
/**
 * A standard header, unlike its neighbours; BEARER below is the prefix for its value.
 */
const val HEADER_AUTHORIZATION = "Authorization"
const val HEADER_DEVICE_THEME = "x-kyobi-devicetheme"
const val HEADER_KEY_REFRESH_TOKEN = "refresh_token"
const val HEADER_KEY_APIGEE = "x-kyobi-apigee"

const val HEADER_KEY_MOCK_RULE_THEME = "x-mock-match-request-headers"
/**
 * Same text as HEADER_DEVICE_THEME: the value of the mock-match header names the device-theme
 * header to match on.
 */
const val HEADER_KEY_MOCK_RULE_THEME_VALUE = "x-kyobi-devicetheme"
const val HEADER_KYOBI_AUTHORIZATION = "x-kyobi-authorization"
const val PLATFORM = "android"


/**
 * Ends in id= so a package name appended directly completes the query, as launchPlayStoreForApp
 * does.
 */
const val PLAYSTORE_URL_FOR_APP_PACKAGE = "https://play.google.com/store/apps/details?id="
const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube"
/**
 * Likewise ends in v= so a video id is appended with no separator.
 */
const val YOUTUBE_URL_FOR_VIDEO_ID = "https://www.youtube.com/watch?v="

/**
 * Two spellings of one carrier name exist side by side, and an exact string comparison against one
 * does not match the other.
 */
const val CARRIER_TMOBILE = "Tmobile"
const val CARRIER_T_MOBILE = "T-Mobile"
const val CARRIER_SPRINT = "Sprint"
const val CARRIER_METRO = "Metro"
const val CARRIER_VERIZON = "Verizon"
const val CARRIER_ATT = "AT&T"
const val CARRIER_UNKNOWN_CARRIER = "unknown-carrier"
const val CARRIER_DEVICESIM = "DEVICESIM"

const val APP = "APP"
const val BRAND = "Brand"
const val SITE = "Site"
const val TMO = "TMO"
const val TLIFE = "TLIFE"
const val SELL = "Sell"
const val ORIGIN_URL = "Origin_URL"
/**
 * The snake_case passive_in/active_in values and the camelCase ACTIVEIN/ACTIVEOUT values below are
 * different strings and do not compare equal.
 */
const val PASSIVE_IN = "passive_in"
const val ACTIVE_IN = "active_in"
const val PASSIVE_OUT = "passive_out"
const val ACTIVE_OUT = "active_out"

/**
 * Both include the :// separator, so a host is appended directly, as in URL_PROTOCOL_SECURE +
 * host.
 */
const val URL_PROTOCOL_SECURE = "https://"
const val URL_PROTOCOL = "http://"
const val ON_DAY_FILE = "on_day_1.json"
const val OFF_DAY_FILE = "off_day_1.json"

const val LOCATION = "location"

const val MARKDOWN = "markdown"
const val HTML = "html"

const val TITLE = "title"
const val URL = "url"

/**
 * Keeps its trailing space so BEARER + token yields a well-formed Authorization value.
 */
const val BEARER = "Bearer "

const val WEB_VIEW_TITLE = "webViewTitle"

const val APP_NAME = "app_name"

const val AND = "&"
/**
 * The percent-encoded form of AND, for placing a literal ampersand inside a URL query value
 * without splitting it.
 */
const val AND_URL_UNICODE = "%26"

const val DNS_URL = "dns"
const val DEFAULT_WEBPAGE = ""

const val MAKE_PAYMENT_WEBPAGE = "https://www.carrier.example/payments/onetimepayment"
const val MORE_PAYMENT_OPTIONS_WEBPAGE = "https://my.carrier.example/billandpay/summary"
const val TMO_APP_ID = "com.valsaro.pr.mytmobile"

const val ACTIVEIN = "activeIn"
const val ACTIVEOUT = "activeOut"
const val FOREGROUND = "foreground"
const val BACKGROUND = "background"
const val GEO_LOCATION_ID = "geoLocationId"

/**
 * Tag strings for UI elements. No two tag values in this file are equal, so no two tags collide.
 */
const val TMT_PROGRESS_BAR_TAG = "tmtProgressBarTag"

const val TMT_MESSAGES_BODY_DEFAULT_CSS = "TMTMessageBodyStyle.css"
const val TMT_MESSAGES_LEGAL_DEFAULT_CSS = "TMTMessageLegalStyle.css"

const val TMT_MESSAGES_BODY_TEXT = "body_text"
const val TMT_MESSAGES_LEGAL_TEXT = "legal_text"

/**
 * HTML_HEADER_PREFIX + CSS + HTML_HEADER_SUFFIX + body + HTML_BODY_SUFFIX builds a full page with
 * the style in its head; HTML_BODY_SUFFIX carries a trailing space.
 */
const val HTML_HEADER_PREFIX = "<html><head><style>"
const val HTML_HEADER_SUFFIX = "</style></head><body>"

const val HTML_BODY_SUFFIX = "</body></html> "
const val DO_NOT_SELL = "DoNotSell"
const val LOCAL_DO_NOT_SELL_SETTING = "LocaldoNotSellSetting"

const val NOT_AVAILABLE = "N/A"
const val SOUND_SWITCH_TAG = "soundSwitchTag"
const val VIBRATE_SWITCH_TAG = "vibrateSwitchTag"
const val PUSH_NOTIFICATION_SWITCH_TAG = "pushNotificationSwitchTag"
const val LOCATION_SERVICE_SWITCH_TAG = "locationServiceSwitchTag"
const val ABOUT_ICON_TEST_TAG = "aboutIconTestTag"
const val POLICIES_ICON_TEST_TAG = "policiesIconTestTag"
const val OFFICIAL_RULES_TAG = "officialRulesTag"
const val SETTINGS_ICON_TEST_TAG = "settingsIconTestTag"
const val BACK_TEST_TAG = "backTestTag"
const val CLOSE_TEST_TAG = "closeTestTag"
const val DEV_SETTINGS_BUTTON_TEST_TAG = "devSettingButtonTestTag"
const val DEV_SETTINGS_HOST_TEST_TAG = "devSettingHostTestTag"
const val DEV_SETTINGS_SAVE_TEST_TAG = "devSettingSaveTestTag"
const val ENVIRONMENT_DROP_DOWN_TEST_TAG = "environmentDropDownTestTag"
const val CARRIER_DROP_DOWN_TEST_TAG = "carrierDropDownTestTag"

const val DNS_JAVA_SCRIPT_INTERCEPT = "opener"
const val PREMIER_CONTROL_DIALOG = "control"

const val LOGOUT_BUTTON_TEST_TAG = "logoutButtonTestTag"
