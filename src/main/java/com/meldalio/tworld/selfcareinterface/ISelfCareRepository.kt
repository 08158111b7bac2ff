package com.meldalio.tworld.selfcareinterface

import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest

interface ISelfCareRepository {
    /**
     * These fetches may return a null Response or a null body; fetchCmsSection, fetchDevices and
     * fetchAccountInfo always return a non-null Response.
     */
    suspend fun fetchSelfCareConfig(isRefresh: Boolean): Response<SelfCareResponse?>?
    suspend fun fetchDeviceDetails(subscriptionId: String, portNumber: String): Response<DeviceDetailsResponse?>?
    suspend fun fetchLineDetails(subscriptionId: String, portNumber: String, lineType: String): Response<LineDetailsResponse?>?
    suspend fun fetchCmsSection(language: String?, section: String?, particiant: String?): Response<CMSConfigResponseMO?>
    suspend fun fetchDevices(isShow: Boolean): Response<OmsResponse>
    suspend fun fetchAccountInfo(subscriberId: String): Response<CMSConfigResponseMO?>
    suspend fun fetchPlanSummary(
        subscriptionId: PlanSummaryApiRequest,
        isRefresh: Boolean
    ): Response<PlanSummaryResponse?>?

}
