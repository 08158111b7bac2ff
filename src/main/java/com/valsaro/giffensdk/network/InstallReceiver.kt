/*
 * Handles the result broadcast of an eUICC profile download started by GiffenSDK.installEsim and
 * reports it to the caller's InstallCallBack. Success and unresolvable errors are reported, and
 * then a user journey event is posted in the background. A resolvable error hands the same intent
 * back to EuiccManager to show its resolution screen and posts nothing.
 */
package com.valsaro.giffensdk.network

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.euicc.EuiccManager
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.GiffenService
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InstallReceiver(
    private val mgr: EuiccManager,
    private val activity: AppCompatActivity,
    private val callbackIntent: PendingIntent,
    private val callBack: InstallCallBack
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // The literal matches GiffenSDK.ACTION_DOWNLOAD_SUBSCRIPTION, the action of the
        // PendingIntent this receiver was built with.
        if (intent == null || "download_subscription" != intent.action) {
            return
        }
        val detailedCode =
            intent.getIntExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_DETAILED_CODE", 0)
        val resultCode = resultCode
        val resultName = intent.toString()


        when (resultCode) {
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> {
                callBack.onStartInstalling()
            }
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
                mgr.startResolutionActivity(
                    activity,
                    0,
                    intent, callbackIntent
                )
                callBack.onResolvableErrors()
                return
            }

            else -> {
               // Maps the result code to an InstallError by its value; first throws if no entry
               // has that value.
               val error = InstallError.values().first{it.value == resultCode }
               error.toString()
                callBack.onFailure(error)
            }
        }

        // A new scope per broadcast, not tied to the activity, so the post runs even if the screen
        // goes away.
        CoroutineScope(Dispatchers.IO).launch {
            val giffenService = GiffenService()
            giffenService.updateUserJourney(
                UserJourneyRequest(pageId = GiffenSDK.INSTALL_ESIM_PAGEID)
            )
        }
    }

}
