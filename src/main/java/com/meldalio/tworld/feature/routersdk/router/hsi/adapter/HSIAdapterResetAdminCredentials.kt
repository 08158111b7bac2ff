package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun HSIAdapter.resetAdminCredentials(): Resource<Unit> {
    val response = checkLocalConnection {
        val json = "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        apiClient.getApiService().resetCredentials(json)
    }
    // Unlike rebootRouter, a failure returns a bare Error without the response message, so callers
    // cannot tell why it failed.
    return if (response.hasData()) Resource.Success(Unit)
    else Resource.Error()
}
