/*
 * Sends REM reports to a configured endpoint from a background coroutine and keeps a backlog of
 * DAT token flow reports that could not be sent. sendRemReports first checks, by the report's
 * flow, whether the report may be shared at all. It then calls sendRemReport, which builds the
 * headers, signs the payload and posts it. When a send comes back enabled, the stored backlog is
 * taken out of preferences under the object's lock and resent. When the token is missing or the
 * settings come back disabled, a DAT token flow report is prepended to that backlog instead.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remmodule.REMPrefs
import rem.RemError
import rem.RemSettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Response

@Keep
internal object RemService {
    private const val API_REM_PAYLOAD = "API_REM_PAYLOAD"
    const val TAG = "REMServiceImpl"
    private const val HDR_AUTHORIZATION = "authorization"
    private const val HDR_X_AUTHORIZATION = "x-authorization"
    /**
     * Separates reports inside the single failed_dat_rem preference string; sendOldRemReports
     * splits on it when resending.
     */
    const val DELIMITER = "~"
    private const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    private const val CONTENT_TYPE = "content-type"
    private const val DAT_REM_RETRY_AFTER_DAYS = 4
    /**
     * Milliseconds each launched send waits before its first request.
     */
    private const val LONG_DELAY = 500L


    /**
     * Prepends the new report, so the stored value reads newest first. Example: stored "B", saving
     * A gives "A~B". A "~" in the report text is stored as its JSON escape, so it does not split it.
     */
    @Synchronized
    private fun saveDatRemReport(remReport: RemReport) {
        val report = remReport.toString().replace(DELIMITER, "\\u007e")
        // @Synchronized locks the same object monitor that sendOldRemReports takes, so a save
        // cannot fall between its read and its remove.
        val failedRemFlows = REMPrefs.getInstance().readString("failed_dat_rem", null)
        if (failedRemFlows != null) {
            REMPrefs.getInstance().remove("failed_dat_rem")
            REMPrefs.getInstance().writeString("failed_dat_rem", "$report$DELIMITER$failedRemFlows")
        } else {
            REMPrefs.getInstance().writeString("failed_dat_rem", report)
        }
    }


    private suspend fun sendOldRemReports(datToken: String) {
        // Reads and clears under the object monitor, the same lock as saveDatRemReport. A report
        // saved at the same moment therefore lands either in this batch or in the fresh backlog,
        // and is never lost between the read and the remove.
        val failedRemFlows = synchronized(this) {
            val stored = REMPrefs.getInstance().readString("failed_dat_rem", null)
            // clear the stored reports before resending them
            if (!stored.isNullOrEmpty()) REMPrefs.getInstance().remove("failed_dat_rem")
            stored
        }
        if (failedRemFlows.isNullOrEmpty()) return

        // split the string that contains all old failed rem reports
        // sends old reports
        val allFailedRemFlows = failedRemFlows.split(DELIMITER)
        // Reports go out one at a time in stored order, newest first, each with the current token.
        allFailedRemFlows.forEach {
            sendRemReport(it, datToken)
        }
    }

    @Keep
    suspend fun sendRemReport(remReportStr: String, datToken: String): RemSettings {
        val headers = HashMap<String, String>()
        headers[CONTENT_TYPE] = CONTENT_TYPE_VALUE
        headers["accept-language"] =
            AppLocale.getValue(
                RunTimeVariables.getInstance().language
            )
        headers["x-device-id"] = "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh"
        headers[HDR_AUTHORIZATION] = datToken
        var authorizationToken : String
        try {
            // Signs the headers set so far together with the payload. x-authorization is added
            // only afterwards, so it is not among the headers handed to the signer. A null
            // signature or any thrown exception ends the send with RemError before any request is
            // made.
            authorizationToken = PopSigningImpl().signPostWithPop(headers, remReportStr) ?: return RemError()
        } catch (e: Exception) {
            AsdkLog.e(e)
            return RemError()
        }
        headers[HDR_X_AUTHORIZATION] = authorizationToken
        // Looks up the endpoint for the current runtime environment under the API_REM_PAYLOAD key.
        val environmentConfig =
            EnvironmentSdkImpl.getEnvironmentConfig(
                RunTimeVariables.getInstance().environment, API_REM_PAYLOAD)

        val call = NetworkCallable<Response>().apply {
            name = "Send Rem Report"
        }
        return try {
            val responseBody =
                (call.applyUrl(environmentConfig).applyRequestMethod("POST")
                    .applyHeaders(headers).applyPayload(remReportStr)
                    .call() as Response).body
            // A response with no body counts as success: RemSettings(true, "Ok") is returned
            // without parsing. A body that fails to parse, or any failure of the call, lands in
            // the catch and yields RemError.
            if (responseBody != null) {
                JsonUtils.getGson().fromJson(responseBody.string(), RemSettings::class.java) as RemSettings
            } else {
                RemSettings(true,"Ok")
            }
        } catch (e: Exception) {
            AsdkLog.d(e)
            RemError()
        }
    }

    /**
     * Maps a flow name to its config service switch, so "logout" is shared only while
     * ENABLE_REM_LOGOUT is enabled. A name not listed here, such as "foo", is always shared.
     */
    private fun shouldShareRemReport(flowName: String): Boolean {
        return when (flowName) {
            "access_token" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN)
            }
            "update_profile" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE)
            }
            "logout" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_LOGOUT)

            }
            "nse_email" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL)
            }
            "dat_token" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN)
            }
            "first_name" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME)
            }
            "set_bio_enabled" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED)
            }
            "dat_certificate" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE)
            }
            "bio_push" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH)
            }
            "config_service" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE)
            }
            "user_profile" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE)
            }
            "auth_code" -> {
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE)
            }
            else -> {
                true
            }
        }
    }


    @Keep
    fun sendRemReports(
        remReport: RemReport,
        datToken: String?
    ) {
        if (shouldShareRemReport(remReport.flow)) {
            CoroutineScope(Dispatchers.IO).launch {
                // short delay before sending
                delay(LONG_DELAY)
                datToken?.let {
                    try {
                        val response: RemSettings = sendRemReport(remReport.toString(), datToken)
                        // Only a send that comes back enabled triggers resending the backlog. A
                        // disabled answer stores the report only if it belongs to the DAT token
                        // flow; reports of other flows are dropped.
                        if (response.enabled) {
                            sendOldRemReports(datToken)
                        } else if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType)
                            saveDatRemReport(remReport)
                    } catch (ex: Exception) {
                        AsdkLog.v("sendRemReport Exception: %s", ex.toString())
                    }
                } ?: run {
                    if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType) {
                        saveDatRemReport(remReport)
                    }
                }
            }
        }
    }
}
