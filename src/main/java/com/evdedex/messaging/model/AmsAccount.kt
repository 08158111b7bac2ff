/*
 * Holds one brand's account state: auth parameters, an unauthenticated flag, a connector id and a
 * ConnectionParamsCache. The init block takes the shared ConsumerManager from Infra and restores
 * the decrypted connector id from preferences. It then builds the cache for the brand. Domain
 * lookups go through the cache, while the token and auth state go through the consumer manager.
 */
package com.evdedex.messaging.model

import android.content.SharedPreferences
import android.text.TextUtils
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.controller.connection.ConnectionParamsCache

open class AmsAccount(val brandId: String) {

    @JvmField
    var authParams: LPAuthenticationParams? = null

    /**
     * Only updateUnAuthState changes this flag.
     */
    var unAuthenticated = false

    val preferenceManager = PreferenceManager.getInstance()

    @JvmField
    val consumerManager: ConsumerManager

    var connectorId: String? = null

    @JvmField
    val connectionParamsCache: ConnectionParamsCache

    /**
     * Returns null when the cache is invalid or the name matches none of the cases, and matching
     * is exact and case-sensitive. For example, "pusher" returns pusherDomain, but "Pusher"
     * returns null.
     */
    fun getServiceDomain(service: String): String? {
        with(connectionParamsCache) {
            if(isValid()) {
                var result: String? = null
                when (service) {
                    "loggos" -> result = loggosDomain
                    "pusher" -> result = pusherDomain
                    "leCdnDomain" -> result = leCdnDomain
                    "otelDomainConsumerSdk" -> result = otelDomainConsumerSdk
                    "idp" -> result = idpDomain
                    "swift" -> result = swiftDomain
                    "tokenizer" -> result = tokenizerDomain
                    "msgHist" -> result = msgHistDomain
                    "eventManager" -> result = eventManagerDomain
                    "asyncMessagingEnt" -> result = asyncMessagingEntDomain
                    "acCdnDomain" -> result = acCdnDomain
                }

                return result

            } else {
                return null
            }
        }
    }

    /**
     * Returns an empty string when no consumer is loaded.
     */
    val consumerToken: String
        get() {
            return if (consumerManager.getConsumer() != null) consumerManager.getConsumer()!!.token else ""
        }

    fun resetConsumerAuthState() {
        // The state change is made while holding the manager's monitor, so it is ordered with
        // other code that synchronizes on the same manager.
        consumerManager?.let { manager ->
            synchronized(manager) {
                manager.authState = ConsumerManager.AuthState.NOT_AUTHENTICATED
            }
        } ?: run {
            LPLog.w(TAG, "resetConsumerAuthState: Consumer manager is not initialized")
        }
    }

    /*
    * Checks whether the brand's stored authentication type is UN_AUTH.
    *  */
    fun updateUnAuthState(shouldCheck: Boolean) {
        // When shouldCheck is false, control goes straight to the line that clears the flag. A
        // missing key or null preferences falls back to SIGN_UP's stored value, which is not
        // UN_AUTH.
        if (shouldCheck) {
            consumerManager.let {
                val preferences: SharedPreferences? = it.authPreferences.sharedPreferences
                val storageVal = preferences?.getInt(
                    AuthPreferences.createKey("current_auth_type", brandId),
                    LPAuthenticationType.SIGN_UP.storageVal
                ) ?: LPAuthenticationType.SIGN_UP.storageVal
                val type =
                    LPAuthenticationType.storageValMap[storageVal]
                // Only UN_AUTH sets the flag and returns early. An int with no entry in
                // storageValMap maps to null and clears the flag.
                if (type != null && type == LPAuthenticationType.UN_AUTH) {
                    unAuthenticated = true;
                    return
                }
            }

        }
        unAuthenticated = false;
    }

    init {
        consumerManager = Infra.instance.consumerManager

        // The connector id is stored encrypted per brand. It is decrypted with VERSION_1 only when
        // non-empty, otherwise connectorId stays null.
        val encryptedConnectorId = PreferenceManager.getString("account_connector_id_enc", brandId, null)
        if (!TextUtils.isEmpty(encryptedConnectorId)) {
            connectorId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedConnectorId)
        }

        connectionParamsCache = ConnectionParamsCache(brandId)

        // The consumer ids and the token are passed through LPLog.mask before logging.
        if (consumerManager.getConsumer() != null) {
            LPLog.d(TAG,"restoring mOriginalConsumerId = ${LPLog.mask(consumerManager.getConsumer()!!.id)}, mConnectorId = ${LPLog.mask(connectorId)}")
            LPLog.d(TAG,"restoring data: mToken = ${LPLog.mask(consumerManager.getConsumer()!!.token)}")
        }
    }

    companion object {
        private const val TAG = "AmsAccount"
    }
}
