/*
 * Builds the Intent that launches NALActivity for an access-token request, and turns that
 * activity's result back into an AccessTokenOutput. createIntent first reconciles stored session
 * state for the current not-me or regular user. It then fills the UserInfo from getInstance and an
 * OAuth parameter map, and packs both with the input's custom view into the extras.
 */
package com.valsaro.nalactivitysdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.nalactivitysdk.models.AccessTokenInput
import com.valsaro.nalactivitysdk.models.AccessTokenOutput
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import java.util.UUID

class AccessTokenActivityResultContract : ActivityResultContract<AccessTokenInput, AccessTokenOutput?>() {
    override fun createIntent(context: Context,
                              input: AccessTokenInput
    ): Intent {
        val intent = Intent(context, NALActivity::class.java)

        // set the parmas in oauthParams
        val oauthParams = HashMap<String, String>()
        if (oauthParams["language"] != null) {
            val lang = if (oauthParams["language"] == "en") AppLocale.ENGLISH else AppLocale.SPANISH
            RunTimeVariables.getInstance().language = lang.id
        }
        if (!oauthParams.containsKey("redirect_uri")) oauthParams["redirect_uri"] =
            "https://localhost"
        oauthParams["display"] = "sdk"
        val sharedVariables = RunTimeVariables.getInstance()
        // initialise the user info
        val userInfo = UserInfo.getInstance()
        // check which sessions are still active
        val notMeSessionActive = Utility.isNotMeSessionActive()
        val regularSessionActive = Utility.isSessionActive()

        // A not-me user whose not-me session has lapsed loses that session and any stored session
        // prefs. A regular user with a lapsed session loses the stored prefs. Either way
        // keepMeLogin is turned off, and nothing is cleared while the matching session is still
        // active.
        if (sharedVariables.isNotMeUser && !notMeSessionActive) {
            Utility.clearNotMeSession()
            if (!Utility.isNoSessionStored()) {
                Utility.clearSessionPrefs()
            }
            RunTimeVariables.getInstance().keepMeLogin = false
        } else if (!sharedVariables.isNotMeUser && !regularSessionActive) {
            if (!Utility.isNoSessionStored()) {
                Utility.clearSessionPrefs()
            }
            RunTimeVariables.getInstance().keepMeLogin = false
        }
        // For a not-me user, an active not-me session supplies notMeUserId and marks the user as
        // not primary. Otherwise the id stored under com.valsaro.userId is used and the user
        // counts as primary. Each call gets a fresh random transId.
        if (sharedVariables.isNotMeUser) {
            userInfo.userId =
                if (notMeSessionActive) sharedVariables.notMeUserId else RasPrefs.getSharedInstance().readString(
                    "com.valsaro.userId"
                )
            userInfo.bioUpdateEmail = false
            userInfo.clientId = RunTimeVariables.getInstance().clientId
            userInfo.primaryUser = !notMeSessionActive
            userInfo.transId = UUID.randomUUID().toString()
        } else {
            userInfo.bioUpdateEmail = false
            userInfo.clientId = RunTimeVariables.getInstance().clientId
            userInfo.primaryUser = true
            userInfo.userId =
                RasPrefs.getSharedInstance().readString("com.valsaro.userId")
            userInfo.transId = UUID.randomUUID().toString()
        }

        // Set the params in the intent-bundle
        val bundle = Bundle()
        val acrValues = input.acrValues
        val customView = input.nalView
        // A non-empty acrValues is forwarded as acr_values and turns shouldDeleteCookies off. It
        // also selects a different activity_contract_request code than a null or empty value does.
        if (acrValues != null && acrValues.isNotEmpty()) {
            oauthParams["acr_values"] = acrValues
            RunTimeVariables.getInstance().shouldDeleteCookies = false
            bundle.putInt(
                "activity_contract_request",
                3456
            )
        } else {
            bundle.putInt(
                "activity_contract_request",
                4567
            )
        }
        bundle.putSerializable("OAUTH_PARAMS", oauthParams)
        bundle.putBoolean("IS_AUTHCODE", false)
        bundle.putBoolean("IS_FALLBACK_LOGIN", false)
        bundle.putParcelable("USER_INFO_KEY", userInfo)
        bundle.putParcelable("CUSTOM_NAL_VIEW_KEY", customView)
        intent.putExtras(bundle)
        return intent
    }

    override fun parseResult(resultCode: Int,
                             intent: Intent?
    ): AccessTokenOutput {
        var output: AccessTokenOutput
        // Any other result code, such as a cancel, yields success false with an ASDKException
        // built from a null message. Response error fields are nulled only when a response already
        // exists.
        if (resultCode != Activity.RESULT_OK) {
            output = AccessTokenOutput()
            output.success = false
            val response = output.response
            if (response != null) response.errorDescription = null
            if (response != null) response.errorMessage = null
            output.exception = ASDKException(null as String?)
        } else {
            // On RESULT_OK the double !! throws NullPointerException if the intent is null or
            // carries no AccessTokenOutput under INTENT_RESULT_DATA_KEY.
            output = intent!!.getParcelableExtra<AccessTokenOutput>("INTENT_RESULT_DATA_KEY")!!
        }
        return output
    }
}
