/*
 * Exposes the router API's raw router info call, returned without Resource wrapping.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
suspend fun NokiaAdapter.routerInfoResponse() =
    apiClient.getApiService().getRouterInfo()
