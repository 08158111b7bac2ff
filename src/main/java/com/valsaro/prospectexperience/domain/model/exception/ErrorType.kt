/*
 * Declares error kinds as bare constants with no codes or text attached; only
 * SUBMIT_ORDER_MAX_ATTEMPT shares a name with an ErrorResponseEnum entry, and nothing here links
 * the two.
 */
package com.valsaro.prospectexperience.domain.model.exception

/**
 * Enum holding types of errors generated in the application
 */
enum class ErrorType {
    GENERIC_ERROR,
    USER_GENERIC_ERROR,
    ZIP_CODE_ERROR,
    LOCKED_NON_AT_AND_T,
    LOCKED_AT_AND_T,
    NOT_E_SIM_ERROR_CAPABLE,
    PHONE_NOT_ELIGIBLE,
    NO_CARRIER,
    YOU_LOOK_FAMILIAR,
    FIVE_G_CAPABLE_DEVICE,
    WE_HAVE_MET,
    E_SIM_NOT_AVAILABLE_ERROR,
    E_SIM_INSTALL_ERROR,
    ENABLE_LOCATION,
    SUBMIT_ORDER_MAX_ATTEMPT,
    NO_CACHED_ORDER_STATUS_REQUEST,
    NO_ICCID_STATUS,
    ESIM_PENDING,
    ESIM_TIMEOUT,
    OUTSIDE_US
}
