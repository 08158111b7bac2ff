// Stand-in for the eSIM device SDK (GiffenSDK with its native library): answers as a device without eSIM download support.
package com.valsaro.giffensdk.network

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError

enum class ESimAvailableState { AVAILABLE, NOT_AVAILABLE }

object GiffenSDK {
    fun isEsimCompatible(context: Context) = ESimAvailableState.NOT_AVAILABLE

    fun isDualEsimCompatible(context: Context) = false

    fun getIccidStatus(iccid: String?) = ICCIDStatusResponse(iccidStatus = "")

    fun installEsim(
        activity: AppCompatActivity?,
        iccid: String?,
        activationCode: String?,
        switchAfterDownload: Boolean,
        callBack: InstallCallBack
    ) = callBack.onFailure(InstallError.INCOMPATIBLE)
}
