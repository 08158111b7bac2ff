/*
 * Error codes that can be compared against APIError.code, alongside integer HTTP status codes and
 * two further integer codes. Several string names share a value, so a comparison on the code alone
 * cannot tell those names apart.
 */
package com.valsaro.tmtcore.models

const val CLIENT_ID_INVALID = "TMT-20000"
const val CUSTOMER_DOES_NOT_EXIST = "TMT-20001"
const val INELIGIBLE = "TMT-20002"
const val INVALID_USER_TYPE = "TMT-20003"
const val PIN_INVALID = "TMT-20004"
const val SECURITY_OAUTH_EXPIRED = "TMT-20005"
const val SECURITY_REFRESH_EXPIRED = "TMT-20006"
const val SECURITY_BACKGROUND_TOKEN_EXPIRED = "TMT-20007"
/**
 * This code uses a different prefix from the TMT- codes around it, so any matching logic that
 * expects the TMT- form will not catch it.
 */
const val SECURITY_APIGEE_EXPIRED = "Security-1004"
const val PIN_EXPIRED = "TMT-20009"
/**
 * Has the same value as SECURITY_REFRESH_EXPIRED, so either constant matches the same error.
 */
const val REFRESH_TOKEN_EXPIRED = "TMT-20006"
const val VALIDATION_FAILED = "TMT-60000"
const val DISQUALIFIED_USER_TYPE = "TMT-30000"
const val MUST_ACCEPT_TERMS = "TMT-30003"
const val APIGEE_ERROR = "TMT-40000"
const val CHUB_ERROR = "TMT-40001"
const val NAP_GENERAL_ERROR = "TMT-40002"
const val NAP_TIMEOUT_ERROR = "TMT-40003"
const val SDG_GENERAL_ERROR = "TMT-40004"
const val SDG_TIMEOUT_ERROR = "TMT-40005"
/**
 * Has the same value as VALIDATION_FAILED.
 */
const val NO_NETWORK = "TMT-60000"
const val DNSS_ERROR_CODE = "TMT-60001"
const val GENERAL_ERROR = "TMT-10000"
const val CUSTOM_ERROR_CODE = "TMT-Custom"
const val FIRST_NAME_LIMIT = "TMT-InvalidFirstNameLimit"
const val LAST_NAME_LIMIT = "TMT-InvalidLastNameLimit"
const val OFFER_EXPIRED = "TMT-30001"
const val OFFER_INCENTIVE_NOT_FOUND = "TMT-30002"
/**
 * Has the same value as MUST_ACCEPT_TERMS.
 */
const val OFFER_MAINTENANCE = "TMT-30003"
const val QUANTITY_RAN_OUT = "TMT-30004"
const val PLAY_LIMIT_REACHED = "TMT-30005"
const val PROMOTION_MAINTENANCE = "TMT-30006"
const val INVALID_NAME = "TMT-70000"
const val INVALID_FIRST_NAME = "TMT-70001"
const val INVALID_LAST_NAME = "TMT-70002"
const val INVALID_BIRTHDAY = "TMT-70004"
const val UNKNOWN_AVATAR = "TMT-70005"
/**
 * HTTP status codes, for example 401 Unauthorized and 503 Service Unavailable; 304 is Not
 * Modified.
 */
const val BAD_REQUEST = 400
const val UNAUTHORIZED = 401
const val INVALID_APP_VERSION = 406
const val SERVER_ERROR = 500
const val SERVER_ERROR_NOT_IMPLEMENTED = 501
const val SERVER_ERROR_BAD_GATEWAY = 502
const val SERVER_MAINTENANCE_ERROR = 503
const val NODATA_CHANGE_SERVER_CODE = 304
/**
 * A plain message text rather than a TMT- style code.
 */
const val INVALID_TOKEN = "Invalid Token"
const val FORCE_UPDATE = 9999
const val MINIMUM_OS = 8888
