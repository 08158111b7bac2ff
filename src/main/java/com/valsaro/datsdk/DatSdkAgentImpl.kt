/*
 * Adapts a coroutine-based DatAgent to RxJava Observables and a Kotlin Flow, and reads cached DAT
 * strings from DATPreferences. Each Observable method wraps a companion launcher. The launcher
 * starts a coroutine, makes one DatAgent call, emits the result as a single DatResponse through
 * onNext, and ties disposal of the subscription to cancelling that job. Cached reads first compare
 * the device's current DH and RSA public keys with the stored ones. On a mismatch they delete the
 * affected stored DATs and return an empty string. Instances are obtained only through
 * getInstance, which keeps one per process.
 */
package com.valsaro.datsdk

import android.content.Context

import androidx.annotation.Keep

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so getInstance is the only way to build an instance, and both fields
 * below are derived from its three arguments.
 */
@Keep
@Deprecated("")
class DatSdkAgentImpl private constructor(
    val clientId: String,
    val environment: String,
    val transId: String,
) : DatSdkAgent {

    /**
     * Environment.valueOf throws IllegalArgumentException when the environment string is not the
     * exact name of an Environment constant, so construction fails for unknown names.
     */
    private val newDatAgent = DatAgent(
        clientId,
        Environment.valueOf(environment),
        transId
    )

    /**
     * The cached DATs read below are scoped by environment and clientId.
     */
    private val datPrefs = DATPreferences.getInstance(environment, clientId)

    companion object {
        // Once set, this instance is returned for every later call, whatever arguments are passed.
        private var datSdkAgentImpl: DatSdkAgentImpl? = null

        // @Synchronized makes the check-then-create below atomic, so concurrent first calls cannot
        // create two instances.
        @Synchronized
        @Keep
        @JvmStatic
        @Throws(ASDKException::class)
        fun getInstance(
            environment: String,
            clientId: String,
            transId: String
        ): DatSdkAgentImpl {

            // For example, getInstance("A","c1","t1") followed by getInstance("B","c2","t2")
            // returns the first instance, still holding clientId "c1" and transId "t1".
            datSdkAgentImpl?.let {
                return it
            }
            val datAgent = DatSdkAgentImpl(
                clientId,
                environment,
                transId
            )
            datSdkAgentImpl = datAgent
            return datAgent
        }

        // Each launcher builds its own CoroutineScope, so the job is owned only by the emitter
        // that cancels it.
        private fun launchEnrichedDat(agent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResponse>) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val response = agent.newDatAgent.getEDat()
                // A null response from the agent becomes a DatResponse whose token and exception
                // are both null.
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            // Disposing the subscription cancels the job, and a job cancelled before the agent
            // returns emits nothing.
            emitter.setCancellable { job.cancel() }
        }

        private fun launchDatToken(agent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResponse>) {
            // This launcher differs from the others: it runs on Dispatchers.Default and passes
            // true to getDat.
            val job = CoroutineScope(Dispatchers.Default).launch {
                val response = agent.newDatAgent.getDat(true)
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            emitter.setCancellable { job.cancel() }
        }

        // This launcher receives a separately built DatAgent rather than the singleton's, and
        // passes true to getAKADat.
        private fun launchAkaDatForNetworkAuth(
            netAuthDatAgent: DatAgent,
            emitter: ObservableEmitter<DatResponse>
        ) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val response = netAuthDatAgent.getAKADat(true)
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            emitter.setCancellable { job.cancel() }
        }

        private fun launchAkaDat(agent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResponse>) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val response = agent.newDatAgent.getAKADat()
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            emitter.setCancellable { job.cancel() }
        }

        private fun launchLDat(agent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResponse>) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val response = agent.newDatAgent.getLDat()
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            emitter.setCancellable { job.cancel() }
        }

        private fun launchDat(agent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResponse>) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                // A DAT that can't be made (no trusted time while automatic time is off and none was
                // fetched) is answered as a failed response, as other DAT failures are.
                val response = try {
                    agent.newDatAgent.getDat(false)
                } catch (e: ASDKException) {
                    emitter.onNext(DatResponse(e))
                    return@launch
                }
                // A null response yields a DatResponse carrying neither token nor exception.
                emitter.onNext(DatResponse(response?.datToken, response?.asdkException))
            }
            emitter.setCancellable { job.cancel() }
        }
    }

    @Keep
    override fun getDat(): Observable<DatResponse> {
        // Observable.create runs its lambda once per subscriber, so each subscription starts a
        // fresh coroutine and agent call.
        return Observable.create { emitter -> launchDat(this, emitter) }
    }

    // region  public non keep methods
    @Deprecated("")
    override fun getEnrichedDat(): Observable<DatResponse> {
        return Observable.create { emitter -> launchEnrichedDat(this, emitter) }
    }

    override fun getDatToken(): Observable<DatResponse> {
        return Observable.create { emitter ->
            launchDatToken(this, emitter)
        }
    }

    override fun getAkaDat(): Observable<DatResponse> {
        return Observable.create { emitter -> launchAkaDat(this, emitter) }
    }

    override fun getLDat(): Observable<DatResponse> {
        return Observable.create { emitter -> launchLDat(this, emitter) }
    }

    /**
     * When canUseExistingDat is true, the singleton's agent is reused through getAkaDat. Otherwise
     * a new DatAgent is built for the given clientId, with this instance's environment and
     * transId.
     */
    override fun fetchAkaDatForNetworkAuth(
        clientId: String, canUseExistingDat: Boolean, oAuthParams: HashMap<String, String>
    ): Observable<DatResponse> = if (canUseExistingDat) {
        getAkaDat()
    } else {
        val netAuthDatAgent = DatAgent(
            clientId,
            Environment.valueOf(environment),
            transId
        )
        Observable.create { emitter -> launchAkaDatForNetworkAuth(netAuthDatAgent, emitter) }
    }

    /**
     * The flow body, including the agent call, runs on Dispatchers.IO because of flowOn, and it
     * emits exactly one Result per collection.
     */
    override fun getNetworkAuthenticationToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): Flow<Result<NetworkAuthToken>> = flow {
        // Builds a new request from the given config's clientId, oauthParams, useCurrentDat and
        // fcmId.
        val request = NetworkAuthRequestConfig(
            networkAuthRequestConfig.clientId,
            networkAuthRequestConfig.oauthParams,
            networkAuthRequestConfig.useCurrentDat,
            networkAuthRequestConfig.fcmId,
        )
        val response = newDatAgent.getNetworkAuthenticationToken(request)
        val authToken = response?.networkAuthToken
        if(authToken == null) {
            // Uses the agent's own exception when there is one, and otherwise a generic exception
            // built from TMO_UNKNOWN_ERROR.
            val asdkError = response?.asdkException ?: ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
            @Suppress("UNCHECKED_CAST")
            emit(Result.ExceptionError(asdkError) as Result<NetworkAuthToken>)
        } else {
            // Copies every field of the returned token into a new NetworkAuthToken.
            emit(Result.Success(NetworkAuthToken(authToken.token, authToken.tokenType, authToken.tokenTtl, authToken.userId, authToken.tmobileId, authToken.idTokens)))
        }
    }.flowOn(Dispatchers.IO)

    override fun disconnect() {
    }

    override fun getDatForASDK(): Observable<DatResponse> {
        return getDat()
    }

    override fun clearDat(context: Context?) {
        // runBlocking holds the calling thread until clearAllDats finishes, so calling this from
        // the main thread blocks it.
        runBlocking {
            newDatAgent.clearAllDats()
        }

    }

    @Deprecated("")
    override fun getCurrentEnrichedDat(): String {
        return getCurrentAka()
    }

    @Deprecated("")
    override fun getTransID(): String {
        return transId
    }

    @Deprecated("")
    override fun getCurrentDat(): String {
        // Tries the AKA DAT first and falls back to the LDat. If the RSA key changed, the AKA read
        // clears the AKA DAT, and the LDat read then sees the same RSA change and clears the LDat
        // and EDAT as well.
        return when (val akaDat = getCachedDat(DATType.AKADat)) {
            "" -> getCachedDat(DATType.LDat)
            else -> akaDat
        }
    }

    @Deprecated("")
    override fun getCurrentDat(type: Int): String {
        // Type 1 selects LDat and any other value selects AKADat; for example, 2 or 0 both return
        // the AKA DAT.
        var datType = getNewDatType(type)
        return getCachedDat(datType)
    }

    @Deprecated("")
    override fun getDatType(): Int {
        // The return value is 3 when an AKA DAT exists, 1 when only an LDat exists, and 0 when
        // neither does. Each branch's read can delete stale DATs first.
        return when {
            getCachedDat(DATType.AKADat).isNotEmpty() -> {
                3
            }
            getCachedDat(DATType.LDat).isEmpty() -> {
                0
            }
            else -> {
                1
            }
        }
    }

    @Deprecated("")
    override fun getCurrentAka(): String {
        return getCachedDat(DATType.AKADat)
    }

    @Deprecated("")
    override fun getCurrentLDat(): String = getCachedDat(DATType.LDat)

    // endregion

    private fun clearLandEDatAndReturnEmpty(): String {
        // The server public key is removed together with the EDAT and LDAT. Returning "" lets
        // callers use the result directly as the cached value.
        datPrefs.removeServerPublicKey()
        datPrefs.removeEDAT()
        datPrefs.removeLDAT()
        return ""
    }

    private fun clearAKADatAndReturnEmpty(): String {
        // Only the AKA DAT is removed here; the LDat, EDAT and server key stay.
        datPrefs.removeAKADAT()
        return ""
    }

    private fun getCachedDat(type: DATType): String {
        // The LDat and EDat are invalidated by a change in either device key, while the AKADat is
        // invalidated only by an RSA key change. A missing stored DAT reads as "".
        return when(type) {
            DATType.LDat ->
                if(hasDeviceAnyPublicKeyChanged()) {
                    clearLandEDatAndReturnEmpty()
                } else {
                    datPrefs.LDAT?.datStr ?: ""
                }
            DATType.EDat ->
                if(hasDeviceAnyPublicKeyChanged()) {
                    clearLandEDatAndReturnEmpty()
                } else {
                    datPrefs.EDAT?.datStr ?: ""
                }
            DATType.AKADat ->
                if(hasDeviceRSAPublicKeyChanged()) {
                    clearAKADatAndReturnEmpty()
                } else {
                    datPrefs.AKADAT?.datStr ?: ""
                }
        }


    }

    /**
     * Maps the integer DAT types used by the deprecated getters onto DATType.
     */
    private fun getNewDatType(value: Int): DATType = when (value) {
        1 -> DATType.LDat
        else -> DATType.AKADat
    }

    // Check if the public key has changed
    @Throws(ASDKException::class)
    private fun hasDeviceAnyPublicKeyChanged(): Boolean =
        hasDeviceDHPublicKeyChanged() || hasDeviceRSAPublicKeyChanged()

    /**
     * Encodes the current DH public key in the NODE_JS_COMPATIBLE form and compares it with the
     * stored string. A missing stored key reads as null, so it counts as a change unless the
     * encoder also returns null.
     */
    @Throws(ASDKException::class)
    private fun hasDeviceDHPublicKeyChanged(): Boolean =
        DHKeyPairHelper.encodeDHPublicKey(
            "NODE_JS_COMPATIBLE") != datPrefs.readString(
            "com.valsaro.datsdk_device_pub_key_dh", null
        )

    /**
     * Compares the current encoded RSA public key with the stored one; ASDKException is not caught
     * anywhere in this class, so it reaches getCachedDat's callers.
     */
    @Throws(ASDKException::class)
    private fun hasDeviceRSAPublicKeyChanged(): Boolean =
        RsaKeyPairHelper.encodedRSAPublicKey != datPrefs.readString(
            "com.valsaro.datsdk_device_pub_key_rsa", null
        )
}
