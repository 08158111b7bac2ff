/*
 * Provides key names for values passed between screens, including keys named for push notification
 * fields, badge counts and reveal data. Lookups by these keys are case-sensitive, so sender and
 * receiver must use the same constant. The values follow no single style, mixing camelCase,
 * snake_case and upper case.
 */
package com.valsaro.tmtcore.util

object Extra {
    const val PUSH_NOTIFICATION_ALERT = "alert"
    const val PUSH_NOTIFICATION_IMAGE_URL = "image_url"
    const val PUSH_NOTIFICATION_TITLE = "title"
    const val PUSH_NOTIFICATION_SOUND = "sound"
    const val CONFIRM_REQUIRED = "confirmrequired"
    const val MODULE_TYPE = "moduleType"
    const val CONTENT = "content"
    const val ATTRIBUTE = "attribute"
    const val FLIP = "flip"
    const val FROM_SPLASH_SCREEN = "fromSplashScreen"
    const val MESSAGE = "MESSAGE"
    const val MESSAGE_COUNT = "ARG_MESSAGE_COUNT"
    const val MESSAGE_INDEX = "MESSAGE_INDEX"
    const val GET_GTO_STATUS = "GET_GTO_STATUS"
    const val IS_FROM_WELCOME_SCREEN = "isFromWelcomeScreen"
    const val IS_FROM_BOTTOM_MENU = "isFromBottomMenu"
    const val IS_FROM_GAME = "isFromGame"
    const val IABUSPRIVACY = "IABUSPrivacyString"
    /**
     * The value differs from the constant's name, so match senders by the value, not the name.
     */
    const val ANALYTICS_BUTTON_TEXT = "extra_analytics_bundle"
    const val DEEPLINK = "extra_deeplink"
    const val PL_CODE = "PL-Code"
    const val CURRENT_DATA_BUNDLE_ID = "CurrentMyStuffData"

    /**
     * ELEMENT and CONTENT share the value "content", so both read and write the same entry in one
     * bundle.
     */
    const val ELEMENT = "content"
    const val ITEM_METADATA = "extra_item_metadata"


    //Reveal Page
    const val REVEAL_MODEL="extra_reveal_model"
    const val WINNER_MODEL="extra_instant_winner"

    const val MSISDN = "msisdn"
    const val MOBILE_NUMBER = "mobile_number"
    const val IMAGE = "image"
    const val LOTTIE = "lottie"
    const val SUBTITLES_NEEDED="subtitlesNeeded"
    const val VIDEO_CONTROLS="videoControls"

    const val RANK="rank"
    // Samsung Badge count
    const val SAMSUNG_BADGE_COUNT = "badge_count"
    const val SAMSUNG_BADGE_COUNT_PACKAGE = "badge_count_package_name"
    const val SAMSUNG_BADGE_COUNT_CLASS = "badge_count_class_name"
    const val LOCATION="location"
    const val IS_BACKGROUND_WELCOME_SCREEN="isBackgroundWelcomeScreen"
    const val SCREEN_TAG="screenTag"
    const val IMAGE_URL="imageUrl"

}
