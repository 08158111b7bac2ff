/*
 * Picks and runs a mobile-number lookup, an authentication or a push-token registration for one
 * SIM subscription, using either the IP path or the EAP-AKA path. Each entry point first takes the
 * device id from SecurityPrefs and calls fetchImsi only when that stored id is blank. The IP paths
 * connect to the mobile network through Connectivity, call IpAuthManager, then release the
 * network. The AKA paths check for carrier privileges and build an encrypted payload from
 * UtilityInterface results. They use fast AKA when a stored AKA token is non-blank and full AKA
 * otherwise, and any value fast AKA passes to its callback is handed on to full AKA. The
 * authentication calls store the auth type in prefs, and doRegisterPushToken reads it back to
 * choose its branch, so an authentication call has to come first.
 */
package com.valsaro.android.sdk.security.main

import android.app.Application
import android.os.Build

import com.valsaro.android.sdk.security.api.ApiResult
import com.valsaro.android.sdk.security.auth.FastAkaAuthManager
import com.valsaro.android.sdk.security.auth.FullAkaAuthManager
import com.valsaro.android.sdk.security.auth.IpAuthManager
import com.valsaro.android.sdk.security.connectivity.Connectivity
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.AuthenticationType
import com.valsaro.android.sdk.security.model.MSISDNItem
import com.valsaro.android.sdk.security.model.PushTokenStatus
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.UtilityInterface

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.runBlocking

/**
 * The annotation is needed because ConflatedBroadcastChannel is an experimental coroutines API.
 * The constructor is internal, so only code in the same module can create an agent, and every
 * collaborator is passed in.
 */
@ExperimentalCoroutinesApi
class SecurityAgent internal constructor(
    private val mApplication: Application,
    private val utility: UtilityInterface,
    private val prefs: SecurityPrefs,
    private val connectivity: Connectivity,
    private val ipAuthManager: IpAuthManager,
    private val fastAkaAuthManager: FastAkaAuthManager,
    private val fullAkaAuthManager: FullAkaAuthManager
) {

    /**
     * A conflated broadcast channel keeps only the most recent value sent to it, and each new
     * subscriber gets that latest value first.
     */
    private val msisdnByIpFlow: ConflatedBroadcastChannel<String> = ConflatedBroadcastChannel()

    /**
     * Returns the IP manager's item when the mobile network connects, and an empty default
     * MSISDNItem when it does not.
     */
    suspend fun doMsisdnByIp(subscriptionId: Int): MSISDNItem {

        // ifBlank runs its lambda only for a blank stored id, so fetchImsi is skipped whenever
        // prefs already hold one.
        val imsi = prefs.getDeviceId().ifBlank { fetchImsi(subscriptionId) }

        return if (connectivity.connectToMobileNetwork()) {
            val result = ipAuthManager.startIpAuth(imsi)
            // The network is released once the result has been captured, so the method returns the
            // result without holding the connection.
            connectivity.stopUsingNetwork()
            result
        } else {
            MSISDNItem()
        }
    }

    suspend fun msisdnByEapAka(subscriptionId: Int): MSISDNItem? {

        utility.clearSession()
        utility.clearSession()

        // Without carrier privileges no identifiers are read, and the caller gets a message
        // pointing to the IP lookup instead.
        if (!hasCarrierPrivileges(subscriptionId)) {
            return MSISDNItem(message = "please get msisdn by ip")
        }

        var result: MSISDNItem? = null

        val imei = utility.getStringResource(subscriptionId, mApplication.applicationContext)
        val subscriberIds =
            utility.getSimMsisdns(mApplication.applicationContext)

        val imsi = prefs.getDeviceId().ifBlank { fetchImsi(subscriptionId) }

        // The nested checks give separate messages: a blank imei or imsi gives "imsi, or imei is
        // null", while an empty subscriber id list gives "mnc, or mcc not available".
        if (imei.isNotBlank() && imsi.isNotBlank()) {
            if (subscriberIds.isNotEmpty()) {
                val subscriberIdsConcatedString = utility.joinList(subscriberIds)
                val requestPayload = utility.encryptString(imei, subscriberIdsConcatedString)

                var apiResult: ApiResult<*>? = null
                // The empty default makes a missing token count as blank, which selects full AKA.
                val token = prefs.prefs.getString(prefs.akaTokenKey, "")!!

                result = if (token.isNotBlank()) {
                    // we have fast aka token, let's reuse it
                    fastAkaAuthManager.requestMsisdnObject(requestPayload, imsi) { value ->
                        apiResult = value // handed on to full aka below
                    }
                } else {
                    // we don't have fast aka token, let's go for full auth token then
                    fullAkaAuthManager.authenticateThenRequestMsisdn(requestPayload, subscriptionId, imsi, null)
                }

                // Only the fast path can set apiResult, because full AKA is called with null and
                // no callback. If fast AKA hands over a value, full AKA runs a second time with it
                // and its result replaces the fast one. For example, a stored token "abc" leads to
                // fast AKA, and a callback value then leads to full AKA.
                apiResult?.run {
                    result = fullAkaAuthManager.authenticateThenRequestMsisdn(requestPayload, subscriptionId, imsi, this)
                }

            } else {
                result = MSISDNItem(message = "mnc, or mcc not available")
            }
        } else {
            result = MSISDNItem(message = "imsi, or imei is null")
        }

        return result
    }


    suspend fun doAuthByEapAka(subscriptionId: Int): AuthenticationStatus? {

        utility.clearSession()
        utility.clearSession()

        // This returns a failed status with shouldFallbackToIp and shouldShowError both true, so
        // the caller can switch to doAuthByIp.
        if (!hasCarrierPrivileges(subscriptionId)) {

            val isResourcePresent = hasCarrierPrivileges(subscriptionId)
            val buildFinger = Build.FINGERPRINT
            val buildManufacturer = Build.MANUFACTURER
            val log = AuthenticationStatus(
                isSuccessful = false,
                message = "please authenticate by ip caused no carrier privileges",
                shouldFallbackToIp = true,
                shouldShowError = true
            )
            return log
        } else {

            var result: AuthenticationStatus? = null

            val imei = utility.getStringResource(subscriptionId, mApplication.applicationContext)
            val subscriberIds =
                utility.getSimMsisdns(mApplication.applicationContext)

            val imsi = prefs.getDeviceId().ifBlank { fetchImsi(subscriptionId) }

            // Unlike msisdnByEapAka, all three conditions share one check and one error message.
            if (imei.isNotBlank() && imsi.isNotBlank() && subscriberIds.isNotEmpty()
            ) {

                val subscriberIdsConcatedString =
                    utility.joinList(subscriberIds)
                val requestPayload = utility.encryptString(imei, subscriberIdsConcatedString)

                // The type is stored before any network call, so a later doRegisterPushToken takes
                // the AKA branch even when this authentication fails.
                prefs.setAuthType(AuthenticationType.AUTH_AKA)
                var apiResult: ApiResult<*>? = null
                val accessToken = prefs.prefs.getString(prefs.akaTokenKey, "")!!

                result = if (accessToken.isNotBlank()) {
                    // we have fast aka token, let's reuse it
                    fastAkaAuthManager.performFastAkaAuth(requestPayload, imsi) { value ->
                        apiResult = value // handed on to full aka below
                    }
                } else {
                    // we don't have fast aka token, let's go for full auth token then
                    fullAkaAuthManager.performFullAkaAuth(requestPayload, subscriptionId, imsi, null)
                }

                // This is the same handoff as in msisdnByEapAka: a value from the fast AKA
                // callback triggers a full AKA run whose status replaces the fast result.
                apiResult?.run {
                    result = fullAkaAuthManager.performFullAkaAuth(requestPayload, subscriptionId, imsi, this)
                }

            } else {

                result =
                    AuthenticationStatus(
                        isSuccessful = false,
                        message = "if imei or imsi or mcc, mnc values are null then there is no simcard ready, don't proceed for authentication and display error",
                        shouldShowError = true
                    )
            }

            return result
        }
    }

    // blocking variant for callers outside of coroutines
    fun authByEapAkaCompat(subscriptionId: Int): AuthenticationStatus? = runBlocking {
        // runBlocking blocks the calling thread until the suspend call finishes, so calling this
        // on the main thread stalls it for the whole exchange.
        doAuthByEapAka(subscriptionId)
    }

    suspend fun doAuthByIp(subscriptionId: Int): AuthenticationStatus {

        val imsi = prefs.getDeviceId().ifBlank { fetchImsi(subscriptionId) }

        // AUTH_IP is recorded even if the network connection below fails, so push registration
        // will still take the IP branch.
        prefs.setAuthType(AuthenticationType.AUTH_IP)


        return if (connectivity.connectToMobileNetwork()) {
            val result = ipAuthManager.performIpAuth(imsi)
            connectivity.stopUsingNetwork()
            result
        } else {
            // A default AuthenticationStatus is returned when the mobile network cannot be
            // reached.
            AuthenticationStatus()
        }

    }

    suspend fun doRegisterPushToken(subscriptionId: Int, pushToken: String, refreshToken: String): PushTokenStatus {

        val token = pushToken

        val authType = prefs.authTypeKey

        // The key defaults to "NO_AUTH" when absent. valueOf throws IllegalArgumentException if
        // the stored string is not the name of an AuthenticationType constant.
        val storedAuthType = AuthenticationType.valueOf(prefs.prefs.getString(authType, "NO_AUTH")!!)

        val imsi = prefs.getDeviceId().ifBlank { fetchImsi(subscriptionId) }

        // The push token is hashed once here, and both the AKA and IP branches send only the hash
        // together with refreshToken.
        val hashedToken = utility.hashString(token)

        return when (storedAuthType) {
            AuthenticationType.AUTH_AKA -> {

                val imei = utility.getStringResource(subscriptionId, mApplication.applicationContext)

                val subscriberIds =
                    utility.getSimMsisdns(mApplication.applicationContext)

                // Only imei and the subscriber ids are checked here. imsi is not checked, unlike
                // in the authentication calls.
                if (imei.isNotBlank() && subscriberIds.isNotEmpty()) {

                    val subscriberIdsConcatedString = utility.joinList(subscriberIds)
                    val requestPayload = utility.encryptString(imei, subscriberIdsConcatedString)

                    // A stored AKA token picks fast AKA, as in the authentication calls.
                    return if (prefs.prefs.getString(prefs.akaTokenKey, "")!!.isNotBlank()) {
                        // we have fast aka token, hence we use it
                        fastAkaAuthManager.retrieveMsisdn(refreshToken, hashedToken, requestPayload, imsi)
                    } else {
                        // not using fast aka, hence we go for full auth
                        fullAkaAuthManager.retrieveMsisdn(refreshToken, hashedToken, requestPayload, imsi)
                    }

                } else {
                    PushTokenStatus(
                        message = "no sim card is ready"
                    )
                }
            }

            AuthenticationType.AUTH_IP -> {

                if (connectivity.connectToMobileNetwork()) {
                    // The resolved device id is written into ipAuthManager.msisdn before the
                    // number check below.
                    ipAuthManager.msisdn = imsi

                    // Registration goes ahead when either the IP manager's msisdnItem or the
                    // stored current SIM msisdn is non-blank. Only when both are blank does it
                    // return the message without a request.
                    val result = if (ipAuthManager.msisdnItem.msisdn.isBlank() &&
                        ipAuthManager.securityPrefs.prefs.getString(
                            ipAuthManager.securityPrefs.currentSimMsisdnKey,
                            ""
                        )!!.isBlank()
                    ) {
                        PushTokenStatus(
                            message = "no msisdn retrieved please check authentication state or call get msisdn by ip"
                        ) // no msisdn, so no registration
                    } else {
                        ipAuthManager.requestRegisterPushToken(refreshToken, hashedToken)
                    }
                    // The network is released in both outcomes of the check above.
                    connectivity.stopUsingNetwork()
                    result

                } else {
                    // Without a mobile connection, no IP registration is attempted.
                    PushTokenStatus(message = "please check cellular connection")
                }

            }

            // NO_AUTH is also what an absent stored type becomes, so registering before any
            // authentication ends here. Any other enum constant falls to the default
            // PushTokenStatus below.
            AuthenticationType.NO_AUTH -> {
                PushTokenStatus(message = "please check authentication state and call get msisdn accordingly")
            }
            else -> PushTokenStatus()
        }
    }

    /**
     * This is public and delegates to generateDeviceId with the application, prefs and
     * subscription id. It is called only when the stored device id is blank.
     */
    fun fetchImsi(subscriptionId: Int) =
        utility.generateDeviceId(mApplication, prefs, subscriptionId)

    /**
     * The privilege check delegates entirely to utility.isResourcePresent with the application
     * context.
     */
    private fun hasCarrierPrivileges(subscriptionId: Int) =
        utility.isResourcePresent(subscriptionId, mApplication.applicationContext)
}
