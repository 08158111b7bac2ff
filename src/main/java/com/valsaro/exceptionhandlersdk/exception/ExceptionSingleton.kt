/*
 * Turns a numeric error code into an exception and keeps a lazily created shared instance.
 */
package com.valsaro.exceptionhandlersdk.exception

import com.valsaro.exceptionhandlersdk.exception.system.SystemException

class ExceptionSingleton {
    companion object {
        @Volatile
        private var INSTANCE : ExceptionSingleton? = null

        /**
         * Scans every entry in declaration order and compares the code's decimal text. So 3002
         * yields an ASDKException with code "3002" and message "No internet connection". A code
         * that matches no entry yields SystemException.UnknownSystemException.
         */
        fun exceptionForCode(errCode: Int): ASDKException{
            val errorCode = errCode.toString()
            for (currentCode in ExceptionCode.values()) {
                if (currentCode.errorCode.equals(errorCode)) {
                    return ASDKException(
                        currentCode.errorCode,
                        currentCode.errorDescription
                    )
                }
            }
            return SystemException.UnknownSystemException()
        }

        fun getInstance(): ExceptionSingleton {
            initialize()
            return INSTANCE!!
        }

        fun initialize(){
            INSTANCE = INSTANCE ?: synchronized(this){
                INSTANCE ?: ExceptionSingleton()
            }
        }
    }
}
