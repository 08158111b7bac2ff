/*
 * Runs a suspending API call and folds every outcome into a Resource: a null response gives a bare
 * Error, a failed response gives an Error with its message and code, and a successful one gives
 * its payload.
 */
package com.meldalio.tworld.selfcare.utils

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.net.UnknownHostException
import retrofit2.HttpException

suspend fun <T> selfCareApiWrapper(
    onError: suspend () -> Any? = { null },
    block: suspend () -> BaseResponse<T>?
): Resource<T> {
    return try {
        val response = block.invoke()
        if (response == null) {
            Resource.Error()
        } else if (!response.isSuccess()) {
            Resource.Error(message = response.message, errorCode = response.code)
        } else {
            Resource.Success(response.getOrNull())
        }
    } catch (e: UnknownHostException) {
        Resource.NoInternetError()
    } catch (e: HttpException) {
        @Suppress("UNCHECKED_CAST")
        (BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<T>)
    } catch (e: Exception) {
        Resource.Exception(e, onError())
    }
}
