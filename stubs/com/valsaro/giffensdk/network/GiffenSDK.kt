// Stand-in for the eSIM device SDK (GiffenSDK with its native library): answers from the device's own eUICC state (as the
// tree's SDK checks compatibility) and its modem count; reserves an eSIM and reads an ICCID's status from the SDK's server
// (the back-end stand-in, NetworkPassBackEnd, at the setting's address); installs a profile by its activation code
// (1$<SM-DP+ address>$<matching id>) from that SM-DP+ where the eUICC is enabled, else fails as INCOMPATIBLE.
package com.valsaro.giffensdk.network

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import androidx.activity.ComponentActivity
import com.meldalio.tworld.enviroment.Environment
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

enum class ESimAvailableState { AVAILABLE, NOT_AVAILABLE }

object GiffenSDK {
    fun isEsimCompatible(context: Context) =
        if (context.getSystemService(EuiccManager::class.java)?.isEnabled == true) ESimAvailableState.AVAILABLE
        else ESimAvailableState.NOT_AVAILABLE

    fun isDualEsimCompatible(context: Context) =
        (context.getSystemService(TelephonyManager::class.java)?.activeModemCount ?: 1) > 1

    /** The SDK's server's eSIM reservation for this device (its manufacturer and model). */
    suspend fun reserveEsim(): Response<ReserveeSimResponse> = withContext(Dispatchers.IO) {
        try {
            val (code, answer) = post(server("reserve-esim"), JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL))
            if (code == HttpURLConnection.HTTP_OK) {
                Response(true, ReserveeSimResponse(answer.getString("iccid"), answer.getString("matchingId"),
                    answer.getString("smdpAddress"), answer.getString("imsi")))
            } else {
                Response.error(answer.optString("code", code.toString()), null, answer.optString("message"))
            }
        } catch (e: IOException) {
            Response.fromException(e)
        } catch (e: JSONException) {
            Response.fromException(e)
        }
    }

    /** The ICCID's status on the SDK's server; empty when it does not answer one. */
    suspend fun getIccidStatus(iccid: String?) = withContext(Dispatchers.IO) {
        val status = try {
            post(server("iccid-status"), JSONObject().put("iccid", iccid.orEmpty())).second.optString("iccidStatus")
        } catch (e: IOException) {
            ""
        } catch (e: JSONException) {
            ""
        }
        ICCIDStatusResponse(iccidStatus = status)
    }

    /**
     * Downloads the profile from its SM-DP+ on a worker thread, as the platform's download runs; the outcome reaches
     * [callBack] on the main thread.
     */
    fun installEsim(
        activity: ComponentActivity?,
        matchingId: String?,
        smdpAddress: String?,
        switchAfterDownload: Boolean,
        callBack: InstallCallBack
    ) {
        if (activity == null || matchingId.isNullOrBlank() || smdpAddress.isNullOrBlank()) return callBack.onFailure(InstallError.INPUT_ERROR)
        if (isEsimCompatible(activity) != ESimAvailableState.AVAILABLE) return callBack.onFailure(InstallError.INCOMPATIBLE)
        val main = Handler(Looper.getMainLooper())
        thread {
            val error = try {
                when (post("http://$smdpAddress/es9plus/download-profile", JSONObject().put("activationCode", "1$" + smdpAddress + "$" + matchingId)).first) {
                    HttpURLConnection.HTTP_OK -> null
                    HttpURLConnection.HTTP_NOT_FOUND -> InstallError.ERROR_INVALID_ACTIVATION_CODE
                    else -> InstallError.ERROR_INSTALL_PROFILE
                }
            } catch (e: IOException) {
                InstallError.ERROR_CONNECTION_ERROR
            } catch (e: JSONException) {
                InstallError.ERROR_INVALID_RESPONSE
            }
            main.post { if (error == null) callBack.onStartInstalling() else callBack.onFailure(error) }
        }
    }

    private fun server(path: String) =
        (System.getProperty(Environment.BACK_END_URL_PROPERTY) ?: "https://apis.example/").trimEnd('/') + "/giffen/v1/" + path

    /** Posts [body] and gives the answer's status and JSON body. */
    private fun post(url: String, body: JSONObject): Pair<Int, JSONObject> {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = connection.responseCode
            val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
            return code to (text?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject())
        } finally {
            connection.disconnect()
        }
    }
}
