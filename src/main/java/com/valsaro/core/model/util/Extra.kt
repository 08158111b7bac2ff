/*
 * Key strings, grouped under comments for general extras, push notification parameters, lottie
 * playback parameters and reveal models, plus a few standalone keys. The values follow no single
 * naming style: some are snake_case with an extra_ prefix, some camelCase and some upper case.
 * Keys only match exactly, so use the constant rather than retyping its value.
 */
package com.valsaro.core.model.util

object Extra {
    const val FLIP = "flip"
    const val ATTRIBUTE = "attribute"
    const val LOCATION = "location"
    const val CONTENT = "content"
    const val CONFIRM_REQUIRED = "confirmrequired"
    const val IMAGE = "image"
    const val LOTTIE = "lottie"
    const val GET_GTO_STATUS = "GET_GTO_STATUS"
    /**
     * Here and in the next two keys the name and the value differ, so search by constant, not by
     * string.
     */
    const val ANALYTICS_BUTTON_TEXT = "extra_analytics_bundle"
    const val MESSAGE_COUNT = "ARG_MESSAGE_COUNT"
    const val CURRENT_DATA_BUNDLE_ID = "CurrentMyStuffData"
    /**
     * ELEMENT has the same value as CONTENT, so both address one entry wherever they are used as
     * keys.
     */
    const val ELEMENT = "content"
    const val IS_FROM_BOTTOM_MENU = "isFromBottomMenu"
    const val IS_BACKGROUND_WELCOME_SCREEN = "isBackgroundWelcomeScreen"
    const val IS_FROM_GAME = "isFromGame"
    const val IS_FROM_WELCOME_SCREEN = "isFromWelcomeScreen"
    const val FROM_SPLASH_SCREEN = "fromSplashScreen"
    const val PL_CODE = "PL-Code"
    //=== start: push notification param key ================
    const val ITEM_METADATA = "extra_item_metadata"
    const val DEEPLINK = "extra_deeplink"
    const val PUSH_NOTIFICATION_TITLE = "title"
    const val PUSH_NOTIFICATION_ALERT = "alert"
    const val PUSH_NOTIFICATION_IMAGE_URL = "image_url"
    const val PUSH_NOTIFICATION_SOUND = "sound"
    const val SAMSUNG_BADGE_COUNT = "badge_count"
    const val SAMSUNG_BADGE_COUNT_PACKAGE = "badge_count_package_name"
    const val SAMSUNG_BADGE_COUNT_CLASS = "badge_count_class_name"
    //=== end: push notification param key ================

    //=== start: lottie play extra params ================
    const val VIDEO_CONTROLS = "videoControls"
    const val SUBTITLES_NEEDED = "subtitlesNeeded"
    const val IMAGE_URL = "imageUrl"
    const val MESSAGE = "MESSAGE"
    const val MESSAGE_INDEX = "MESSAGE_INDEX"
    //=== end: lottie play extra params ================

    //=== start: reveal model params ================
    const val REVEAL_MODEL = "extra_reveal_model"
    const val WINNER_MODEL = "extra_instant_winner"
    //=== end: reveal model params ================

    const val IABUSPRIVACY = "IABUSPrivacyString"

    const val MODULE_TYPE = "moduleType"
    const val SCREEN_TAG = "screenTag"

    /**
     * These are two separate keys with different values, not aliases.
     */
    const val MSISDN = "msisdn"
    const val MOBILE_NUMBER = "mobile_number"

    const val RANK="rank"
}
