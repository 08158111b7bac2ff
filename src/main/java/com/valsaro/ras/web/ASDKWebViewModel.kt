/*
 * Holds two static helpers for web login requests. appendQueryParams fills a Uri.Builder from the
 * oauth params and the current user id, and resolveFlowType names the flow that a set of params
 * represents.
 */
package com.valsaro.ras.web

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.remmodule.GenerateRemReport

open class ASDKWebViewModel(application: Application, webviewClient: ASDKWebViewClient) :
    AndroidViewModel(application) {

    companion object {

        @JvmStatic
        @Throws(ASDKException::class)
        fun appendQueryParams(
            builder: Uri.Builder?,
            paramsList: HashMap<String, String>?,
            appendParam: Boolean
        ) {
            // Both null checks run before the appendParam test, so a null builder or map throws
            // NULL_VALUE even when nothing would be appended.
            if (builder == null) {
                throw ExceptionHandler.getOrCreateInstance()
                    .createSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing")
            }
            if (paramsList == null) {
                throw ExceptionHandler.getOrCreateInstance()
                    .createSystemException(ExceptionCode.NULL_VALUE, "oauth params are missing")
            }
            if (appendParam) {
                // Entries with an empty value are skipped, and HashMap iteration order decides the
                // order of the parameters.
                for ((key, value) in paramsList.entries) {
                    if (value != "") builder.appendQueryParameter(key, value)
                }
            }
            // login_hint is added whenever a non-empty userId is set, regardless of appendParam.
            var userId: String? = RunTimeVariables.getInstance().userId
            if (userId != null && !userId.isEmpty()) {
                builder.appendQueryParameter("login_hint", userId)
            }
        }

        /**
         * Check for the flow type that sent for the request
         */
        @JvmStatic
        fun resolveFlowType(params: Map<String, String>?): String {
            // isAuthCode takes precedence over the params. Otherwise {linelinkoption: "1"} gives
            // link_line, while {linelinkoption: "skip"} or null params give access_token.
            val flowType: String = if (RunTimeVariables.getInstance().isAuthCode) {
                "auth_code"
            } else if (params != null && params.containsKey("linelinkoption")
                && params["linelinkoption"] != "skip"
            ) {
                "link_line"
            } else {
                "access_token"
            }
            GenerateRemReport.reports
            return flowType
        }
    }


}
