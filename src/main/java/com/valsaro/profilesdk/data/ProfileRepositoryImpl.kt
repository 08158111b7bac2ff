/*
 * Turns a password-update request into a flow that emits exactly one Result.Success wrapping a
 * ProfileResponse. It first asks the DAT agent for a token, then passes the request and token to
 * the shared data source. Any failure, whether a missing token, a server refusal or a thrown
 * exception, is reported through the response's isSuccess, errorMessage and errorObject rather
 * than a failed Result. The data source is a process-wide instance shared with every other
 * repository object.
 */
package com.valsaro.profilesdk.data

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordResponse
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileRepositoryImpl : ProfileRepository {
    companion object {
        @Volatile
        @JvmField
        var instance: ProfileRepository? = null
    }

    /**
     * Environment.valueOf throws IllegalArgumentException when the stored environment name matches
     * no constant, so construction of the repository fails.
     */
    private val datAgent: DatAgent = DatAgent(
        RunTimeVariables.getInstance().clientId,
        Environment.valueOf(RunTimeVariables.getInstance().environment)
    )

    // Shared data source, created once under the companion's lock
    private val dataSource: ProfileDataSource =
        ProfileDataSourceImpl.instance ?: synchronized(ProfileDataSourceImpl) {
            // Re-reading instance inside the lock ensures two threads that both saw null create
            // only one data source.
            ProfileDataSourceImpl.instance ?: ProfileDataSourceImpl(
                EnvironmentSdkImpl,
                NetworkCallable<Any>(),
                RunTimeVariables.getInstance()
            ).also { ProfileDataSourceImpl.instance = it }
        }
    private val exceptionHandler = ExceptionHandler.getInstance()

    override fun updatePassword(updatePasswordRequest: UpdatePasswordRequest): Flow<Result<ProfileResponse>> =
        flow {
            var response: ProfileResponse
            try {
                // A null agent result and a null token both take the DAT failure branch, so no
                // network call is made.
                val datToken = datAgent.getDat()?.datToken
                if (datToken == null) {
                    val datException = exceptionHandler.createSystemException(
                        ExceptionCode.DAT_FAILURE,
                        ExceptionCode.DAT_FAILURE.errorDescription
                    )
                    response = ProfileResponse(false, datException.message, datException)
                } else {
                    val result = dataSource.updatePassword(
                        updatePasswordRequest, datToken
                    )

                    // If the data source returns any other type, the cast throws
                    // ClassCastException, which the catch turns into an unknown operation failure.
                    val updatePasswordResponse = result as UpdatePasswordResponse
                    // A status other than "success" is the server's refusal: a client error
                    // carrying that status and the server's message.
                    response = if (updatePasswordResponse.status == "success") {
                        ProfileResponse(true)
                    } else {
                        // Here errorMessage holds the status string, while the server's message
                        // travels only inside the exception.
                        ProfileResponse(false, updatePasswordResponse.status,
                            ASDKException("400", updatePasswordResponse.data?.message))
                    }
                }
            } catch (e: Exception) {

                var asdkException: ASDKException
                if (e is ASDKException) {
                    asdkException = e
                    // Timeout and DNS errors are reported to callers the same way as no network,
                    // as a NoNetworkException with code "100".
                    if ((asdkException.code == ExceptionCode.NO_NETWORK.errorCode ||
                                asdkException.code == ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorCode || asdkException.code == ExceptionCode.DNS_LOOKUP_EXCEPTION.errorCode)
                    ) {
                        asdkException = CustomException.NoNetworkException(
                            "100",
                            "No Network Connections! Try again later."
                        )
                    }
                } else {
                    asdkException = exceptionHandler.createSystemException(
                        ExceptionCode.UNKNOWN_OPERATION_FAILURE,
                        ExceptionHandler.formatThrowable(e)
                    )
                }
                AsdkLog.e(asdkException)
                response = ProfileResponse(false, asdkException.message, asdkException)
            }
            // Failures are still emitted as Result.Success, so collectors must check isSuccess.
            emit(Result.Success(response))
        }
}
