/*
 * Groups the system-side error types as nested ASDKException subclasses that carry just a code and
 * a message. ParseException and UnknownSystemException fill both values from ExceptionCode entries
 * when called without arguments. Every other type requires both values, which may be null.
 * ExceptionHandler.createSystemException chooses the type from a code, and UnknownSystemException
 * is its fallback for null or unmatched codes.
 */
package com.valsaro.exceptionhandlersdk.exception.system

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

/**
 * Holds no state and is not a supertype; it only scopes the nested classes. Referring to them
 * through this enclosing name keeps them apart from the java.lang exceptions with the same simple
 * names, such as IllegalStateException.
 */
class SystemException {
    class NullPointer(code: String?, msg: String?) : ASDKException(code = code, msg = msg)
    class ArrayIndexOutOfBoundException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class SecurityException(code: String?, msg: String?) : ASDKException(code = code, msg = msg)
    class ParseException(
        code: String = ExceptionCode.PARSE.errorCode,
        msg: String = ExceptionCode.PARSE.errorDescription
    ) : ASDKException(code = code, msg = msg)

    class IllegalStateException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class UnsupportedOperationException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class NoSuchAlgorithmExistException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class DorroTroLibraryException(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class DNSLookupFailure(code: String?, msg: String?) : ASDKException(code = code, msg = msg)
    class UnknownOperationFailure(code: String?, msg: String?) :
        ASDKException(code = code, msg = msg)

    class UnknownSystemException(
        code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        msg: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription
    ) : ASDKException(code = code, msg = msg)
}
