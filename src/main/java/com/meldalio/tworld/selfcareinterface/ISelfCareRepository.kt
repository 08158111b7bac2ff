/*
 * Declares suspend data access for self-care screens: account activity, billing and document PDFs,
 * plan summary, line details, usage and the line list. Every call returns a Resource, so callers
 * check one wrapper type for the outcome. The plan summary, usage and line list calls take a
 * hard-refresh flag that lets callers ask for newly loaded data.
 */
package com.meldalio.tworld.selfcareinterface

import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.selfcareinterface.model.remote.accountactivity.AccountActivityApiResponse
import com.meldalio.tworld.twcoreinterface.data.Resource
import okhttp3.ResponseBody

interface ISelfCareRepository {
    suspend fun getAccountActivityData(category: String, startDate: String, endDate: String): Resource<AccountActivityApiResponse>
    /**
     * Returns the raw OkHttp ResponseBody, which the caller must read and close, as it must for
     * the document PDF call.
     */
    suspend fun getAccountActivityBillingPdf(accountId: String, billId: String, templateKey: String): Resource<ResponseBody>
    suspend fun getPlanSummaryData(planSummaryRequest: PlanSummaryApiRequest, isHardRefresh: Boolean): Resource<SelfCareAccountDetailLineData>
    suspend fun getAccountActivityDocumentPdf(resellerId: String, lineId: String): Resource<ResponseBody>
    suspend fun getLineDetails(phoneNumber: String): Resource<LineDetailApiResponse>
    /**
     * The usage model type is spelled SefCareLineUsageData and is used under that name.
     */
    suspend fun getLineUsageData(isHardRefresh: Boolean): Resource<SefCareLineUsageData>
    suspend fun getLineListData(isHardRefresh: Boolean): Resource<SelfCareAccountDetailApiResponse>
}
