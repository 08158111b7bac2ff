/*
 * Groups the SDK's error types as classes nested in one holder, and each is an ASDKException that
 * carries a code string and a message string. Code that fails throws one of these, and callers can
 * catch by the specific type or by ASDKException itself. Most types take both values from the
 * caller with no defaults. Others fill missing values from the errorCode and errorDescription of
 * one ExceptionCode entry, so they can be built with no arguments.
 */
package com.valsaro.exceptionhandlersdk.exception.custom

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * The holder has no fields or methods. Its nested classes are not inner classes, so they are
 * created without an outer instance, as in CustomException.NoNetworkException(code, msg).
 */
class CustomException {

    /**
     * Types like this one take nullable code and msg with no defaults. The caller must pass both,
     * null included, and the values go to ASDKException as they are.
     */
    class NoNetworkException(code: String?, msg: String?) : ASDKException(code, msg)
    class TimeNotAvailableException(code: String?, msg: String?) : ASDKException(code, msg)

    class SitMobileDataConnectionException(code: String?, msg: String?) :
        ASDKException(code, msg)


    class NoLteNetworkException(code: String?, msg: String?) : ASDKException(code, msg)
    class DuplicateNetworkOperationException(code: String?, msg: String?) :
        ASDKException(code, msg)

    class UnSupportedUserException(code: String?, msg: String?) : ASDKException(code, msg)
    class BadDeviceException(code: String?, msg: String?) : ASDKException(code, msg)
    class NoAkaTokenException(code: String?, msg: String?) : ASDKException(code, msg)
    class NoDeviceAuthTokenException(code: String?, msg: String?) :
        ASDKException(code, msg)

    class NoCarrierPrivilegesException(code: String?, msg: String?) :
        ASDKException(code, msg)

    class InvalidArgumentException(code: String?, msg: String?) : ASDKException(code, msg)
    class NoWebViewException(code: String?, msg: String?) : ASDKException(code, msg)
    class DatTokenMisMatchException(code: String?, msg: String?) : ASDKException(code, msg)
    class TooManyDatRequestException(code: String?, msg: String?) : ASDKException(code, msg)
    class AlreadyHaveDatException(code: String?, msg: String?) : ASDKException(code, msg)
    class NoKeyFoundException(code: String?, msg: String?) : ASDKException(code, msg)
    class WriterException(code: String?, msg: String?) : ASDKException(code, msg)
    class NoFcmException(code: String?, msg: String?) : ASDKException(code, msg)
    class FcmTimeoutException(code: String?, msg: String?) : ASDKException(code, msg)


    class BioNotEnrolledException(code: String?, msg: String?) : ASDKException(code, msg)
    class BioNotRegisteredException(code: String?, msg: String?) : ASDKException(code, msg)
    class BioAlreadyRegisteredException(code: String?, msg: String?) :
        ASDKException(code, msg)

    class BioNotEnabledException(code: String?, msg: String?) : ASDKException(code, msg)


    class NotMeUserBioException(code: String?, msg: String?) : ASDKException(code, msg)
    /**
     * The code has a default but the message that follows it does not. So a call that leaves out
     * the code must name the argument, as in CommunicationException(msg = "..."). A single
     * positional argument goes to code and fails to compile for lack of a message.
     */
    class CommunicationException constructor(code: String = ExceptionCode.NO_REMOTE_COMMUNICATION.errorCode, msg: String?) :
        ASDKException(code, msg)


    /**
     * Both parameters have defaults and are non-null. TMOErrorNetworkTimeOut() with no arguments
     * carries the TMO_ERROR_NETWORK_TIMEOUT code and description, and a null can't be passed to
     * either parameter.
     */
    class TMOErrorNetworkTimeOut constructor(code: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode, msg: String = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorDescription) :
        ASDKException(code, msg)

    class TMOErrorServerError constructor(code: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, msg: String = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorDescription) :
        ASDKException(code, msg)


    /**
     * Unlike the two timeout and server types above, the TMO types from here to TMOErrorServerDown
     * have no defaults, so each throw site supplies its own code and text.
     */
    class TMOErrorNoEnvironmentSet(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOErrorNoInternetConnection(code: String?, msg: String?) :
        ASDKException(code, msg)

    class TMOErrorAgentNotInitialized(code: String?, msg: String?) :
        ASDKException(code, msg)

    class TMOErrorServerDown(code: String?, msg: String?) : ASDKException(code, msg)


    /**
     * This type and TMOUnknownError further down default to the same TMO_UNKNOWN_ERROR entry. With
     * default arguments their code and message match, so a handler can tell them apart only by
     * type.
     */
    class UnknownCustomException(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, msg: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription) :
        ASDKException(code, msg)

    /**
     * Naming only the message, as in NoDatException(msg = "x"), keeps the DAT_FAILURE code and
     * replaces only the description.
     */
    class NoDatException(code: String = ExceptionCode.DAT_FAILURE.errorCode, msg: String = ExceptionCode.DAT_FAILURE.errorDescription) :
        ASDKException(code, msg)

    /**
     * A single positional argument sets the code, so EncryptionException("E1") carries code E1
     * with the ENCRYPTION_FAILURE description.
     */
    class EncryptionException(code: String = ExceptionCode.ENCRYPTION_FAILURE.errorCode, msg: String = ExceptionCode.ENCRYPTION_FAILURE.errorDescription) :
        ASDKException(code, msg)

    class MissingInputException(code: String?, msg: String?) : ASDKException(code, msg)
    class LoginInProgressException(code: String?, msg: String?) : ASDKException(code, msg)


    class MissingPublicKeyException(code: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorCode, msg: String = ExceptionCode.MISSING_PUBLIC_FAILURE.errorDescription) :
        ASDKException(code, msg)

    /**
     * With no arguments this reports the RETRY_COUNT_FAILURE code and description.
     */
    class RetryFailedException(code: String = ExceptionCode.RETRY_COUNT_FAILURE.errorCode, msg: String = ExceptionCode.RETRY_COUNT_FAILURE.errorDescription) :
        ASDKException(code, msg)


    /**
     * The types from here to DorroTroException take nullable code and msg with no defaults, like
     * the types at the top of the holder.
     */
    class RequestCanceledException(code: String?, msg: String?) : ASDKException(code, msg)
    class MissingAppContextException(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOIDErrorSystemClosedUI(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOIDErrorUserClosedUI(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOIDErrorDuplicateRequest(code: String?, msg: String?) : ASDKException(code, msg)
    class UnSupportedSprintUserException(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOErrorNoClientIdFound(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOErrorNoTransactionIdFound(code: String?, msg: String?) : ASDKException(code, msg)
    class DorroTroException(code: String?, msg: String?) : ASDKException(code, msg)
    class TMOUnknownError constructor(code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, msg: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription):ASDKException(code, msg)
    class UnauthenticatedPaymentFlowException(code: String?, msg: String?) : ASDKException(code, msg)
    /**
     * NoSession defaults work like the others. NoSessionException() takes both values from
     * ExceptionCode.NO_SESSION, and either one can be overridden by name.
     */
    class NoSessionException constructor(code: String = ExceptionCode.NO_SESSION.errorCode, msg: String = ExceptionCode.NO_SESSION.errorDescription) : ASDKException(code, msg)
}
