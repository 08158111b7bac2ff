package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

/**
 * Not wrapped in apiWrapper, so anything the call throws reaches the caller.
 */
internal suspend fun NokiaAdapter.getParentalControlResponse() =
    apiClient.getParentalControl()
