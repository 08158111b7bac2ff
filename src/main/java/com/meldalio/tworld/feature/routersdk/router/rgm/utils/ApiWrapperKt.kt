/*
 * Turns a suspending network call into a Resource: a null result becomes Error, a rejected
 * BaseResponse becomes Error with its message and code, and an UnknownHostException becomes
 * NoInternetError. A retrofit HttpException becomes the error resource built from its body and
 * status, and any other Exception becomes Exception carrying the fallback's value. The three
 * functions share this catch order and differ only in how success is judged. The generic-payload
 * variant also logs each outcome.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.utils

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Runs [block] and maps the response, or the failure it throws, to a [Resource].
 */
suspend fun <T : Any> apiWrapperRGM(
    fallback: suspend () -> Any? = { null },
    block: suspend () -> BaseResponse<T?>?
): Resource<T?> {
    return try {
        val response = block()
        when {
            response == null -> {
                Resource.Error()
            }

            // Checked after the null branch, so response is smart-cast to non-null here; a
            // rejected response keeps the server's message and code.
            response.isSuccess().not() -> {
                Resource.Error(
                    message = response.message,
                    errorCode = response.code
                )
            }

            else -> {
                Resource.Success(response.getOrNull())
            }
        }
    } catch (e: UnknownHostException) {
        // This clause sits before the general Exception catch, which would otherwise also match a
        // failed host lookup.
        Resource.NoInternetError()
    } catch (e: HttpException) {
        // The error resource is built without knowing the payload type, so this cast to
        // Resource<T?> goes unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        (BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<T?>)
    } catch (e: Exception) {
        // fallback is called only on this path, and an exception thrown by fallback itself
        // propagates to the caller.
        Resource.Exception(exception = e, data = fallback())
    }
}

/**
 * Like [apiWrapperRGM], but for payloads that are not wrapped in a [BaseResponse].
 */
suspend fun <T : Any> apiWrapperRGMGenericPayload(
    fallback: suspend () -> Any? = { null },
    block: suspend () -> T?
): Resource<T?> {
    return try {
        val response = block()
        when {
            // With no BaseResponse wrapper there is no message or code to report, so Error is
            // returned empty.
            response == null -> {
                LoggerUtils.logAddNetwork("apiWrapperRGMGenericPayload", "response is null")
                Resource.Error()
            }
            else -> {
                LoggerUtils.logAddNetwork("apiWrapperRGMGenericPayload", "response is success")
                Resource.Success(response)
            }
        }
    } catch (e: UnknownHostException) {
        LoggerUtils.logAddNetwork("apiWrapperRGMGenericPayload", "Unknown Host Exception ${e.message}")
        Resource.NoInternetError()
    } catch (e: HttpException) {
        LoggerUtils.logAddNetwork("apiWrapperRGMGenericPayload", "HttpException ${e.message}")
        @Suppress("UNCHECKED_CAST")
        (BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<T?>)
    } catch (e: Exception) {
        LoggerUtils.logAddNetwork("apiWrapperRGMGenericPayload", "Generic Exception ${e.message}")
        Resource.Exception(exception = e, data = fallback())
    }
}

/**
 * Like [apiWrapperRGM], but checks the response with [BaseResponse.isSuccessWith202].
 */
suspend fun <T : Any> apiWrapperRGMWith202(
    fallback: suspend () -> Any? = { null },
    block: suspend () -> BaseResponse<T?>?
): Resource<T?> {
    return try {
        val response = block()
        when {
            response == null -> {
                Resource.Error()
            }

            // This is the one line that differs from apiWrapperRGM.
            response.isSuccessWith202().not() -> {
                Resource.Error(
                    message = response.message,
                    errorCode = response.code
                )
            }

            else -> {
                Resource.Success(response.getOrNull())
            }
        }
    } catch (e: UnknownHostException) {
        Resource.NoInternetError()
    } catch (e: HttpException) {
        @Suppress("UNCHECKED_CAST")
        (BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<T?>)
    } catch (e: Exception) {
        Resource.Exception(exception = e, data = fallback())
    }
}
