/*
 * Defines the SDK error catalogue as pairs of a string code and a description, with a lookup from
 * code back to entry built once from all entries. Codes are matched as strings, so an entry's
 * place in the list does not affect lookup. getNonLoginErrorCode remaps two server codes, and the
 * file-level extension renders any throwable's stack trace as text.
 */
package com.valsaro.exceptionhandlersdk.exception

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter

enum class ExceptionCode(val errorCode: String, val errorDescription: String) {

    /**
     * Server specific error codes
     */
    BAD_REQUEST("400", "bad request"),
    /**
     * getNonLoginErrorCode matches this entry as 401 and replaces it with 4004.
     */
    FALLBACK_LOGIN("401", "fall back login"),
    AUTHORIZATION_REQUEST_EXCEPTION("4004", "Invalid Authorization header"),
    FORBIDDEN_REQUEST("403", "forbidden request"),
    IAM_ACCOUNT_NOT_FOUND("404", "IAM Account is not found for the given userId"),
    /**
     * getNonLoginErrorCode matches this entry as 500 and replaces it with 4005.
     */
    NO_LOCK("500", "no lock"),
    SERVER_ERROR_EXCEPTION("4005", "Internal Server Error."),
    SERVER_ACTIONS("200", "server actions"),
    NETWORK_AUTH_NO_PROFILE_FOUND("4003", "No Profile found for this user"),

    MISSING_INPUT("1001", "Missing USER_ID"),
    MISSING_APPLICATION_CONTEXT("1002", "Requires Application Context"),

    NO_NETWORK("100", "No Network Connections! Try again later."),
    USER_CLOSED_UI("102", "User closed UI"),
    NOK_NOK_SERVER_DOWN("103", "server down"),
    BAD_DEVICE("104", "bad device"),
    NO_SESSION("105", "no session"),
    BIO_NOT_ENABLED("106", "bio not enabled"),
    BIO_ALREADY_REGISTERED("107", "bio already registered"),
    BIO_NOT_ENROLLED("108", "bio not enrolled"),
    BIO_NOT_REGISTERED("109", "bio not registered"),
    NO_FCM_ID("110", "no fcm push"),
    FCM_TIME_OUT("111", "fcm timeout"),
    NO_DEVICE_AUTH_TOKEN("112", "no device auth token"),
    NO_SIT_MOBILE_CONNECTION("113", "sit mobile connection"),
    NO_REMOTE_COMMUNICATION("114", "remote agent"),
    INVALID_ARGUMENTS("115", "invalid arguments"),
    NOT_ME_USER_BIO_REGISTER("116", "bio not me registered"),
    TOO_MAY_DAT_CALLS("117", "too may dat calls"),
    DAT_ALREADY_EXISTS("118", "already have dat"),
    UNSUPPORTED_USER("119", "unsupported user"),
    LOGIN_PROGRESS("120", "wait for task to finish"),
    NO_CARRIER_PRIVILEGES("121", "no carrier privileges"),
    /**
     * Code 132 is listed between 121 and 122, and that is harmless because entries are found by
     * their code string.
     */
    UNSUPPORTED_CARRIER("132", "Unsupported Carrier"),
    NO_AKA_TOKEN("122", "no carrier token"),
    NO_WEB_VIEW("123", "webview not installed"),
    NO_KEY_FOUND("124", "No Key Found"),
    TIME_NOT_AVAILABLE("125", "Time not available"),
    NO_LTE_NETWORK("126", "LTE network unavailable"),
    QR_CODE_GENERATOR("127", "QR Code Writer Exception"),
    UN_SUPPORTED_SPRINT_USER("128", "Sprint user login"),
    DUPLICATE_NETWORK_OPERATION("129", "Duplicate Network Operation"),
    UNAUTHENTICATED_PAYMENT_FLOW("130", "Unauthenticated payment low"),
    DAT_TOKEN_MISMATCH("131", "dat token is not match"),
    TMO_ERROR_AGENT_NOT_INITIALIZED("3001", "Agent is not initialized"),
    TMO_ERROR_NO_INTERNET_CONNECTION("3002", "No internet connection"),
    TMO_ERROR_NETWORK_TIMEOUT("3003", "Request timed out"),
    TMO_ERROR_SERVER_DOWN("3004", "Server down"),
    TMO_ERROR_NO_CLIENT_ID_FOUND("3005", "Client ID not found"),
    TMO_ERROR_NO_TRANSACTION_ID_FOUND("3006", "Transaction ID not found"),
    TMO_ERROR_NO_ENVIRONMENT_SET("3007", "Environment not set or is invalid."),
    TMO_ERROR_SERVER_ERROR("3009", "Invalid response from server"),
    TMO_ERROR_USER_CLOSED_UI("3011", "User closed the SDK UI"),
    TMO_ERROR_SYSTEM_CLOSED_UI("3013", "System closed the SDK UI"),

    /**
     * Exception codes start from 4000
     */
    TMO_ERROR_DUPLICATE_REQUEST("4000", "Request is already in progress"),
    /**
     * ASDKException and each of its constructors that is not given a code use this one, so
     * unspecified failures report "4001".
     */
    TMO_UNKNOWN_ERROR("4001", "ASDK detected unexpected error."),


    /**
     * All SDK specific exception codes start from 2000
     */
    NULL_VALUE("2001", "Null value Exception"),
    INDEX_OUT_BOUND("2002", "Array Index Out Of Bound Exception"),
    SECURITY("2003", "Security Exception"),
    /**
     * Raised when the environment JSON fails to parse. The NULL_VALUE entry, 2001, covers the
     * null-pointer path and a config key that is still missing.
     */
    PARSE("2004", "Parse Exception"),
    ILLEGAL_STATE("2005", "Illegal State Exception"),
    UN_SUPPORTED_OPERATION("2006", "Unsupported operation Exception"),
    NO_SUCH_ALGORITHM("2007", "No such algorithm exist"),
    NOK_NOK_LIBRARY_EXCEPTION("2008", "Nok Nok library exception"),
    DNS_LOOKUP_EXCEPTION("2009", "DNS Lookup error exception"),
    UNKNOWN_OPERATION_FAILURE("2010", "An error occured while perform an operation"),


    DAT_FAILURE("2011","DAT either expired or not provided."),
    ENCRYPTION_FAILURE("2012", "Error during encryption."),
    MISSING_PUBLIC_FAILURE("2013", "Missing Public Key from DAT."),

    RETRY_COUNT_FAILURE("2014", "Retries failed."),

    SKIP_SIGN_IN("3025", "Skipping logging in with Example ID.")
    ;

    companion object {
        /**
         * Keyed by the exact code string, so "0404" or " 404" finds nothing. If two entries ever
         * shared a code, this map would keep the later one, while exceptionForCode, scanning in
         * order, would return the earlier.
         */
        private val lookup = HashMap<String, ExceptionCode>()

        /**
         * Runs after all constants exist, because an enum's companion is initialized after its
         * entries, so values() is complete here.
         */
        init {
            for (value in values()) {
                lookup[value.errorCode] = value
            }
        }

        /**
         * Returns null for any code not in the list rather than falling back to TMO_UNKNOWN_ERROR.
         */
        fun fromErrorCode(code: String): ExceptionCode? {
            return lookup[code]
        }

        /**
         * Lets callers write ExceptionCode["2004"] to get PARSE, and lets Java callers make the
         * same call statically.
         */
        @JvmStatic
        operator fun get(errorCode: String): ExceptionCode? {
            return fromErrorCode(errorCode)
        }

        /**
         * To get error code for current module calculate error for current module api work.
         * Skipping login network error
         *
         * @param errorCodeFromServer the error code from server
         * @return the exception error code
         */
        @Keep
        fun getNonLoginErrorCode(errorCodeFromServer: Int): String {
            //API work, need to skip network error for login
            return if (FALLBACK_LOGIN.errorCode.toInt() == errorCodeFromServer) {
                // For example, a server 401 becomes "4004" and a 500 becomes "4005". Both sides
                // are compared as integers, so these enum codes must stay numeric or toInt throws.
                AUTHORIZATION_REQUEST_EXCEPTION.errorCode
            } else if (NO_LOCK.errorCode.toInt() == errorCodeFromServer) {
                SERVER_ERROR_EXCEPTION.errorCode
            } else {
                // Any other code passes through as its decimal text, so 404 gives "404" even when
                // no entry matches it.
                errorCodeFromServer.toString()
            }
        }
    }
}

/**
 * Returns the full stack trace of this throwable as a string.
 */
fun Throwable.getStackTraceString(): String {
    val stringWriter = StringWriter(256)
    val printWriter = PrintWriter(stringWriter, false)
    printStackTrace(printWriter)
    // The PrintWriter was created without auto-flush, so this flush makes sure all printed text
    // reaches the StringWriter before it is read.
    printWriter.flush()
    return stringWriter.toString()
}
