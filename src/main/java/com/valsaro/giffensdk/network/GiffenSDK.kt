/*
 * Public entry point of the SDK: the status and reservation calls each build a fresh GiffenService
 * and suspend on it, while installEsim drives an eSIM profile download through EuiccManager.
 * installEsim validates its input, checks that the eUICC is enabled, builds an activation code,
 * registers an InstallReceiver for the result broadcast and then starts the download, whose
 * outcome arrives in that receiver. The registration flag is shared with stop, which is the only
 * place the receiver is unregistered.
 */
package com.valsaro.giffensdk.network

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.GiffenService
import com.valsaro.giffensdk.model.response.CustomerStatusResponse
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.utils.Environment
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError

@Keep
object GiffenSDK {

    const val INSTALL_ESIM_PAGEID = "Android-GiffenSDK-InstallEsim"
    /**
     * Set only on the first installEsim after start or after stop; later calls keep this receiver,
     * with the activity and callback it was built with, until stop clears the flag.
     */
    private lateinit var downloadProfileReceiver: BroadcastReceiver
    private var isReceiverRegistered = false

    const val ACTION_DOWNLOAD_SUBSCRIPTION = "download_subscription"
    const val TAG = "GiffenSDK"


    suspend fun reserveEsim(): Response<ReserveeSimResponse> {
        return GiffenService().reserveEsim()
    }

    suspend fun getCustomerStatus(phoneNumber: String): Response<CustomerStatusResponse> {
        return GiffenService().getCustomerStatus(phoneNumber)
    }

    suspend fun getIccidStatus(iccid: String): Response<ICCIDStatusResponse> {
        return GiffenService().getIccidStatus(iccid)
    }

    fun installEsim(
        activity: AppCompatActivity?,
        matchingId: String,
        smdpAddress: String,
        switchAfterDownload: Boolean = true,
        callBack: InstallCallBack
    ) {
        // Blank strings, including ones of only spaces, and a null activity fail fast before any
        // system service is touched.
        if (matchingId.isBlank() || smdpAddress.isBlank() || activity == null) {
            callBack.onFailure(InstallError.INPUT_ERROR)
            return
        }
        val deviceStatus = checkDeviceCompatibility(activity)

        if (deviceStatus.responseObject == false) {
            callBack.onFailure(InstallError.INCOMPATIBLE)
            return
        }

        // Activation code format: "1$<SM-DP+ address>$<matching id>"
        val activationCode: String = "1$" + smdpAddress + "$" + matchingId

        val subscription: DownloadableSubscription =
            DownloadableSubscription.forActivationCode(
                String.format(activationCode)
            )
        val sdkVersion = Build.VERSION.SDK_INT
        val euiccManager =
            activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager

        val callbackIntent = Intent(ACTION_DOWNLOAD_SUBSCRIPTION)
        callbackIntent.setPackage(activity.packageName)

        // FLAG_MUTABLE lets the system add the download result extras when it fires the intent;
        // with request code 0 and FLAG_UPDATE_CURRENT, repeated installs reuse one PendingIntent.
        val callbackFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        val callbackPendingIntent = PendingIntent.getBroadcast(activity, 0, callbackIntent, callbackFlag)

        if (!isReceiverRegistered) {

            downloadProfileReceiver = InstallReceiver(
                euiccManager,
                activity,
                callbackPendingIntent,
                callBack
            )

            // Only senders holding this permission can deliver the broadcast to the receiver.
            val privilegedPermission = activity.packageName + ".lpa" + ".permission.BROADCAST"
            if (sdkVersion >= 33) {
                activity.registerReceiver(
                    downloadProfileReceiver,
                    IntentFilter(ACTION_DOWNLOAD_SUBSCRIPTION),
                    privilegedPermission,
                    null,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                activity.registerReceiver(
                    downloadProfileReceiver,
                    IntentFilter(ACTION_DOWNLOAD_SUBSCRIPTION),
                    privilegedPermission,
                    null
                )
            }
            isReceiverRegistered = true
        }
        // Runs after registration so the result broadcast cannot arrive before a receiver is
        // listening.
        euiccManager.downloadSubscription(subscription, switchAfterDownload, callbackPendingIntent)
    }

    /**
     * Android tracks registrations per context, so this needs the activity that was passed to the
     * installEsim call that registered the receiver.
     */
    fun stop(context: Context) {
        if (isReceiverRegistered) {
            context.unregisterReceiver(downloadProfileReceiver)
            isReceiverRegistered = false
        }
    }

    fun setEnvironment(evi: Environment) {
        val giffenService = GiffenService()
        giffenService.tokenStorage.setEnvironment(evi.name)
    }

    fun checkDeviceCompatibility(
        context: Context
    ): Response<Boolean> {
        val euiccManager: EuiccManager = context.getSystemService(Context.EUICC_SERVICE) as EuiccManager
        val isCompatible = euiccManager.isEnabled

        // installEsim reads responseObject and rejects the install when the eUICC reports it is
        // not enabled.
        return Response(true, isCompatible)
    }

}
