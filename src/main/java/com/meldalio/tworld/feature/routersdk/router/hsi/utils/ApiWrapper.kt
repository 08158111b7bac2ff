/*
 * Runs a suspending local router API call and turns its outcome into a Resource: unreachable-host
 * and connection failures become NoInternetError, HTTP failures a LocalApiError resource, and
 * other exceptions Resource.Exception.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.utils

import com.meldalio.tworld.feature.routersdk.data.local.LocalApiError
import com.meldalio.tworld.twcoreinterface.data.Resource

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.HttpException

suspend fun <T> apiWrapperLocal(
    onException: suspend () -> T?,
    apiCall: suspend () -> T?
): Resource<T> {
    return try {
        // A null response becomes a bare Resource.Error rather than a Success.
        apiCall()?.let { response ->
            Resource.Success(data = response)
        } ?: Resource.Error()

    } catch (exception: UnknownHostException) {
        Resource.NoInternetError()
    } catch (exception: ConnectException) {
        Resource.NoInternetError()
    } catch (exception: HttpException) {
        LocalApiError.fromHttpException(exception).toErrorResource()
    } catch (exception: Exception) {
        // onException runs only for exceptions not caught above, and its result becomes the
        // exception's data.
        Resource.Exception(exception = exception, data = onException())
    }
}

suspend fun <T> checkLocalConnection(
    apiCall: suspend () -> T?
): Resource<T> {
    // Passing { null } means generic exceptions carry no fallback data.
    return apiWrapperLocal({ null }, apiCall)
}
