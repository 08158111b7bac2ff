/*
 * Asks the router to reboot through the adapter's API client, run inside checkLocalConnection, and
 * turns the reply into a Resource.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun HSIAdapter.rebootRouter(): Resource<String> {
    val response = checkLocalConnection {
        // The reboot call is sent an empty JSON object as its body.
        val json = "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        apiClient.getApiService().reboot(json)
    }
    // Success carries no value; a response without data becomes an Error with the response's
    // message.
    return if (response.hasData()) Resource.Success(null)
    else Resource.Error(response.message)
}
