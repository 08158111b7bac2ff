/*
 * Serves token requests by checking the device time and then handing off to a DatRepository or a
 * NetworkAuthRepository. Each public fetch except getAKADatForNetworkAuth and
 * getDatWithPriorityFlags starts a DNS warm-up first. It then runs isDeviceTimeValid on a
 * one-at-a-time view of Dispatchers.IO, and a failed check returns the shared timeErrorResponse.
 * Construction loads configuration and builds datRepo before launching background getLDat and
 * getAKADat calls. getDatWithPriorityFlags chooses among the other fetches from config-service
 * flags.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.NetworkAuthRepository
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.NetworkAuthRunTimeData
import app.callbacks.RunTimeData

import java.net.InetAddress
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DatAgentImpl(private val clientId: String, internal val environment: Environment, private val transId: String) : DatAgentInternal {

    /**
     * Assigned in init before the background fetches start; getAKADatForNetworkAuth builds its own
     * repository instead.
     */
    lateinit var datRepo: DatRepository

    companion object {
        /**
         * Shared by all instances and mutable: isDeviceTimeValid replaces it with the time
         * lookup's exception, so that failure and later ones report that exception.
         */
        var timeErrorResponse = DatResponse(
            asdkException = CustomException.TimeNotAvailableException(
                ExceptionCode.TIME_NOT_AVAILABLE.errorCode,
                ExceptionCode.TIME_NOT_AVAILABLE.errorDescription
            )
        )
        /**
         * Shared by all instances; nothing sets it back to false once it is true, so later calls
         * skip the time lookup.
         */
        var deviceTimeValid = false
        var instance: DatAgentImpl? = null
        /**
         * A view of Dispatchers.IO that runs at most one task in parallel, used only to run
         * isDeviceTimeValid.
         */
        private val datDispatcher = Dispatchers.IO.limitedParallelism(1)

        // Resolves a host in the background to warm up the DNS cache
        fun dnsWarmUp() {
            CoroutineScope(Dispatchers.IO).launch { // Run on IO dispatcher
                try {
                    // The address is discarded, and an unresolvable host is ignored.
                    InetAddress.getByName("carrier.example").hostAddress
                } catch (e: UnknownHostException) {
                }
            }
        }
    }

    init {
        // Configuration is loaded first, ahead of the repository and the background fetches below.
        ASDKConfiguration.loadConfigurationFiles(clientId, environment.name, transId)
        datRepo = DatRepository(RunTimeData(clientId, environment.name, transId))
        RunTimeVariables.getInstance().clientId = clientId
        // Prefetches both tokens on an unbound scope; the results are discarded, and the
        // constructor returns before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            getLDat()
            getAKADat()
        }
    }


    override suspend fun clearAllDats() {
        datRepo.runTimeData.datPrefs.clearAllDats()
    }

    override suspend fun getAKADat(useNetAuthForAKA: Boolean): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        return datRepo.getAKADat(useNetAuthForAKA)
    }

    override suspend fun getAKADatForNetworkAuth(clientId: String, useNetAuthForAKA: Boolean): DatResponse {
        // Uses a fresh repository for the caller's clientId and skips the DNS warm-up and time
        // check that getAKADat performs.
        val repo = DatRepository(RunTimeData(clientId, environment.name, transId))
        return repo.getAKADat(useNetAuthForAKA)
    }

    override suspend fun getDat(useAKA: Boolean): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        // When useAKA is false, the plain path is used; when true, the repository's AKA-preferring
        // variant is used.
        return if (!useAKA) {
            datRepo.getDat()
        } else{
            datRepo.getDatWithAKAPreference()
        }
    }

    override val datTransId: String
        get() = transId

    override suspend fun getDatWithPriorityFlags(): DatResponse {
        val runTimeVariables = datRepo.runTimeData.runTimeVariables
        val useNetDAT = runTimeVariables.configServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT)
        val useNetAuth = runTimeVariables.configServiceEnabled(ConfigService.USE_IP_FOR_NETAUTH)
        val netAuthPriority = runTimeVariables.netAuthPriority
        // When WAIT_FOR_NETWORK_DAT is off, the plain getDat is used; when it is on but
        // USE_IP_FOR_NETAUTH is off, getDat(true) is used. With both on, "EAPAKA" tries
        // getNetworkDAT and any other priority tries the IP-priority path, and a failed response
        // falls back to getDat(true).
        if (!useNetDAT) return getDat()
        if (!useNetAuth) return getDat(true)

        val response = if (netAuthPriority != "EAPAKA") getNetworkDATWithIPPriority() else getNetworkDAT()
        if (response.isSuccess) return response
        return getDat(true)
    }

    @Deprecated("Deprecated in Java")
    override suspend fun getEDat(): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        // Behaves as getAKADat(false).
        return datRepo.getAKADat(false)
    }

    override suspend fun getLDat(): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        return datRepo.getLDat()
    }

    override suspend fun getNetworkAuthenticationToken(networkAuthRequestConfig: NetworkAuthRequestConfig): NetworkAuthResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) {
            val exceptionCode = timeErrorResponse.asdkException
            return NetworkAuthResponse(asdkException = exceptionCode)
        }
        // Sets client_id only if the caller did not supply one, and writes it into the caller's
        // own oauthParams map.
        if (!networkAuthRequestConfig.oauthParams.containsKey("client_id")) {
            networkAuthRequestConfig.oauthParams["client_id"] = networkAuthRequestConfig.clientId
        }
        // A missing language or "en" maps to English; any other value, for example "fr", maps to
        // Spanish.
        val appLocale =
            if (networkAuthRequestConfig.oauthParams["language"] == null ||
                networkAuthRequestConfig.oauthParams["language"] == "en"
            ) {
                AppLocale.ENGLISH.id
            } else {
                AppLocale.SPANISH.id
            }
        val runTimeData = NetworkAuthRunTimeData(networkAuthRequestConfig, environment.name, transId, appLocale)
        val networkAuthRepo = NetworkAuthRepository(runTimeData, clientId)
        return networkAuthRepo.getNetworkAuthenticationToken()
    }

    override suspend fun getNetworkDAT(): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        // If any carrier privilege is held, the AKA path is used with network auth off; otherwise
        // the IP-based network DAT is used.
        return if (CarrierPrivilegeChecker.hasAnyCarrierPrivileges()) {
            datRepo.getAKADat(false)
        } else {
            datRepo.getNetworkIPDAT()
        }
    }

    override suspend fun getNetworkDATWithIPPriority(): DatResponse {
        dnsWarmUp()
        if (!withContext(datDispatcher) { isDeviceTimeValid() }) return timeErrorResponse
        // Without a cellular network, the call goes to getAKADat, which repeats the warm-up and
        // the time check.
        if (!NetworkUtils.isCellularNetworkAvailable()) return getAKADat()
        return datRepo.getNetworkIPDAT()
    }

    // Once the time has been found valid, the result is kept for later calls
    private suspend fun isDeviceTimeValid(): Boolean {
        if (deviceTimeValid) return deviceTimeValid
        var networkTime = NetworkTime.getInstance()
        // If the auto date/time setting is not disabled, the device clock is accepted without a
        // network time lookup.
        if (!networkTime.isAutoDateTimeSettingsDisabled()) {
            deviceTimeValid = true
            return deviceTimeValid
        }
        val currentTime = networkTime.getSystemOrNetworkTime().first()
        // Any result without an exception counts as valid; the time value itself is never
        // compared.
        deviceTimeValid = true
        if (currentTime.exception != null) {
            deviceTimeValid = false
            // The lookup's exception replaces the shared error response, so this call and later
            // failed checks return it.
            timeErrorResponse = DatResponse(asdkException = currentTime.exception as ASDKException?
                ?: timeErrorResponse.asdkException
            )
        }
        return deviceTimeValid
    }
}
