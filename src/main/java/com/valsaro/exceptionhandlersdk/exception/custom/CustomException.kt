package com.valsaro.exceptionhandlersdk.exception.custom

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * Only a grouping for the nested exception types. They are nested, not inner, so they are built as
 * CustomException.NoNetworkException(...) with no CustomException instance.
 */
class CustomException {

    /**
     * In the types that take code: String? and message: String?, the caller must pass both, and
     * either may be null. Only ASDKException decides what a null becomes.
     */
    class NoNetworkException(code: String?, message: String?) : ASDKException(code, message)
    class TimeNotAvailableException(code: String?, message: String?) : ASDKException(code, message)

    class SitMobileDataConnectionException(code: String?, message: String?) :
        ASDKException(code, message)


    class NoLteNetworkException(code: String?, message: String?) : ASDKException(code, message)
    class DuplicateNetworkOperationException(code: String?, message: String?) :
        ASDKException(code, message)

    class UnSupportedUserException(code: String?, message: String?) : ASDKException(code, message)
    class BadDeviceException(code: String?, message: String?) : ASDKException(code, message)
    class NoAkaTokenException(code: String?, message: String?) : ASDKException(code, message)
    class NoDeviceAuthTokenException(code: String?, message: String?) :
        ASDKException(code, message)

    class NoCarrierPrivilegesException(code: String?, message: String?) :
        ASDKException(code, message)

    class InvalidArgumentException(code: String?, message: String?) : ASDKException(code, message)
    class NoWebViewException(code: String?, message: String?) : ASDKException(code, message)
    class DatTokenMisMatchException(code: String?, message: String?) : ASDKException(code, message)
    class TooManyDatRequestException(code: String?, message: String?) : ASDKException(code, message)
    class AlreadyHaveDatException(code: String?, message: String?) : ASDKException(code, message)
    class NoKeyFoundException(code: String?, message: String?) : ASDKException(code, message)
    class WriterException(code: String?, message: String?) : ASDKException(code, message)
    class NoFcmException(code: String?, message: String?) : ASDKException(code, message)
    class FcmTimeoutException(code: String?, message: String?) : ASDKException(code, message)


    class BioNotEnrolledException(code: String?, message: String?) : ASDKException(code, message)
    class BioNotRegisteredException(code: String?, message: String?) : ASDKException(code, message)
    class BioAlreadyRegisteredException(code: String?, message: String?) :
        ASDKException(code, message)

    class BioNotEnabledException(code: String?, message: String?) : ASDKException(code, message)


    class NotMeUserBioException(code: String?, message: String?) : ASDKException(code, message)
    /**
     * The code has a default but the message that follows it does not. So a call that leaves out
     * the code must name the argument, as in CommunicationException(message = "..."). A single
     * positional argument goes to code and fails to compile for lack of a message.
     */
    class CommunicationException constructor(code: String = ExceptionCode.NO_REMOTE_COMMUNICATION.errorCode, message: String?) :
        ASDKException(code, message)


    /**
     * In the types with default code and message, both parameters are non-null String. Null cannot
     * be passed, so these always carry a real code and description, from ExceptionCode when left
     * out.
     */
    class TMOErrorNetworkTimeOut constructor(code: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode, message: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorDescription) :
        ASDKException(code, message)

    class TMOErrorServerError constructor(code: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, message: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorDescription) :
        ASDKException(code, message)


    class TMOErrorNoEnvironmentSet(code: String?, message: String?) : ASDKException(code, message)
    class TMOErrorNoInternetConnection(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorAgentNotInitialized(code: String?, message: String?) :
        ASDKException(code, message)

    class TMOErrorServerDown(code: String?, message: String?) : ASDKException(code, message)


    /**
     * Has the same defaults as TMOUnknownError. When both use their defaults, only the exception
     * type tells them apart, not the code.
     */
    class UnknownCustomException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription) :
        ASDKException(code, message)

    class NoDatException(code: String = ExceptionCode.DAT_FAILURE.errorCode, message: String = ExceptionCode.DAT_FAILURE.errorDescription) :
        ASDKException(code, message)

    class EncryptionException(code: String = ExceptionCode.ENCRYPTION_FAILURE.errorCode, message: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription) :
        ASDKException(code, message)

    class MissingInputException(code: String?, message: String?) : ASDKException(code, message)
    class LoginInProgressException(code: String?, message: String?) : ASDKException(code, message)


    class MissingPublicKeyException(code: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorCode, message: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription) :
        ASDKException(code, message)

    class RetryFailedException(code: String = ExceptionCode.RETRY_COUNT_FAILURE.errorCode, message: String = ExceptionCode.RETRY_COUNT_FAILURE.errorDescription) :
        ASDKException(code, message)


    class RequestCanceledException(code: String?, message: String?) : ASDKException(code, message)
    class MissingAppContextException(code: String?, message: String?) : ASDKException(code, message)
    class TMOIDErrorSystemClosedUI(code: String?, message: String?) : ASDKException(code, message)
    class TMOIDErrorUserClosedUI(code: String?, message: String?) : ASDKException(code, message)
    class TMOIDErrorDuplicateRequest(code: String?, message: String?) : ASDKException(code, message)
    class UnSupportedSprintUserException(code: String?, message: String?) : ASDKException(code, message)
    class TMOErrorNoClientIdFound(code: String?, message: String?) : ASDKException(code, message)
    class TMOErrorNoTransactionIdFound(code: String?, message: String?) : ASDKException(code, message)
    class DorroTroException(code: String?, message: String?) : ASDKException(code, message)
    /**
     * Takes both parameters as default-able and non-null, like UnknownCustomException.
     * TMOUnknownError() with no arguments gives the TMO_UNKNOWN_ERROR code and description.
     */
    class TMOUnknownError constructor(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription):ASDKException(code,message)
    class UnauthenticatedPaymentFlowException(code: String?, message: String?) : ASDKException(code, message)
    class NoSessionException constructor(code: String = ExceptionCode.NO_SESSION.errorCode, message: String = ExceptionCode.NO_SESSION.errorDescription) : ASDKException(code, message)
}
