/*
 * Holds the shared compile-time values of the commerce domain: operation names, map and tag keys,
 * display strings, event and label names, length limits, feature switches and layout weights.
 * Every member is a const val on one object, so each value is copied into the code that reads it,
 * and callers must be rebuilt after an edit. Only the EID and IMEI bounds are derived, from their
 * base lengths. Some names share a value, such as SPACE and SEPARATOR, but each stays its own
 * constant, so editing one leaves its twin unchanged.
 */
package com.valsaro.commerce.domain.model

object CommerceConstants {
    /**
     * Operation names here and below (UPDATE_ADDRESS, VERIFY_ADDRESS, SUBMIT_ORDER_API,
     * GET_SHIPPING_OPTION) are matched as exact text, so case and spelling are part of the value.
     */
    const val GET_ADDRESS: String = "getAddresses"
    const val CART_ID: String = "cart_id"
    /**
     * A navigation route rather than a bare page address: the target page rides in the url query
     * parameter after the webview prefix.
     */
    const val TERMS_NAVIGATION_URL: String =
        "webview?url=https://claims.carrier.example/terms"
    const val SPACE: String = " "
    const val SEPARATOR: String = " "
    const val HYPHEN: String = " - "
    const val NUMBER_0: Int = 0
    const val NUMBER_1: Int = 1
    const val TRADEIN_MIR: String = "Trade-in FMV MIR"
    const val UPDATE_ADDRESS: String = "updateAddress"
    const val SUBMIT_ORDER_API: String = "submitOrder"
    const val ADDRESS_LINE_HEADER: String = "Recommended e911address"
    const val VERIFY_ADDRESS: String = "verifyAddresses"
    const val NEW_LINE_CHAR: String = "\n"
    const val EMPTY_STRING: String = ""
    const val PLUS_TAX_ACCESSIBILITY: String = ""
    /**
     * Upper bound of six characters for ZIP input.
     */
    const val ZIP_CODE_MAX_LENGTH: Int = 6
    const val ORG_ID: String = "YOUR_ORG_ID"
    const val DEMO_IMAGE_URL: String =
        "https://cdn.carrier.example/tuesdays/assets/web/web/watch_image.jpeg"
    const val IMAGE_TYPE_THUMBNAIL: String = "ThumbNail"
    const val GENERAL_ERROR_2FA_FAILED: String = "2FA failed"
    const val GENERAL_ERROR_FETCH_PROFILE_FAILED: String = "DAB fetch profile failed"
    const val GENERAL_ERROR_INVENTORY_OUT_OF_STOCK: String = "Inventory Out of Stock"

    // Placeholder markers replaced in AEM content
    const val AEM_CONTENT_REPLACE_MARK: String = "%@"
    /**
     * The bold form is the plain marker wrapped in double asterisks, so it also contains the plain
     * marker. If a replacement pass for the plain marker runs first, it consumes the inner part
     * and leaves the asterisks in the text.
     */
    const val AEM_CONTENT_REPLACE_MARK_BOLD: String = "**%@**"

    const val APPLE: String = "Apple"
    const val MOTOROLA: String = "Motorola"
    const val SAMSUNG: String = "Samsung"
    const val PAYMENT_CARD_TYPE: String = "VISA"
    const val PAYMENT_NUMBER: String = "Ending in *1234*"
    const val PAYMENT_ENDING_STAR: String =
        "Star"

    ////////////////////////////////////////////
    //////////////// VERSIONING ////////////////
    ////////////////////////////////////////////
    const val SHOW_CART_REDESIGN: Boolean = true

    ////////////////////////////////////////////
    //////////////// PROMOTIONS ////////////////
    ////////////////////////////////////////////

    // API Flags
    const val RECURRING: String = "RECURRING"
    const val ONETIME: String = "ONETIME"

    const val ENABLE_ONETIME_PROMO_CODE = "enable_onetime_promo_code"

    // eSIM constants and values
    const val CONCEPT_TYPE_IMEI_OR_MAKE: String = "IMEI_OR_MAKE"
    const val E_SIM: String = "eSIM"
    /**
     * Base EID length. The bounds below are derived from it, so with 32 here the accepted range
     * runs from 29 to 33.
     */
    const val EID_LENGTH: Int = 32
    const val EID_MAX_LENGTH: Int = EID_LENGTH + 1
    const val EID_MIN_LENGTH: Int = EID_LENGTH - 3
    /**
     * IMEI follows the same pattern: a base of 15 gives a maximum of 16 and a minimum of 13.
     */
    const val IMEI_LENGTH: Int = 15
    const val IMEI_MAX_LENGTH: Int = IMEI_LENGTH + 1
    const val IMEI_MIN_LENGTH: Int = IMEI_LENGTH - 2
    const val IMEI_SETUP: String = "imeiSetup"


    // UPGRADE CART
    const val REVIEW_PLAN: String = "PLAN"
    const val HANDSET: String = "HANDSET"
    const val SIM: String = "SIM"
    /**
     * A dollar sign followed by a digit does not start a Kotlin string template, so these strings
     * keep the literal sign. The trailing space is part of this value.
     */
    const val REGEX_PRICE_CONSTANT = "$0 "
    const val REVIEW_ORDER_PRICE = "$"
    /**
     * Same text as PRICE_DISPLAY_DEFAULT_VALUE further down, but a separate constant.
     */
    const val REVIEW_AMOUNT = "$0.00"
    const val REVIEW_SUBTOTAL = "subTotal"
    const val REVIEW_TOTAL: String = "total"
    const val COMMERCE: String = "commerce"

    // PROMO CONSTANTS
    const val CART_SHIPPING_FREE = "FREE"
    const val REMOVE = "REMOVE"
    const val ADD = "add"
    /**
     * A zero amount without the currency sign, unlike REVIEW_AMOUNT.
     */
    const val COST_ZERO = "0.00"
    /**
     * The leading space and trailing colon are part of the value, so joining it to other text
     * needs no extra separator.
     */
    const val PROMO_ID_TEXT = " Promo ID:"

    const val SHIPPING_OPTION_DATA = "shipping_option_data"

    // EVENT_NAME
    const val EVENT_NAME_USER_PROMOTION_HAS_BEEN_UPDATED: String = "User Promotion Has Been Updated"
    const val EVENT_NAME_USER_PROMOTION_HAS_BEEN_UPDATED_CONFIRMED: String =
        "User Promotion Has Been Updated Confirmed"
    const val EVENT_NAME_USER_PROMOTION_REMOVED_CONFIRMED: String =
        "User Promotion Removed Confirmed"
    // LABEL_NAME
    const val LABEL_OKAY: String = "Okay"
    const val LABEL_USER_PROMOTION_HAS_BEEN_REMOVED: String = "User Promotion Has Been Removed"
    const val LABEL_REMOVE_ITEM_IMPACT_PROMOTION: String = "Remove Item Impact Promotion"

    // MODEL_NAME
    const val MODEL_NAME_YOUR_PROMOTION_HAS_BEEN_UPDATED: String =
        "Your Promotion Has Been Updated"
    const val MODEL_NAME_YOUR_PROMOTION_HAS_BEEN_REMOVED: String =
        "Your Promotion Has Been Removed"

    /**
     * Booleans held as text, compared as strings rather than parsed.
     */
    const val BOOLEAN_TRUE = "true"
    const val BOOLEAN_FALSE = "false"

    const val AUDIT_KEY_LANGUAGE_PREFERENCE: String = "LANGUAGE_PREFERENCE"
    const val AUDIT_VALUE_EN: String = "EN"

    const val NUMBER_2: Int = 2
    const val NUMBER_5: Int = 5


    //values
    const val PRICE_AMOUNT_DEFAULT_VALUE: Double = 0.0
    const val PRICE_DISPLAY_DEFAULT_VALUE: String = "$0.00"

    const val NUMBER_9: Int = 9
    const val NUMBER_10: Int = 10

    const val CYBER_SOURCE_ID: String = "YOUR_CYBER_SOURCE_ID"

    // constants
    const val DECIMAL_ROUND_OFF: String = "0.0"

    const val DEFAULT_SIM: String = "defaultSim"
    const val REGULAR: String = "Regular"

    const val ACR_TWOFA = "loa3"

    const val STATIC: String = "Static"

    const val PSIM_CYBER_SOURCE_ID: String = "YOUR_PSIM_CYBER_SOURCE_ID"
    const val FALLBACK_CYBER_SOURCE_ID: String = "YOUR_FALLBACK_CYBER_SOURCE_ID"

    /**
     * Input length caps: three CVV characters, four expiry characters and sixteen card characters.
     */
    const val MAX_CVV_LENGTH = 3
    const val MAX_EXP_LENGTH = 4
    const val MAX_CARD_LENGTH = 16

    // Payment
    const val SAMPLE_ADDRESS = "123 main st"
    const val NEWYORK = "New York"

    //Trade-in
    const val TRADEIN_FMV = "Trade-in FMV"
    const val NO_TRADEIN = "No Trade-in"
    const val ENABLE_REVIEW_CART_DUE_MONTHLY = "enable_review_cart_due_monthly"

    const val SUBMIT_ORDER_JSON = "submit_order_json"

    //constants
    const val SELECTED_PATH = "selected_path"

    const val FMV_RDC: String = "FMV-RDC"
    const val TRADEIN_RDC: String = "Trade-in FMV RDC"
    const val SKU = "sku"

    const val SHOP_NAVIGATION_URL =
        "webview?url=https://www.carrier.example/purchase/shop&auth=true&user_agent=true&title=Shop&tag=upgrade"

    const val DEVICE_DETAIL = "Iphone 15 ! IMEI: 4545446466"
    const val TRADE_IN_QUESTIONS_DEFAULT_LANGUAGE = "ENGLISH"
    const val DELAY_100 = 100L
    const val DELAY_500 = 500L

    const val BOPIS_CARRIER_TITLE = "BOPIS"
    const val FRP = "FRP"
    const val EIP = "EIP"
    const val EID_VALUE = "eid_value"
    const val WEIGHT_PARAM = 1.5f
    /**
     * Held as a string, so numeric use needs parsing first.
     */
    const val PROXIMITY = "20"
    const val WEIGHT_PARAM_REVIEW = 0.5f
    const val WEIGHT_VALUE = 1f
    const val WEIGHT_PARAM_REVIEW_SHIMMER: Float = 1.4f

    // Set Tag
    const val SIM_TYPE = "simType"
    const val SIM_SUB_TYPE = "simSubType"
    const val IS_ACCESSORY = "isAccessory"
    const val EXTCART_ID = "extcartId"
    const val LINE_ID = "line_id"
    const val PAYMENT_OPTION = "paymentOption"
    const val FAMILY_CATEGORY = "CELLPHONES"
    const val FAMILY_NAME = "t-mobile-sim-card"
    const val DEVICE_SKU = "BYOSGSM"
    const val IS_GSM = "isGSM"
    const val DEVICE_IMEI = "deviceImei"
    const val UNDER_SCORE = "_"
    const val PDF_EXTENSION = ".pdf"

    // Delete lines list
    const val DELETE_LINES = "deleteLines"
    const val DELETE_OLD_PLAN = "deleteOldPlan"

    /**
     * Off as shipped. Because it is const, turning it on needs a rebuild.
     */
    const val SHOW_SAVE_RECEIPT_IN_ORDER_CONFIRMATION = false

    const val SLOT_COUNT = "slotCount"
    const val STANDARD_PORT_IN_ELIGIBLE = "Standard Port-In Eligible"
    const val BACKORDER = "BACKORDER"
    const val AVAILABLE = "AVAILABLE"

    const val STANDARD_UPGRADE = "Standard Upgrade"

    const val PREORDER = "PRE-ORDER"
    const val UNIT_MILES = "mi"

    const val GET_SHIPPING_OPTION = "getShippingOption"
    const val UPDATE_SHIPPING_OPTION = "updateShippingOption"

    const val FULL = "FULL"
    /**
     * ADD_A_LINE holds the same text, so a comparison against either matches the same input.
     */
    const val TRANSACTION_TYPE_ADDALINE = "ADDALINE"
    const val ADD_A_LINE = "ADDALINE"
    const val DELIVERYINSTRUCTIONS = 100
    const val PLAN = "PLAN"

    // Transaction type
    const val TRANSACTION_TYPE_UPGRADE = "UPGRADE"


    /**
     * Hyphenated like FMV_RDC, while the TRADEIN_* display strings use spaces.
     */
    const val FMV_REBATE: String = "FMV-REBATE"
}
