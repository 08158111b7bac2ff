/*
 * Supplies the OAuth request parameter maps passed to the ASDK agent, plus a preset NalView whose
 * header text comes from a string resource. Each getter builds a new map on every call, so
 * trans_id holds the country code stored in corePreference at that moment, or an empty string when
 * none is stored. The three maps share the access, approval, scope, state and redirect entries.
 * They differ in client id, response_selection, acr_values and display.
 */
package com.pelvimex.authenticator.model

import android.app.Application
import android.text.SpannableStringBuilder

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.R
import com.valsaro.nalactivitysdk.models.NalView
import com.valsaro.nalactivitysdk.models.UserCustomDetails
import com.valsaro.nalactivitysdk.models.UserNotMeCustomNal

import javax.inject.Inject

class AuthDataModels @Inject constructor(
    val environment: IEnvironment,
    val application: Application,
    val corePreference: ICorePreference
) {

    private fun getAppName(): String {
        // The two literals differ, so this always returns "REWARDS".
        return if ("com.example.rewards" == "com.example.mainapp") "MAIN" else "REWARDS"
    }

    /**
     * Read by provideAsdkAgent. It sends display "O" from DisplayType.OPTIONAL_PHONE and has no
     * acr_values entry.
     */
    fun getOAuth(): Map<String, String> {
        return mapOf(
            "access_type" to "online",
            "approval_prompt" to "auto",
            "re_auth" to "auto",
            "scope" to "TMO_ID_profile consent associated_lines openid extended_lines",
            "state" to "false",
            "response_type" to "code",
            "redirect_uri" to "https://localhost",
            "response_selection" to "id_token.direct",
            "client_id" to "YOUR_CLIENT_ID",
            "trans_id" to corePreference.getCountryCode().orEmpty(),
            "display" to DisplayType.OPTIONAL_PHONE.code,
            "app_name" to getAppName()
        )
    }

    /**
     * Uses the same base entries as getOAuth, but adds the caller's acrValue and leaves out
     * display.
     */
    fun getOAuth2FA(acrValue: String): Map<String, String> {
        val transId = corePreference.getCountryCode().orEmpty()
        return mapOf(
            "access_type" to "online",
            "approval_prompt" to "auto",
            "re_auth" to "auto",
            "response_selection" to "id_token.direct",
            "scope" to "TMO_ID_profile consent associated_lines openid extended_lines",
            "state" to "false",
            "acr_values" to acrValue,
            "trans_id" to transId,
            "response_type" to "code",
            "client_id" to "YOUR_CLIENT_ID",
            "redirect_uri" to "https://localhost",
            "app_name" to getAppName()
        )
    }

    /**
     * Sends the network client id under both client_id and clientName, with acr_values fixed at
     * loa1.
     */
    fun getOAuthNetwork(): Map<String, String> {
        return mapOf(
            "access_type" to "online",
            "approval_prompt" to "auto",
            "re_auth" to "auto",
            "scope" to "TMO_ID_profile consent associated_lines openid extended_lines",
            "state" to "false",
            "response_type" to "code",
            "redirect_uri" to "https://localhost",
            "response_selection" to "id_token.network",
            "client_id" to "YOUR_NETWORK_CLIENT_ID",
            "clientName" to "YOUR_NETWORK_CLIENT_ID",
            "trans_id" to corePreference.getCountryCode().orEmpty(),
            "display" to DisplayType.OPTIONAL_PHONE.code,
            "acr_values" to "loa1",
            "app_name" to getAppName()
        )
    }


    /**
     * Properties are initialized in declaration order during construction, so headerText is read
     * before headerSpannable and nalView use it.
     */
    private val headerText = application.getString(R.string.upload_run_nal_sdk_headerMessage)
    private val headerSpannable = SpannableStringBuilder(headerText)

    val nalView = NalView().apply {
        showButtons = true
        showHeader = true
        showFooter = false
        showSubtitle = true
        showDetails = false
        showBanner = false
        showTitle = true
        loaded = false
        // The same spannable instance is passed both to the details and to UserNotMeCustomNal.
        customDetails = UserCustomDetails(
            headerSpannable,
            false,
            UserNotMeCustomNal(headerSpannable)
        )
    }

}
