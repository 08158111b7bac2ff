package com.meldalio.tworld.feature.routersdk.mesh.utils

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.Resource

import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * API wrapper utility for mesh networking API calls
 * Provides standardized error handling and result processing
 */

/**
 * API wrapper with standardized error handling and Resource wrapping.
 * The fallback supplies the data attached to a Resource.Exception.
 */
suspend fun apiWrapperMesh(
    fallback: suspend () -> Any? = { null }, block: suspend () -> BaseResponse<*>?
): Resource<Any?> {
    return try {
        val response = block.invoke()

        // A null response gives an Error with no message or code, unlike a failure the server
        // reports.
        if (response == null) {
            return Resource.Error()
        }
        if (!response.isSuccess()) {
            return Resource.Error(message = response.message, errorCode = response.code)
        }

        Resource.Success(response.getOrNull())
    } catch (e: Exception) {
        // A missing host maps to NoInternetError and an HTTP failure keeps its status code; any
        // other exception becomes Resource.Exception, and fallback runs only in that case.
        when (e) {
            is UnknownHostException -> Resource.NoInternetError()
            is HttpException -> @Suppress("UNCHECKED_CAST")
            return BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<Any?>
            else -> Resource.Exception(e, fallback.invoke())
        }
    }
}

/**
 * API wrapper for calls that treat HTTP 202 Accepted as success.
 */
suspend fun apiWrapperWith202(
    fallback: suspend () -> Any? = { null },
    block: suspend () -> BaseResponse<*>?
): Resource<Any?> {
    return try {
        val response = block.invoke()

        // Same mapping as apiWrapperMesh, except that success is judged by isSuccessWith202.
        if (response == null) {
            Resource.Error()
        } else if (!response.isSuccessWith202()) {
            Resource.Error(message = response.message, errorCode = response.code)
        } else {
            Resource.Success(response.getOrNull())
        }
    } catch (e: Exception) {
        when (e) {
            is UnknownHostException -> Resource.NoInternetError()
            is HttpException -> @Suppress("UNCHECKED_CAST")
            return BaseResponse.toErrorResource(BaseResponse.fromHttpException(e), e.code()) as Resource<Any?>
            else -> Resource.Exception(e, fallback.invoke())
        }
    }
}
