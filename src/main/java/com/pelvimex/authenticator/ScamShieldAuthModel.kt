/*
 * Authenticates the device through the security SDK by trying each active SIM subscription in
 * turn, and stores a successful status as JSON through the core preferences.
 * checkForSITTokenInLocal either reuses a stored, unexpired status or falls through to
 * checkSubscriptionInfo. checkSubscriptionInfo initializes the SDK from environment values, then
 * calls doAuthentication for each subscription until one succeeds. doAuthentication tries EAP-AKA
 * first and hands off to doAuthenticationUsingIp when the returned status asks for an IP fallback.
 * Both methods reset their SDK auth state before starting.
 */
package com.pelvimex.authenticator

import android.app.Application
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.google.gson.Gson
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.android.sdk.security.di.SecuritySdkModule
import com.valsaro.android.sdk.security.main.Security
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.SecuritySdkEnvironment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

@Singleton
class ScamShieldAuthModel(
    private val environment: IEnvironment,
    private val application: Application,
    private val corePreference: ICorePreference
) {
    /**
     * Returns the first successful status across active subscriptions. It returns null when there
     * are no subscriptions or when every attempt fails or throws. Both catch blocks rethrow
     * CancellationException, so coroutine cancellation still propagates.
     */
    suspend fun checkSubscriptionInfo(): AuthenticationStatus? {
        val subscriptionManager =
            application.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

        // A null list from the manager is treated as empty, which skips SDK initialization and the
        // loop and returns null.
        val subscriptions: List<SubscriptionInfo> = subscriptionManager.activeSubscriptionInfoList ?: emptyList()
        var isSuccess: AuthenticationStatus? = null
        if (subscriptions.isNotEmpty()) {
            // The is5G argument is true if any active subscription is an embedded SIM.
            val is5G : Boolean = subscriptions.any { it.isEmbedded }
            val appId = "cnam"
            val appKey = environment.appKey
            val appName = environment.appName
            val userAgent: String = "tlife_cnam"
            val packageName = "com.example.rewards"
            val appVersion = "10.1.2"
            val client = environment.client
            val deviceNickName = environment.manufacturer
            val deviceType = environment.model
            val osVersion = environment.osVersion
            val envType = environment.envType
            val envName = environment.envName
            // An envType equal to "production", ignoring case, selects the production endpoint;
            // any other value selects staging.
            val baseUrl = if ("production".equals(envType.toString(), ignoreCase = true))
                SecuritySdkEnvironment.SES_PROD_FQDN.url
            else
                SecuritySdkEnvironment.SES_STG_1_FQDN.url
            val devMode = environment.devMode
            // The security SDK only accepts an https endpoint
            if (!baseUrl.startsWith("https://")) {
                throw Exception("Invalid SES FQDN: FQDN protocol must be https")
            }
            // Initialization runs here, before the loop calls doAuthentication, on every call that
            // finds subscriptions.
            SecuritySdkModule.initialize(
                application.applicationContext, appId, appName, userAgent, packageName,
                deviceNickName, deviceType, osVersion, appVersion, is5G, baseUrl
            )
        }
        try {
            for (subscription in subscriptions) {
                // Once a status succeeds, the remaining subscriptions are skipped; with three
                // subscriptions where the second succeeds, the third is never tried.
                if(isSuccess == null ) {
                    val slotID = subscription.subscriptionId
                    // A throw on one subscription is logged and treated as null, so the next
                    // subscription is still tried.
                    val result = try {
                        doAuthentication(subscription.subscriptionId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // Unsuccessful statuses, including a failed IP fallback, leave isSuccess null,
                    // so this method never returns a failed status.
                    if (result?.isSuccessful == true) {
                        isSuccess = result
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
        return isSuccess
    }

    /**
     * Runs EAP-AKA for the subscription id and, on success, saves the status as the access token
     * as serialized by Gson. If the failed status asks for an IP fallback, the IP result is
     * returned instead. Otherwise the failed EAP-AKA status is logged and returned.
     */
    suspend fun doAuthentication(subID: Int): AuthenticationStatus? {
        LoggerUtils.logAuth("getScamShieldAuthTokenByEapakaAuth", "calling  : ")
        val securityAgent = Security.getSecurityAgent()
        securityAgent.eapAkaAuthState.reset()
        securityAgent.logger.log("i", "security_module", "start eapaka on subid = $subID")
        val eapakaStatus = securityAgent.doAuthByEapAka(subID);
        LoggerUtils.logAuth(
            "getScamShieldAuthTokenByEapakaAuth",
            "initiated response : $eapakaStatus"
        )

        if (eapakaStatus.isSuccessful) {
            val accessToken = Gson().toJson(eapakaStatus)
            corePreference.setAccessToken(accessToken)
            LoggerUtils.logAuth(
                "getScamShieldAuthTokenByEapakaAuth",
                "success response$eapakaStatus"
            )
            return eapakaStatus
        } else {
            if (eapakaStatus.shouldFallbackToIp) {
                val ipStatus = doAuthenticationUsingIp(subID)
                LoggerUtils.logAuth(
                    "getScamShieldAuthTokenByEapakaAuth",
                    "fall back to ip$eapakaStatus"
                )
                return ipStatus
            } else if (eapakaStatus.shouldShowError) {
                Timber.e("message", eapakaStatus.getMessage())
            } else {
                Timber.e("for sit token", eapakaStatus.getMessage())
            }

        }

        return eapakaStatus;

    }

    /**
     * Follows the same save-on-success pattern as doAuthentication, but over IP, and returns the
     * status whether or not it succeeded.
     */
    suspend fun doAuthenticationUsingIp(subID: Int): AuthenticationStatus {
        LoggerUtils.logAuth("getScamShieldAuthTokenByIpAuth", "calling  : ")
        val securityAgent = Security.getSecurityAgent()
        securityAgent.ipAuthState.reset()
        val ipStatus = securityAgent.doAuthByIp(subID)

        LoggerUtils.logAuth("getScamShieldAuthTokenByIpAuth", "initiated response : $ipStatus")

        if (ipStatus.isSuccessful) {
            val accessToken = Gson().toJson(ipStatus)
            corePreference.setAccessToken(accessToken)
            LoggerUtils.logAuth("getScamShieldAuthTokenByIpAuth", "success response : $ipStatus")
        } else {
            if (ipStatus.shouldShowError) {
                Timber.e("message", ipStatus.getMessage())
            } else {
                Timber.e("for sit token", ipStatus.getMessage())

            }
        }
        return ipStatus
    }

    /**
     * Returns the stored status only when isReviewPrompted is false, lastUsername is present and
     * its expirationDate lies in the future. Every other path authenticates again through
     * checkSubscriptionInfo.
     */
    suspend fun checkForSITTokenInLocal(): AuthenticationStatus? {
        var accessToken: AuthenticationStatus? = null;
        var isTokenValid = false;
        if (corePreference.isReviewPrompted) {
            accessToken = checkSubscriptionInfo()
        }else {
            if (corePreference.lastUsername != null) {
                val storedStatus = corePreference.lastUsername
                val dateString = Gson().fromJson(storedStatus, AuthenticationStatus::class.java).expirationDate
                // The stored token is reused only while it has not expired
                if (!dateString.isNullOrBlank()) {
                    try {
                        // The expiration is read as a UTC timestamp that ends in a literal Z; any
                        // other format throws ParseException, which is logged and leaves
                        // isTokenValid false.
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        val expirationDate = sdf.parse(dateString)
                        if (expirationDate != null) {
                            val currentDate = Date()
                            // after() is strict, so a token that expires at exactly the current
                            // instant counts as expired.
                            isTokenValid = expirationDate.after(currentDate)
                        }
                    } catch (e: ParseException) {
                        Timber.e(e, "Error parsing date: $dateString")
                    }
                }
                // The stored JSON is parsed a second time here instead of reusing the object from
                // the expiration check.
                if (isTokenValid) {
                    accessToken =
                        Gson().fromJson<AuthenticationStatus>(
                            storedStatus,
                            AuthenticationStatus::class.java
                        )
                } else {
                    accessToken = checkSubscriptionInfo()
                }
            } else {
                accessToken = checkSubscriptionInfo()
            }
        }
        return accessToken
    }
}
