/*
 * Fetches a client's feature configuration by POSTing device and environment details, with
 * PoP-signed headers, to the configuration service. The returned feature_config JWT is checked
 * against an X.509 certificate cached under its kid before its featureconfig payload is emitted.
 * When that certificate is missing or the check fails, a GET to the certificate endpoint stores
 * fresh certificates and verification is tried again. Both calls run on the io scheduler and
 * report their start, API response and errors through GenerateRemReport, sharing one
 * companion-held SessionAction builder that createSessionAction replaces before each request.
 * Errors and missing or unverified configuration all end as an empty string.
 */
package com.valsaro.datsdk.config

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.config.model.ConfigRequest
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.PopImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.Pair
import okhttp3.Response
import org.json.JSONObject

/**
 * This class gets the feature configuration for a client from the configuration service
 */
@Keep
class ConfigAgent {
    /**
     * Counts the certificate refreshes started by failed checks in verifyJWT; it is reset at the
     * start of getConfiguration, so each configuration fetch allows at most one such refresh.
     */
    private var count = 0
    var useRefactor = false

    /**
     * Emits the featureconfig JSON string, or an empty string when the response lacks
     * feature_config, the JWT cannot be verified, or any step errors. A config_service report is
     * started before anything is subscribed, and the request itself is built inside the
     * Observable, so body, endpoint and headers are computed on the io thread.
     */
    fun getConfiguration(
        context: Context,
        dat: String,
        userId: String? = null,
        sessionTTL: String? = null
    ): Observable<String> {
        count = 0
        // Build the generate REM primary params
        val primaryParams = getPrimaryAppParamsBuilder("config_service", userId, sessionTTL).apply {
            status = "success"
        }.build()
        // Make the REM call
        GenerateRemReport.startReport(context, primaryParams, "config_service")

        // Observable.create turns exceptions thrown while building the request, such as the
        // endpoint!! in createRequest when no environment is set, into onError, which ends in the
        // empty-string fallback below.
        return Observable.create<GeneralRequest> { emitter ->
            // Build the request for the configuration service
            emitter.onNext(createRequest(context, DeviceUtils.getDeviceInfoJson(context), dat, PATH))
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()) // So that API call is not on UI thread
            .observeOn(Schedulers.io())
            .compose<String> { upstream ->
                upstream.flatMap { request ->
                    networkCallable.name = NETWORK_PROCESS
                    // Must run before the response is mapped, because the map step appends the
                    // HTTP status to the builder this creates.
                    createSessionAction(context, request.url)

                    networkCallable
                        .applyRequestMethod("POST")
                        .applyUrl(request.url)
                        .applyPayload(request.body)
                        .applyHeaders(request.headers)
                        .asObservable()
                        .map { it as Response }
                        .map { response ->
                            val responseBody = response.body

                            // A null body throws here and is handled by onErrorReturn.
                            val result = responseBody!!.string()
                            AsdkLog.v("ConfigAgent jwtConfigResponse : $result")
                            // Build the session action
                            sessionActionBuilder.addExtraAction(Pair("apiHttpStatus", "" + response.code))
                            GenerateRemReport.getReportParams("config_service").status = "success"
                            // Make the generate REM call
                            GenerateRemReport.recordSessionAction(
                                context,
                                GenerateRemReport.handleApiResponse(
                                    sessionActionBuilder,
                                    result,
                                    request.body,
                                    response.code.toString(),
                                    getCurrentTime(context),
                                    "configserviceasdk/v1/configService",
                                    "config_service"
                                ),
                                "config_service"
                            )
                            val jsonObject = JSONObject(result)
                            // A response without a feature_config entry emits an empty string,
                            // after the API call has still been recorded above.
                            if (!jsonObject.has(KEY_FEATURE_CONFIG)) {
                                return@map ""
                            }
                            // local variable for jwtConfig
                            val jwtConfig = jsonObject.getString(KEY_FEATURE_CONFIG)
                            // Retrieve jwk
                            val jwkRet = getPublicKey(result)
                            // Set from inside doOnNext; blockingSubscribe makes this map step wait
                            // for the certificate call, so the value is final before it is
                            // checked.
                            var verified = false
                            // if jwk is null or empty, make a verification call
                            if (jwkRet.isNullOrEmpty()) {
                                // No cached certificate exists for the token's kid, so
                                // certificates are fetched first and the store is read again,
                                // since parsePublicKeyData writes them there. makeVerificationCall
                                // returns null when no endpoint can be resolved, leaving verified
                                // false. This path does not change count.
                                makeVerificationCall(context, dat, userId, sessionTTL)?.doOnNext {
                                    val jwk = getPublicKey(result)
                                    if (!(jwk.isNullOrEmpty())) {
                                        verified = verifyJWT(context, jwk, jwtConfig, result, dat, userId, sessionTTL)
                                    }
                                }?.blockingSubscribe()
                            } else {
                                verified = verifyJWT(context, jwkRet, jwtConfig, result, dat, userId, sessionTTL)
                            }
                            if (!verified) {
                                return@map ""
                            }
                            // Generate feature config response from the JWT response
                            processJWTData(context, result, dat, userId, sessionTTL)
                        }
                }
            }
            .onErrorReturn {
                // In case of an error send REM report
                sendErrorREMReport(context, it, "config_service", dat, userId, sessionTTL)
                ""
            }
    }

    /**
     * Drops everything from the last dot, so "5.2.1" becomes "5.2". Without a dot, substring(0,
     * -1) throws; the exception is logged and the full string is kept, because it was assigned
     * before the try. A missing key gives an empty string.
     */
    private fun getSDKVersion(deviceUtils: JSONObject): String {
        var sdkVersion = ""
        if (deviceUtils.has(SDK_VERSION)) {
            sdkVersion = deviceUtils.getString(SDK_VERSION)
            try {
                // Cut the version at its last dot
                val index = sdkVersion.length
                var dotIndex = -1
                for (i in index - 1 downTo 0) {
                    if (sdkVersion[i].toString() == ".") {
                        dotIndex = i
                        break
                    }
                }
                sdkVersion = sdkVersion.substring(0, dotIndex)
            }
            catch (exc: Exception) {
                AsdkLog.e(exc)
            }
        }
        return sdkVersion
    }

    /**
     * Keeps what precedes the first dot, so "14.1.2" becomes "14". A value without a dot is
     * returned whole, and a missing key gives an empty string.
     */
    private fun getDeviceOSVersion(deviceUtils: JSONObject): String {
        var osVersion = ""
        if (deviceUtils.has(OS_VERSION)) {
            var version = deviceUtils.getString(OS_VERSION)
            if (version.contains(".")) {
                try {
                    // Keep only the major version
                    val index = version.length
                    var dotIndex = -1
                    for (i in 0 until index) {
                        if (version[i].toString() == ".") {
                            dotIndex = i
                            break
                        }
                    }
                    version = version.substring(0, dotIndex)
                }
                catch (exc: Exception) {
                    AsdkLog.e(exc)
                    return osVersion
                }
            }
            osVersion = version
        }
        return osVersion
    }

    /**
     * Decodes the feature_config JWT payload without checking its signature, which
     * getConfiguration does beforehand. Its featureconfig string must itself be JSON and is
     * wrapped as {"featureconfig": {...}}. Any parsing failure returns whatever response held at
     * that point, normally empty. A config_service report is sent on both paths.
     */
    private fun processJWTData(context: Context, jsonResponse:String, dat: String, userId: String?, sessionTTL: String?): String {
        var response = ""
        try {
            val jsonObject = JSONObject(jsonResponse)
            if (jsonObject.has(KEY_FEATURE_CONFIG)) {
                val featureConfigString = jsonObject.getString(KEY_FEATURE_CONFIG)
                val featureConfig = CryptoUtils.JWT(featureConfigString)
                featureConfig.parse()
                val payloadString = featureConfig.payloadString
                val payload = JSONObject(payloadString)
                if (payload.has(KEY_FEATURE_CONFIG_RESPONSE)) {
                    val featureConfigRespone = payload.getString(KEY_FEATURE_CONFIG_RESPONSE)
                    response = JSONObject().put(KEY_FEATURE_CONFIG_RESPONSE, JSONObject(featureConfigRespone)).toString()
                }
            }
        }
        catch (exc: Exception) {
            AsdkLog.e(exc.message ?: exc::class.java.simpleName)
            // Send REM report
            sendRemReport(context, "config_service", dat, userId, sessionTTL)
            return response
        }
        // Send REM report
        sendRemReport(context, "config_service", dat, userId, sessionTTL)
        return response
    }

    /**
     * Resolves the certificate cached for the kid in the feature_config JWT header. Returns null
     * when no kid can be read or nothing is stored under it; otherwise returns the PEM text that
     * parsePublicKeyData wrote.
     */
    fun getPublicKey(jsonResponse:String): String? {
        val keyID = processJWTHeader(jsonResponse)?:return null
        val sharedPreferences = RsaKeyPairHelper.encryptedSharedPreferences
        val jwToken = sharedPreferences.read(keyID) ?: return null
        return String(jwToken)
    }

    /**
     * Returns the header's kid, or null when feature_config is absent or the response, token or
     * header does not parse; errors are logged, not thrown.
     */
    private fun processJWTHeader(jsonData: String): String? {
        try {
            val jsonObject = JSONObject(jsonData)
            if (jsonObject.has(KEY_FEATURE_CONFIG)) {
                val tokenJwtData = jsonObject.getString(KEY_FEATURE_CONFIG)
                val tokenData = CryptoUtils.JWT(tokenJwtData)
                tokenData.parse()
                val jwtHeader = tokenData.header
                val token = JSONObject(jwtHeader)
                return token.getString(KID)
            }
        }
        catch (exc: Exception) {
            AsdkLog.e(exc.message ?: exc::class.java.simpleName)
        }
        return null
    }

    /**
     * Reads a keys array and, for each entry with a non-empty kid and x5c, Base64-decodes x5c,
     * keeps the text from the first "-----BEGIN" onward and stores it under the kid, replacing any
     * earlier value. Results go through storage and the returned string stays empty. A missing
     * field, or a decoded value without the marker, throws to the caller.
     */
    fun parsePublicKeyData(data: String): String {
        val json = JSONObject(data)
        val jwk = json.getJSONArray(KEYS)

        var jwkValue: String
        var returnValue = ""
        for (i in 0 until jwk.length()) {
            val item = jwk.get(i) as JSONObject
            val kid = item.getString(KID)
            if (kid.isNotEmpty()) {
                val x5c = item.getString(X5C)
                if (x5c.isNotEmpty()) {
                    val encodedKey = Base64.decode(item.getString(X5C), Base64.DEFAULT)
                    val encodedKeyString = String(encodedKey, StandardCharsets.UTF_8)

                    jwkValue = encodedKeyString.substring(encodedKeyString.indexOf("-----BEGIN"))
                    RsaKeyPairHelper.encryptedSharedPreferences.write(item.getString(KID), jwkValue.toByteArray())
                }
            }
        }
        return returnValue
    }

    /**
     * Replaces the shared builder, so any actions on the previous one must already have been
     * handed to GenerateRemReport.
     */
    fun createSessionAction(context: Context, url: String) {
        sessionActionBuilder = SessionAction.Builder()
        sessionActionBuilder
            .addExtraAction(Pair("apiRoute", url), Pair("apiProvider", "ras"))
            .addTimestamp("apiStartTime", getCurrentTime(context))

    }

    /**
     * Falls back to 0 when NetworkTime throws ASDKException, so report timestamps can be zero.
     */
    fun getCurrentTime(context: Context): Long = try {
        //Uses the NTP time
        NetworkTime.getInstance().getSystemOrCachedTime()
    }
    catch (exc: ASDKException) {
        AsdkLog.e("NetworkTime error" + exc.message)
        0
    }

    /**
     * Parses publicKeyResponse as a PEM X.509 certificate and checks the JWT signature with its
     * key. Any failure, including an unparsable certificate, triggers one certificate refresh and
     * a recursive check with the re-read key. That recursive call sees count at 1, so a second
     * failure returns false instead of refreshing again.
     */
    fun verifyJWT(
        context: Context,
        publicKeyResponse: String,
        jwtConfig: String,
        jwtConfigResponse: String,
        dat: String,
        userId: String?,
        sessionTTL: String?
    ): Boolean {
        return try {
            val certFactory = CertificateFactory.getInstance("X.509")
            val inputStream = ByteArrayInputStream(publicKeyResponse.toByteArray())

            val certificate = certFactory.generateCertificate(inputStream)
            if (!isSignatureValid(jwtConfig, certificate.publicKey)) {
                throw SignatureException("jwt signature mismatch")
            }

            AsdkLog.v("ConfigAgent: jwt verified")
            true
        }
        catch (exc : Exception) {
            AsdkLog.e("ConfigAgent: jwt verification failed: " + exc.message)
            var verified = false
            if (count < 1) {
                count += 1
                makeVerificationCall(context, dat, userId, sessionTTL)?.doOnNext {
                    AsdkLog.v("makeVerificationCall $it")
                    val jwk = getPublicKey(jwtConfigResponse)
                    if (!(jwk.isNullOrEmpty())) {
                        verified = verifyJWT(context, jwk, jwtConfig, jwtConfigResponse, dat, userId, sessionTTL)
                    }
                }?.blockingSubscribe()
            }
            // Stays false when no endpoint resolves, no key is stored after the refresh, or the
            // retried check fails.
            verified
        }
    }

    /**
     * Checks an RS-family JWS signature over "header.payload", with each part decoded as URL-safe
     * Base64; alg "RS256" yields "SHA256withRSA". Tokens without exactly three parts, or with an
     * alg not starting with "RS", are rejected without throwing.
     */
    private fun isSignatureValid(jwtConfig: String, publicKey: PublicKey): Boolean {
        val parts = jwtConfig.split(".")
        if (parts.size != 3) return false
        val header = JSONObject(String(Base64.decode(parts[0], Base64.URL_SAFE or Base64.NO_WRAP), StandardCharsets.UTF_8))
        val alg = header.getString("alg")
        if (!alg.startsWith("RS")) return false
        val signature = Signature.getInstance("SHA" + alg.substring(2) + "withRSA")
        signature.initVerify(publicKey)
        signature.update((parts[0] + "." + parts[1]).toByteArray(StandardCharsets.UTF_8))
        return signature.verify(Base64.decode(parts[2], Base64.URL_SAFE or Base64.NO_WRAP))
    }

    /**
     * Starts a dat_certificate report, then GETs the certificate endpoint and stores its keys
     * through parsePublicKeyData. Returns null when the environment or endpoint cannot be
     * resolved. Otherwise it emits parsePublicKeyData's result, or an empty string after an error
     * report. Callers block on it and read keys back through getPublicKey.
     */
    fun makeVerificationCall(
        context: Context,
        dat: String,
        userId: String?,
        sessionTTL: String?
    ): Observable<String>? {
        // Make generate REM call
        val primaryParams = getPrimaryAppParamsBuilder(
            "dat_certificate",
            userId,
            sessionTTL
        ).apply { status = "success" }.build()

        GenerateRemReport.startReport(context, primaryParams, "dat_certificate")
        // Build the URL endpoint for verification call
        val url = getEndpoint(VERIFICATION_API)?:return null
        return Observable.create<String> { emitter ->
            emitter.onNext(url)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()) // So that API call is not on UI thread
            .observeOn(Schedulers.io())
            .compose<String> { upstream ->
                upstream.flatMap { verificationUrl ->
                    verificationNetworkCallable.name = CONFIG_VERIFICATION_CALL
                    // Replaces the builder used by an ongoing config_service flow;
                    // getConfiguration records its own API action before it calls here.
                    createSessionAction(context, verificationUrl)
                    verificationNetworkCallable
                        .applyRequestMethod("GET")
                        .applyUrl(verificationUrl)
                        .asObservable()
                        .map { it as Response }
                        .map { verificationResponse ->
                            val verificationResponseBody = verificationResponse.body
                            val verificationResult =
                                verificationResponseBody!!.string()
                            AsdkLog.v("Config Verification Response : $verificationResult")

                            sessionActionBuilder.addExtraAction(
                                Pair(
                                    "apiHttpStatus",
                                    "" + verificationResponse.code
                                )
                            )
                            GenerateRemReport.recordSessionAction(
                                context,
                                GenerateRemReport.handleApiResponse(
                                    sessionActionBuilder,
                                    verificationResult,
                                    verificationUrl,
                                    verificationResponse.code.toString(),
                                    getCurrentTime(context),
                                    "dat/v1/openid/certs",
                                    "dat_certificate"
                                ),
                                "dat_certificate"
                            )
                            sendRemReport(context, "dat_certificate", dat, userId, sessionTTL)
                            val resp = parsePublicKeyData(verificationResult)
                            resp
                        }
                }
            }
            .onErrorReturn {
                sendErrorREMReport(context, it, "dat_certificate", dat, userId, sessionTTL)
                ""
            }
    }

    /**
     * Marks the report for type as failed and records the error as a session action. A builder is
     * created when none exists yet. Crash details are skipped when apiErrorCode is already
     * present, so details recorded earlier are not added twice.
     */
    private fun sendErrorREMReport(context: Context, error: Throwable, type: String, dat: String, userId: String?, sessionTTL: String?) {
        GenerateRemReport.getReportParams(type).status = "failed"
        if (!hasSessionAction()) {
            sessionActionBuilder = SessionAction.Builder()
        }
        if (!sessionActionBuilder.isAvailable("apiErrorCode")) {
            GenerateRemReport.addCrashDetails(
                sessionActionBuilder,
                error,
                getCurrentTime(context),
                type
            )
        }
        GenerateRemReport.recordSessionAction(
            context,
            sessionActionBuilder.build(),
            type
        )
        sendRemReport(context, type, dat, userId, sessionTTL)
    }

    /**
     * Returns without sending when no report params exist for type. ssoTtlRemaining becomes the
     * seconds left on the session, or "0" without a sessionTTL. An ASDKException from sending is
     * only logged.
     */
    fun sendRemReport(context: Context, type: String, dat: String, userId: String?, sessionTTL: String?) {
        val remParams = GenerateRemReport.getReportParams(type) ?: return
        remParams.ssoTtlRemaining = sessionTTL?.let { getSsoSessionTTL(it) } ?: "0"
        remParams.setLoginId(userId)
        try {
            GenerateRemReport.sendReport(context, remParams, dat, type)
        } catch (exc: ASDKException) {
            AsdkLog.e(exc)
        }
    }

    /**
     * Maps the runtime environment name to the label sent in the config request. STAGING2, QLAB02
     * and QA2 all give "QLAB02", and a null or unlisted environment gives "PRODUCTION".
     */
    fun getEnvironmentMapping(): String {
        val environment = getEnvironment()
        return when {
            environment == Environment.PROD.name -> "PRODUCTION"
            environment == Environment.PPD.name -> "PREPRODUCTION"
            environment == Environment.PPD2.name -> "PREPRODUCTION2"
            environment == Environment.STAGING.name -> "QLAB03"
            environment == Environment.STAGING2.name -> "QLAB02"
            environment == Environment.PLAB01.name -> "PLAB01"
            environment == Environment.ILAB01.name -> "ILAB01"
            environment == Environment.QLAB01.name -> "QLAB01"
            environment == Environment.QLAB02.name -> "QLAB02"
            environment == Environment.QLAB06.name -> "QLAB06"
            environment == Environment.QLAB07.name -> "QLAB07"
            environment == Environment.QA2.name -> "QLAB02"
            else -> "PRODUCTION"
        }
    }

    /**
     * Builds the request body from the runtime client and transaction ids plus versions trimmed
     * from the device info. For example, os_version "14.1.2" is sent as "14" and sdk_version
     * "5.2.1" as "5.2".
     */
    fun getBody(deviceUtils: JSONObject): String {
        val m = getEnvironmentMapping()
        val clientId = RunTimeVariables.getInstance().clientId
        val transactionId = RunTimeVariables.getInstance().transId
        val deviceType: String = PLATFORM
        val sodVersion = getDeviceOSVersion(deviceUtils)
        val sdkVersion = getSDKVersion(deviceUtils)

        return ConfigRequest(m, clientId, transactionId, deviceType, sodVersion, sdkVersion).toJson()
    }

    /**
     * endpoint!! throws when getEndpoint returns null, which the caller's Observable turns into an
     * error.
     */
    private fun createRequest(context: Context, deviceUtils: JSONObject, datToken: String, endPoint: String): GeneralRequest {
        val body = getBody(deviceUtils)
        val endpoint = getEndpoint(endPoint)
        val headers = getHeaders(context, body, datToken)
        return GeneralRequest(endpoint!!, headers, body)
    }

    /**
     * authorization carries the DAT exactly as given. x-authorization is set last, so the PoP
     * signer receives the map already holding content-type, authorization, accept-language and
     * x-device-id, together with the body.
     */
    private fun getHeaders(context: Context, postBody: String, JWTToken: String): MutableMap<String, String> {
        val headers = hashMapOf("content-type" to "application/json; charset=utf-8", "authorization" to JWTToken)
        //To get the locale
        val lang = RunTimeVariables.getInstance().language
        headers["accept-language"] = AppLocale.getValue(lang)

        headers["x-device-id"] = DeviceUtils.computeDeviceId(context)
        //The x-authorization header is a PoP token over the headers and the body
        headers["x-authorization"] = getPostWithPopToken(headers, postBody)
        return headers
    }

    private fun getPostWithPopToken(headers: Map<String, String>, postBody: String): String {
        return PopImpl(RunTimeVariables.getInstance().popTokenTTL).signPostWithPop(postBody, headers)
    }

    /**
     * A call counts as authenticated only when both userId and sessionTTL are non-null; it then
     * uses the runtime OAuth params and the "login" component, and otherwise an empty map and
     * "network_auth".
     */
    private fun getPrimaryAppParamsBuilder(
        type: String,
        userId: String?,
        sessionTTL: String?
    ): PrimaryAppParams.Builder {
        val authenticated = (userId != null && sessionTTL != null)
        val primaryParamsBuilder = PrimaryAppParams.Builder().also {
            it.flow = type
            it.authParams = if (authenticated) RunTimeVariables.getInstance().oauthParams else mutableMapOf()
            it.flowComponent = if (authenticated) "login" else "network_auth"
            it.loginId = userId
            it.ssoTtlRemaining = sessionTTL?.let { getSsoSessionTTL(it) } ?: "0"
            it.transId = RunTimeVariables.getInstance().transId
        }
        return primaryParamsBuilder
    }

    /**
     * Null when no environment is set; otherwise whatever EnvironmentSdkImpl maps for that
     * environment and path key.
     */
    private fun getEndpoint(path: String): String? {
        return getEnvironment()?.let {
            EnvironmentSdkImpl.getEnvironmentConfig(it, path)
        }
    }

    private fun getEnvironment(): String? {
        return RunTimeVariables.getInstance().environment
    }

    /**
     * Gives the seconds from the network or cached time until sessionTTL, which is parsed with the
     * pattern EEE, dd MMM yyyy HH:mm:ss zzz. An expiry 90000 ms after now gives "90" and a past
     * expiry gives a negative count. An unavailable time, a non-positive timestamp or an
     * unparsable string gives "0".
     */
    private fun getSsoSessionTTL(ssoSessionTTL: String): String {
        var session = 0L
        try {
            val instantInstance = NetworkTime.getInstance("time.google.com")
            val currentTimeStamp = instantInstance.getSystemOrCachedTime()
            val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            if (currentTimeStamp > 0)
                session = (dateFormat.parse(ssoSessionTTL).time - currentTimeStamp) / 1000
        } catch (exc: CustomException.TimeNotAvailableException) {
        } catch (exc: ParseException) {
        }

        return session.toString()
    }

    @Keep
    companion object {
        private const val KEY_FEATURE_CONFIG = "feature_config"
        const val KEY_FEATURE_CONFIG_RESPONSE = "featureconfig"
        const val PLATFORM = "Android"
        private const val OS_VERSION = "os_version"
        private const val X5C = "x5c"
        private const val KEYS = "keys"
        private const val KID = "kid"
        private const val SDK_VERSION = "sdk_version"
        private const val NETWORK_PROCESS = "Config call"
        private const val CONFIG_VERIFICATION_CALL = "Config Verification call"
        private const val PATH = "API_CONFIGURATION_SERVICE"
        private const val VERIFICATION_API = "API_VERIFICATION_CONFIGURATION_SERVICE"
        private const val SECURE_STORAGE_PREF = "sdk_rsakeykpair"

        @Volatile
        private var agent: ConfigAgent? = null

        /**
         * Shared by both requests and by every instance; createSessionAction must run before the
         * response handlers add to it.
         */
        internal lateinit var sessionActionBuilder: SessionAction.Builder

        /**
         * Lets the error path tell whether any builder exists yet, since reading an uninitialized
         * lateinit property throws.
         */
        private fun hasSessionAction() = ::sessionActionBuilder.isInitialized

        @Keep
        @JvmStatic
        fun getInstance(): ConfigAgent {
            return agent ?: synchronized(this) {
                agent ?: ConfigAgent().also { agent = it }
            }
        }
    }

    /**
     * Separate callables serve the config POST and the certificate GET; each has its name and
     * request settings applied just before asObservable.
     */
    private val networkCallable = NetworkCallable<String>()
    private val verificationNetworkCallable = NetworkCallable<String>()
}
