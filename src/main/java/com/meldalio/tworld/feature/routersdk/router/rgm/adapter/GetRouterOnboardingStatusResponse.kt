/*
 * Returns the unmapped router-info BaseResponse, calling getRouterInfo with false where
 * getRouterInfoWithoutTelemetry passes true, with no eviction or wrapper.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

suspend fun getRouterOnboardingStatusResponse(adapter: RGMAdapter): BaseResponse<RGMRouterInfoResponse> = adapter.rgmApiClient.getRouterInfo(adapter.chServiceId, false)
