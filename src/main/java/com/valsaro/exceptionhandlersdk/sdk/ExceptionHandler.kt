/*
 * Turns an ExceptionCode and an optional message into a concrete ASDKException subtype, with one
 * factory for each family: service, system and custom. Each factory matches the code's errorCode
 * string against fixed literals and picks the message. It falls back to that family's unknown type
 * when the code is null or nothing matches. formatThrowable renders any Throwable as short code
 * and message text. The companion holds these functions plus a lazily built shared instance, and
 * the instance methods only forward to the companion, so both routes give the same result.
 */
package com.valsaro.exceptionhandlersdk.sdk

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionSingleton
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

/**
 * Has no fields of its own; an instance is only a handle whose methods forward to the companion.
 */
class ExceptionHandler {

    companion object {

        @Volatile
        private var instance: ExceptionHandler? = null
        /**
         * Same as getOrCreateInstance; it returns the one shared instance until reset clears it.
         */
        @JvmStatic
        fun getInstance(): ExceptionHandler {
            return getOrCreateInstance()
        }

        /**
         * Builds a service exception for the given code but does not throw it. A null code gives
         * UnknownServiceException with code "4001". Otherwise the errorCode string selects the
         * class, and two branches change the code that the result carries.
         */
        @JvmStatic
        fun createServiceException(code: ExceptionCode?, msg: String?): ASDKException {
            // The null branch ignores the ExceptionCode defaults and writes msg into the text as
            // it is, so a null msg yields "Error code is Null: null".
            return if (code == null) {
                com.valsaro.exceptionhandlersdk.exception.service.ServiceException.UnknownServiceException(
                    code = "4001",
                    msg = "Error code is Null: $msg"
                )
            } else {
                // Only null or "" fall back to the code's errorDescription; a whitespace-only msg
                // such as " " is kept, because isNullOrEmpty does not trim.
                val message = if (msg.isNullOrEmpty()) {
                    code.errorDescription
                } else {
                    msg
                }
                ExceptionSingleton.getInstance()
                // Matches on the errorCode string, not on the enum entry, so any two ExceptionCode
                // entries with the same errorCode land in the same branch.
                when (code.errorCode) {
                    "400" -> {
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.BadRequestException(
                            code = "400",
                            msg = message
                        )
                    }
                    "4004" -> {
                        // The code is rewritten here: an input errorCode of "4004" comes out as
                        // AuthorizationException with code "401". An input of "401" is handled
                        // further down and gives a different class.
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.AuthorizationException(
                            code = "401",
                            msg = message
                        )
                    }
                    "200" -> {
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.ServerActionsException(
                            code = "200",
                            msg = message
                        )
                    }
                    "403" -> {
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.ForbiddenException(
                            code = "403",
                            msg = message
                        )
                    }
                    "401", "500" -> {
                        // Both "401" and "500" land here and keep their own code, so the two stay
                        // distinguishable by code even though the class is shared.
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.FallBackLoginException(
                            code = code.errorCode,
                            msg = message
                        )
                    }
                    "4003" -> {
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.NetworkAuthNoProfileFoundException(
                            "4003",
                            msg = message
                        )
                    }
                    "404" -> {
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.IamAccountNotFoundException(
                            "404",
                            msg = message
                        )
                    }
                    "4005" -> {
                        // Another rewrite: input "4005" becomes ServerErrorException with code
                        // "500", whereas input "500" itself goes to FallBackLoginException above.
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.ServerErrorException(
                            code = "500",
                            msg = message
                        )
                    }
                    else -> {
                        // Any other errorCode, for example "402", keeps its original code and the
                        // chosen message.
                        com.valsaro.exceptionhandlersdk.exception.service.ServiceException.UnknownServiceException(
                            code = code.errorCode,
                            msg = message
                        )
                    }
                }
            }
        }

        /**
         * Mirrors createServiceException for system errors: a null code gives
         * UnknownSystemException with "4001" and the msg text, and the message is chosen the same
         * way. Unlike the service factory, no branch rewrites the code.
         */
        @JvmStatic
        fun createSystemException(code: ExceptionCode?, msg: String?): ASDKException {
            return if (code == null) {
                com.valsaro.exceptionhandlersdk.exception.system.SystemException.UnknownSystemException(
                    code = "4001",
                    msg = "Error code is Null: $msg"
                )
            } else {
                val message = if (msg.isNullOrEmpty()) {
                    code.errorDescription
                } else {
                    msg
                }
                ExceptionSingleton.getInstance()
                // Codes "2001" through "2010" each map to one class and keep the same code; for
                // example, "2004" gives ParseException with code "2004" and the chosen message.
                when (code.errorCode) {
                    "2001" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.NullPointer(
                            code = "2001",
                            msg = message
                        )
                    }
                    "2002" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.ArrayIndexOutOfBoundException(
                            code = "2002",
                            msg = message
                        )
                    }
                    "2003" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.SecurityException(
                            code = "2003",
                            msg = message
                        )
                    }
                    "2004" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.ParseException(
                            code = "2004",
                            msg = message
                        )
                    }
                    "2005" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.IllegalStateException(
                            code = "2005",
                            msg = message
                        )
                    }
                    "2006" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.UnsupportedOperationException(
                            code = "2006",
                            msg = message
                        )
                    }
                    "2007" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.NoSuchAlgorithmExistException(
                            code = "2007",
                            msg = message
                        )
                    }
                    "2008" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.DorroTroLibraryException(
                            code = "2008",
                            msg = message
                        )
                    }
                    "2009" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.DNSLookupFailure(
                            code = "2009",
                            msg = message
                        )
                    }
                    "2010" -> {
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.UnknownOperationFailure(
                            code = "2010",
                            msg = message
                        )
                    }
                    else -> {
                        // Everything else, such as "2011", becomes UnknownSystemException with the
                        // incoming errorCode. The code is passed explicitly, so that class's
                        // ExceptionCode defaults are not used.
                        com.valsaro.exceptionhandlersdk.exception.system.SystemException.UnknownSystemException(
                            code = code.errorCode,
                            msg = message
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun createCustomException(code: ExceptionCode? = null, msg: String? = null): ASDKException {
            // A call to createCustomException() with no arguments therefore returns
            // UnknownCustomException with code "4001" and the text "Error code is Null: null".
            return if (code == null) {
                CustomException.UnknownCustomException(
                    code = "4001",
                    msg = "Error code is Null: $msg"
                )
            } else {
                val message = if (msg.isNullOrEmpty()) {
                    code.errorDescription
                } else {
                    msg
                }
                ExceptionSingleton.getInstance()
                // Each listed code keeps its own value on the result. The list has gaps: "101",
                // "3008", "3010" and "3012" have no branch, so they fall to UnknownCustomException
                // with that code. An ExceptionCode whose errorCode is "4001" matches a listed
                // branch, so it gives a different class from the null-code path, even though that
                // path also uses "4001".
                when (code.errorCode) {
                    "100" ->
                        CustomException.NoNetworkException(
                            code = "100",
                            msg = message
                        )
                    "102" ->
                        CustomException.RequestCanceledException(
                            code = "102",
                            msg = message
                        )
                    "103" ->
                        CustomException.DorroTroException(
                            code = "103",
                            msg = message
                        )
                    "104" ->
                        CustomException.BadDeviceException(
                            code = "104",
                            msg = message
                        )
                    "105" ->
                        CustomException.NoSessionException(
                            code = "105",
                            msg = message
                        )
                    "106" ->
                        CustomException.BioNotEnabledException(
                            code = "106",
                            msg = message
                        )
                    "107" ->
                        CustomException.BioAlreadyRegisteredException(
                            code = "107",
                            msg = message
                        )
                    "108" ->
                        CustomException.BioNotEnrolledException(
                            code = "108",
                            msg = message
                        )
                    "109" ->
                        CustomException.BioNotRegisteredException(
                            code = "109",
                            msg = message
                        )
                    "110" ->
                        CustomException.NoFcmException(
                            code = "110",
                            msg = message
                        )
                    "111" ->
                        CustomException.FcmTimeoutException(
                            code = "111",
                            msg = message
                        )
                    "112" ->
                        CustomException.NoDeviceAuthTokenException(
                            code = "112",
                            msg = message
                        )
                    "113" ->
                        CustomException.SitMobileDataConnectionException(
                            code = "113",
                            msg = message
                        )
                    "114" ->
                        CustomException.CommunicationException(
                            code = "114",
                            msg = message
                        )
                    "115" ->
                        CustomException.InvalidArgumentException(
                            code = "115",
                            msg = message
                        )
                    "116" ->
                        CustomException.NotMeUserBioException(
                            code = "116",
                            msg = message
                        )
                    "117" ->
                        CustomException.TooManyDatRequestException(
                            code = "117",
                            msg = message
                        )
                    "118" ->
                        CustomException.AlreadyHaveDatException(
                            code = "118",
                            msg = message
                        )
                    "119" ->
                        CustomException.UnSupportedUserException(
                            code = "119",
                            msg = message
                        )
                    "120" ->
                        CustomException.LoginInProgressException(
                            code = "120",
                            msg = message
                        )
                    "121" ->
                        CustomException.NoCarrierPrivilegesException(
                            code = "121",
                            msg = message
                        )
                    "122" ->
                        CustomException.NoAkaTokenException(
                            code = "122",
                            msg = message
                        )
                    "123" ->
                        CustomException.NoWebViewException(
                            code = "123",
                            msg = message
                        )
                    "124" ->
                        CustomException.NoKeyFoundException(
                            code = "124",
                            msg = message
                        )
                    "125" ->
                        CustomException.TimeNotAvailableException(
                            code = "125",
                            msg = message
                        )
                    "126" ->
                        CustomException.NoLteNetworkException(
                            code = "126",
                            msg = message
                        )
                    "127" ->
                        CustomException.WriterException(
                            code = "127",
                            msg = message
                        )
                    "128" ->
                        CustomException.UnSupportedSprintUserException(
                            code = "128",
                            msg = message
                        )
                    "129" ->
                        CustomException.DuplicateNetworkOperationException(
                            code = "129",
                            msg = message
                        )
                    "130" ->
                        CustomException.UnauthenticatedPaymentFlowException(
                            code = "130",
                            msg = message
                        )
                    "131" ->
                        CustomException.DatTokenMisMatchException(
                            code = "131",
                            msg = message
                        )
                    "1001" ->
                        CustomException.MissingInputException(
                            code = "1001",
                            msg = message
                        )
                    "1002" ->
                        CustomException.MissingAppContextException(
                            code = "1002",
                            msg = message
                        )
                    "3001" ->
                        CustomException.TMOErrorAgentNotInitialized(
                            code = "3001",
                            msg = message
                        )
                    "3002" ->
                        CustomException.TMOErrorNoInternetConnection(
                            code = "3002",
                            msg = message
                        )
                    "3003" ->
                        CustomException.TMOErrorNetworkTimeOut(
                            code = "3003",
                            msg = message
                        )
                    "3004" ->
                        CustomException.TMOErrorServerDown(
                            code = "3004",
                            msg = message
                        )
                    "3005" ->
                        CustomException.TMOErrorNoClientIdFound(
                            code = "3005",
                            msg = message
                        )
                    "3006" ->
                        CustomException.TMOErrorNoTransactionIdFound(
                            code = "3006",
                            msg = message
                        )
                    "3007" ->
                        CustomException.TMOErrorNoEnvironmentSet(
                            code = "3007",
                            msg = message
                        )
                    "3009" ->
                        CustomException.TMOErrorServerError(
                            code = "3009",
                            msg = message
                        )
                    "3011" ->
                        CustomException.TMOIDErrorUserClosedUI(
                            code = "3011",
                            msg = message
                        )
                    "3013" ->
                        CustomException.TMOIDErrorSystemClosedUI(
                            code = "3013",
                            msg = message
                        )
                    "4000" ->
                        CustomException.TMOIDErrorDuplicateRequest(
                            code = "4000",
                            msg = message
                        )
                    "4001" ->
                        CustomException.TMOUnknownError(
                            code = "4001",
                            msg = message
                        )
                    else -> CustomException.UnknownCustomException(
                        code = code.errorCode,
                        msg = message
                    )
                }
            }
        }

        /**
         * Renders a Throwable as lines of key=value text. For an ASDKException, the code line is
         * its own code field; for any other throwable, it is the class's simple name.
         */
        @JvmStatic
        fun formatThrowable(throwable: Throwable): String {
            // trimIndent drops the blank first and last lines and the shared leading spaces. So an
            // ASDKException with code "400" whose message is "Bad" becomes exactly
            // "code=400\nmsg=Bad".
            val finalMessage = if (throwable is ASDKException) {
                """
                   code=${throwable.code}
                   msg=${throwable.message}
                   """.trimIndent()
            } else {
                // Other throwables are wrapped to read the message and cause lines through
                // ASDKException, while the code line uses the original's class name, for example
                // "IllegalArgumentException".
                val e = ASDKException(throwable)
                """
                   code=${throwable::class.java.simpleName}
                   msg=${e.message}
                   cause=${e.cause}
                   """.trimIndent()
            }
            return finalMessage
        }

        /**
         * Builds an SDKSystemException from an existing exception and a message without throwing
         * it; createSdkSystemException and processAndThrowSdkSystemException both delegate here.
         */
        @JvmStatic
        fun createSDKSystemException(exception: Exception, msg: String?): SDKSystemException {
            return SDKSystemException(exception, msg)
        }

        /**
         * Uses double-checked locking: the unlocked read skips the lock once an instance exists,
         * and the second check inside synchronized stops two first callers from each building one.
         */
        @JvmStatic
        fun getOrCreateInstance(): ExceptionHandler =
            instance ?: synchronized(this) {
                // Assigns inside also before returning, so the field is set while the lock is
                // still held, and any thread that acquires the lock afterwards sees the same
                // instance.
                instance ?: ExceptionHandler().also { instance = it }
            }

        /**
         * Differs from createSDKSystemException only in letter case and forwards to it, so both
         * names build the same result.
         */
        @JvmStatic
        fun createSdkSystemException(exception: Exception, msg: String?): SDKSystemException =
            createSDKSystemException(exception, msg)

        /**
         * Returns the exception for the caller to throw.
         */
        @JvmStatic
        fun processAndThrowSystemException(code: ExceptionCode?, msg: String?): ASDKException =
            createSystemException(code, msg)

        /**
         * Like processAndThrowSystemException, this returns the exception and throws nothing; the
         * caller has to throw it.
         */
        @JvmStatic
        fun processAndThrowSdkSystemException(exception: Exception, msg: String?): SDKSystemException =
            createSDKSystemException(exception, msg)

        /**
         * Bit 1 of mask leaves out the code and bit 2 the message, as if they had not been passed.
         */
        @JvmStatic
        fun createCustomExceptionWithDefaults(code: ExceptionCode?, msg: String?, mask: Int): ASDKException =
            createCustomException(
                if (mask and 1 != 0) null else code,
                if (mask and 2 != 0) null else msg
            )

        /**
         * Second name for formatThrowable, with identical output.
         */
        @JvmStatic
        fun getErrorDetails(throwable: Throwable): String = formatThrowable(throwable)

        /**
         * Forwards to ExceptionSingleton.initialize and touches none of this class's state;
         * getInstance does not depend on it having run.
         */
        @JvmStatic
        fun initialize() {
            ExceptionSingleton.initialize()
        }

        /**
         * Drops the shared instance; the next getInstance builds a new one.
         */
        @JvmStatic
        fun reset() {
            // Uses the same companion lock as getOrCreateInstance, so a reset cannot land between
            // that method's inner check and its assignment. An instance already handed out stays
            // usable, since it holds no state.
            synchronized(this) {
                instance = null
            }
        }
    }

    @JvmName("createServiceExceptionOf")
    fun createServiceException(code: ExceptionCode?, msg: String?): ASDKException =
        Companion.createServiceException(code, msg)

    @JvmName("createSystemExceptionOf")
    fun createSystemException(code: ExceptionCode?, msg: String?): ASDKException =
        Companion.createSystemException(code, msg)

    /**
     * Kotlin callers get the null defaults here too, but Java callers of createCustomExceptionOf
     * must pass both arguments.
     */
    @JvmName("createCustomExceptionOf")
    fun createCustomException(code: ExceptionCode? = null, msg: String? = null): ASDKException =
        Companion.createCustomException(code, msg)

    /**
     * Instance counterpart under the Java name formatThrowableOf, with identical output.
     */
    @JvmName("formatThrowableOf")
    fun formatThrowable(throwable: Throwable): String = Companion.formatThrowable(throwable)

    /**
     * Forwards straight to createSDKSystemException, the same target as the companion's
     * createSdkSystemException.
     */
    @JvmName("createSdkSystemExceptionOf")
    fun createSdkSystemException(exception: Exception, msg: String?): SDKSystemException =
        Companion.createSDKSystemException(exception, msg)

    /**
     * Records that an error was handled without reaching the caller; only the log keeps it.
     */
    fun reportSilently() {
        // Logs only this fixed text through AsdkLog; no detail of the error is passed in or
        // recorded.
        AsdkLog.w("An error was reported silently")
    }
}
