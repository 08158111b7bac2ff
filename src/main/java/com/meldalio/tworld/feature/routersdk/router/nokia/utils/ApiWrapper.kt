package com.meldalio.tworld.feature.routersdk.router.nokia.utils

import com.meldalio.tworld.feature.routersdk.data.local.LocalApiError
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * ApiWrapper – Utility functions for safe and unified API call handling.
 *
 * These functions wrap network calls with:
 * - Automatic exception handling
 * - Consistent error mapping into [Resource] error types
 * - Optional fallback data (see [apiWrapperLocal])
 *
 * Example usage:
 * ```
 * suspend fun getFirmwareInfo(): Resource<FirmwareInfo> = apiWrapper {
 *     remoteDataSource.fetchFirmwareInfo()
 * }
 * ```
 */
suspend fun apiWrapperLocal(
    fallback: suspend () -> Any?,
    block: suspend () -> Any?
): Resource<Any> = try {
    // A null result is reported as a plain error, never as success.
    block()?.let { Resource.Success(it) } ?: Resource.Error()
} catch (e: UnknownHostException) {
    // These catches must stay above the generic one, or those exceptions would take the fallback
    // path.
    Resource.NoInternetError()
} catch (e: ConnectException) {
    Resource.NoInternetError()
} catch (e: HttpException) {
    LocalApiError.fromHttpException(e).toErrorResource()
} catch (e: Exception) {
    // The fallback runs only for exceptions not matched above; if it throws, that exception
    // escapes this function.
    val data = fallback()
    Resource.Exception(e, data = data)
}

suspend fun apiWrapper(block: suspend () -> Any?): Resource<Any> {
    return apiWrapperLocal({ null }, block)
}
