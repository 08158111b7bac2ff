/*
 * Implements AuthActionService with three flows that each emit Loading, wait two seconds, and then
 * emit a fixed Success response without using the request beyond one code check. requestAuth is
 * the only method whose result depends on its input. The companion builds one shared instance
 * through double-checked locking, and creates the shared SingletonHolder listener on the way if it
 * is not there yet.
 */
package com.valsaro.actions.data

import action.AuthActionService
import action.ButtonClickListener
import action.ConfirmationCodeRequest
import action.ConfirmationCodeResponse
import action.SingletonHolder
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.domain.model.SecurityQuestionRequest
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActionsRepositoryImpl(
    buttonCliclkListener: ButtonClickListener,
    exceptionHandler: ExceptionHandler
) : AuthActionService {

    /**
     * The flow is cold, so each collector gets its own Loading, its own delay and its own result.
     */
    override fun requestAuth(confirmationCodeRequest: ConfirmationCodeRequest): Flow<Result<ConfirmationCodeResponse>> = flow {
        emit(Result.Loading)
        // delay suspends rather than blocks, so a collector cancelled during these 2000 ms never
        // receives the Success.
        delay(2000)
        // Only an exact match succeeds: "123456" gets the auth code, while "12345" or "" takes the
        // else branch.
        if (confirmationCodeRequest.code == "123456") {
            emit(Result.Success(ConfirmationCodeResponse(
                isSuccess = true,
                actionsResult = ActionsResult(
                    authCodeResponse = AuthCodeResponse(
                        authCode =  AuthCode(
                            code = "test auth code"
                        )
                    )
                )
            )))
        } else {
            // A wrong code still emits Success, not an error; callers must check isSuccess = false
            // and read the exception from ActionsResult, since nothing is thrown.
            emit(Result.Success(ConfirmationCodeResponse(
                isSuccess = false,
                actionsResult = ActionsResult(exception = ASDKException(
                    ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                    "This is test exception"
                ))
            )))
        }
    }

    /**
     * The request is not read, so every call ends in Success with isSuccess = true.
     */
    override fun requestVerificationCode(request: VerificationCodeRequest): Flow<Result<VerificationCodeResponse>> = flow {
        emit(Result.Loading)
        delay(2000)

        emit(Result.Success(
            VerificationCodeResponse(
                isSuccess = true
            )
        ))
    }

    /**
     * The request is not read, and the result carries the same auth code as a matching
     * requestAuth.
     */
    override fun requestSecurityQuestion(request: SecurityQuestionRequest): Flow<Result<SecurityQuestionResponse>> = flow {
        emit(Result.Loading)
        delay(2000)

        emit(Result.Success(
            SecurityQuestionResponse(
                isSuccess = true,
                actionsResult = ActionsResult(
                    authCodeResponse = AuthCodeResponse(
                        authCode =  AuthCode(
                            code = "test auth code"
                        )
                    )
                )
            )))
    }

    companion object {
        /**
         * Volatile lets a thread that reads a non-null instance outside the lock see a fully built
         * object.
         */
        @Volatile
        private var instance: ActionsRepositoryImpl? = null

        fun getInstance(): AuthActionService {
            // A non-null instance returns without locking; the second check inside synchronized
            // stops two racing threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // Lazily create the shared listener, guarded by its companion
                    val listener = SingletonHolder.instance ?: synchronized(SingletonHolder::class.java) {
                        SingletonHolder.instance ?: SingletonHolder()
                    }.also {
                        SingletonHolder.instance = it
                    }
                    ActionsRepositoryImpl(
                        listener,
                        ExceptionHandler.getInstance()
                    ).also {
                        // Storing the instance before returning sends every later call down the
                        // lock-free path.
                        instance = it
                    }
                }
            }
        }
    }
}
