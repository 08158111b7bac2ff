/*
 * Sends the factory reset request through the API service and returns the raw operations response
 * unwrapped.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.reboot.RouterOperationsResponse

suspend fun HSIAdapter.factoryResetRouterResponse(): RouterOperationsResponse = apiClient.getApiService().factoryReset()
