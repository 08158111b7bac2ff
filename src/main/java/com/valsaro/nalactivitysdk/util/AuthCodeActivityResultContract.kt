/*
 * Builds the NALActivity launch Intent for an authorization-code request and maps the activity's
 * result to an AuthCodeOutput. It follows the same session reconciliation and UserInfo filling as
 * the access-token contract. It differs in setting IS_AUTHCODE true, using one fixed
 * activity_contract_request code and adding no acr_values. parseResult expects an AuthCodeOutput
 * under INTENT_RESULT_DATA_KEY on RESULT_OK.
 */
package com.valsaro.nalactivitysdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.nalactivitysdk.models.AuthCodeInput
import com.valsaro.nalactivitysdk.models.AuthCodeOutput
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import java.util.UUID

class AuthCodeActivityResultContract : ActivityResultContract<AuthCodeInput, AuthCodeOutput?>() {
    override fun createIntent(context: Context, input: AuthCodeInput): Intent {
        val intent = Intent(context, NALActivity::class.java)
        val oauthParams = HashMap<String, String>()
        if (oauthParams["language"] != null) {
            val lang: AppLocale =
                if (oauthParams["language"] == "en") AppLocale.ENGLISH else AppLocale.SPANISH
            lang.id.also { RunTimeVariables.getInstance().language = it }
        }

        if (!oauthParams.containsKey("redirect_uri"))
            oauthParams["redirect_uri"] = "https://localhost"

        // display is app here, not sdk as in the access-token flow.
        if (!oauthParams.containsKey("display"))
            oauthParams["display"] = "app"
        val sharedVariables: RunTimeVariables = RunTimeVariables.getInstance()
        // initialise the user info
        val userInfo: UserInfo = UserInfo.getInstance()
        // check which sessions are still active
        val notMeSessionActive: Boolean = Utility.isNotMeSessionActive()
        val regularSessionActive: Boolean = Utility.isSessionActive()

        // On a lapsed session for the current user type, stored session prefs are cleared if
        // present, a not-me user also loses the not-me session, and keepMeLogin goes off.
        if (sharedVariables.isNotMeUser && !notMeSessionActive) {
            Utility.clearNotMeSession()
            if (!Utility.isNoSessionStored()) Utility.clearSessionPrefs()
            sharedVariables.keepMeLogin = false
        } else if (!sharedVariables.isNotMeUser && !regularSessionActive) {
            if (!Utility.isNoSessionStored()) Utility.clearSessionPrefs()
            sharedVariables.keepMeLogin = false
        }
        // A not-me user with an active not-me session gets notMeUserId and primaryUser false. A
        // not-me user without one, or any regular user, gets the stored com.valsaro.userId and
        // primaryUser true. transId is a new UUID on every call.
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
        val customView = input.nalView
        bundle.putSerializable("OAUTH_PARAMS", oauthParams)
        // IS_AUTHCODE true is what separates this request from the access-token one, which sends
        // false under otherwise matching keys.
        bundle.putBoolean("IS_AUTHCODE", true)
        bundle.putInt("activity_contract_request", 2345)
        bundle.putBoolean("IS_FALLBACK_LOGIN", false)
        bundle.putParcelable("USER_INFO_KEY", userInfo)
        bundle.putParcelable("CUSTOM_NAL_VIEW_KEY", customView)
        intent.putExtras(bundle)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthCodeOutput {
        val output: AuthCodeOutput
        // Non-OK results, including a cancel, map to success false with a message-less
        // ASDKException. The response error fields are cleared only if a response exists.
        if (resultCode != Activity.RESULT_OK) {
            output = AuthCodeOutput()
            output.success = false
            val response: AuthCodeResponse? =
                output.response
            response?.errorDescription =
                null
            response?.errorMessage = null
            output.exception = ASDKException(null as String?)
        } else {
            // The safe call still ends in !!, so a null intent or a missing AuthCodeOutput extra
            // throws NullPointerException.
            output =
                intent?.getParcelableExtra<AuthCodeOutput>("INTENT_RESULT_DATA_KEY")!!
        }
        return output
    }
}
