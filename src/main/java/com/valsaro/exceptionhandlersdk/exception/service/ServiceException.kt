/*
 * Groups the service-side error types, each a thin ASDKException subclass that only hands a code
 * and a message to its parent. Three of them take their defaults from an ExceptionCode entry, so
 * they can be built with no arguments. The rest require both values, though either may be null.
 * ExceptionHandler.createServiceException picks among them by code.
 */
package com.valsaro.exceptionhandlersdk.exception.service

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * Serves only as a namespace for the nested classes: it has no members of its own, and none of
 * them inherits from it.
 */
class ServiceException {
    class BadRequestException(
        code: String = ExceptionCode.BAD_REQUEST.errorCode,
        msg: String = ExceptionCode.BAD_REQUEST.errorDescription
    ) :
        ASDKException(code = code, msg = msg)

    class FallBackLoginException(
        code: String = ExceptionCode.FALLBACK_LOGIN.errorCode,
        msg: String = ExceptionCode.FALLBACK_LOGIN.errorDescription
    ) :
        ASDKException(code = code, msg = msg)

    class AuthorizationException(
        code: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorCode,
        msg: String = ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION.errorDescription
    ) :
        ASDKException(code = code, msg = msg)

    class ServerActionsException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class ForbiddenException(code: String?, msg: String?) : ASDKException(code = code, msg = msg)
    class NetworkAuthNoProfileFoundException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class IamAccountNotFoundException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class ServerErrorException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class UnknownServiceException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)
}
