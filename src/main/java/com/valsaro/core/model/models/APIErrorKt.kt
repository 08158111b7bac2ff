@file:JvmName("APIErrorKt")

package com.valsaro.core.model.models

/**
 * constants for API error
 */
const val CUSTOM_ERROR_CODE = "TMT-Custom"

/**
 * These String codes share the type of APIError.code. The Int codes below cannot equal it without
 * conversion.
 */
const val GENERAL_ERROR = "TMT-10000"
const val UNKNOWN_ERROR = "TMT-60002"
const val MUST_ACCEPT_TERMS = "TMT-30003"
const val NO_NETWORK = "TMT-60000"
/**
 * Same value as SERVER_ERROR_BAD_GATEWAY, so a check on either matches both.
 */
const val UNKNOWN_ERROR_CODE = 502
const val SKIP_LOGIN_WITH_T_MOBILE_ID = "3025"
const val USER_CANCELED_LOGIN = "102"

const val OFFER_EXPIRED = "BFF_TUESDAY_ERR_30001"

const val OFFER_INCENTIVE_NOT_FOUND = "BFF_TUESDAY_ERR_30002"

const val OFFER_MAINTENANCE = "BFF_TUESDAY_ERR_30003"

const val QUANTITY_RAN_OUT = "BFF_TUESDAY_ERR_30004"

const val PLAY_LIMIT_REACHED = "BFF_TUESDAY_ERR_30005"

const val SERVER_ERROR_CODE = "500"

/**
 * 9999 and 8888 lie outside the HTTP status range.
 */
const val FORCE_UPDATE = 9999

const val MINIMUM_OS = 8888

const val INVALID_APP_VERSION = 406

const val NODATA_CHANGE_SERVER_CODE = 304
const val BAD_REQUEST = 400
const val UNAUTHORIZED = 401

const val SERVER_ERROR = 500

const val SERVER_ERROR_NOT_IMPLEMENTED = 501

const val SERVER_ERROR_BAD_GATEWAY = 502

/**
 * The error code used to identify when the server is under maintenance
 */
const val SERVER_MAINTENANCE_ERROR = 503

/**
 * The error code used to identify when there is no internet connection
 */
const val NO_NETWORK_CODE = 503

/**
 * NO_NETWORK_CODE and SERVER_MAINTENANCE_ERROR are both 503, so that value alone cannot tell them
 * apart.
 */
const val LOGIN_TIMEOUT = 440
