// Stand-in for the eSIM device SDK (GiffenSDK with its native library): answers from the device's own eUICC state (as the
// tree's SDK checks compatibility) and its modem count; an install fails as INCOMPATIBLE (no eSIM download here).
package com.valsaro.giffensdk.network

import android.content.Context
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError

enum class ESimAvailableState { AVAILABLE, NOT_AVAILABLE }

object GiffenSDK {
    fun isEsimCompatible(context: Context) =
        if (context.getSystemService(EuiccManager::class.java)?.isEnabled == true) ESimAvailableState.AVAILABLE
        else ESimAvailableState.NOT_AVAILABLE

    fun isDualEsimCompatible(context: Context) =
        (context.getSystemService(TelephonyManager::class.java)?.activeModemCount ?: 1) > 1

    fun getIccidStatus(iccid: String?) = ICCIDStatusResponse(iccidStatus = "")

    fun installEsim(
        activity: AppCompatActivity?,
        iccid: String?,
        activationCode: String?,
        switchAfterDownload: Boolean,
        callBack: InstallCallBack
    ) = callBack.onFailure(InstallError.INCOMPATIBLE)
}
