// Stand-in for the SIM carrier-token helper (active SIM lookup, its HTTP client and EAP packets), which is
// not in the tree: the SIM lookup reads the active subscriptions of the allowed carriers; the challenge
// exchange is not available on this host, so its client and packets refuse.
package app.callbacks

import android.annotation.SuppressLint
import android.telephony.SubscriptionManager
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.SimType
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

class SupportedSimFinder(private val allowedCarriers: List<String>) {
    @SuppressLint("MissingPermission")
    fun findActiveSim(): CarrierTokenInfo? = try {
        val manager = AsdkContextProvider.getContext().getSystemService(SubscriptionManager::class.java)
        manager?.activeSubscriptionInfoList.orEmpty()
            .firstOrNull { info -> allowedCarriers.any { it.equals(info.carrierName?.toString(), true) } }
            ?.let {
                CarrierTokenInfo(
                    "", "", it.simSlotIndex, if (it.isEmbedded) SimType.ESIM else SimType.SIM,
                    it.carrierName.toString(), it.subscriptionId, null
                )
            }
    } catch (e: SecurityException) {
        null
    }
}

class SitEndpoint(val url: String)

class SitHttpClient(val url: String) {
    var firstCall = true
    var statusCode = 0

    fun send(request: Any): Any = throw UnsupportedOperationException("SIM authentication is not available on this host")
}

class RequestBase(val identifier: Int, val authData: String, val mac: String) {
    companion object {
        fun parse(challenge: String): RequestBase? = null
    }
}

object EapResponse {
    fun create(data: ByteArray, identifier: Int, mac: ByteArray): String =
        throw UnsupportedOperationException("EAP-AKA is not available on this host")
}

object Base64 {
    fun toHex(bytes: ByteArray): String = HexUtils.bytesToHex(bytes)
}
