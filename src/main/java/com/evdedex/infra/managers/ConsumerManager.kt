/*
 * Keeps one brand's consumer and auth state, restoring a saved consumer from encrypted auth
 * preferences at construction. Login results arrive through LoginCallback, which sends a ready
 * consumer to onLoginSuccess or onConsumerSwap and handles failures itself; expireSession and
 * reset are the other transitions. Each transition works under the manager's monitor. It passes
 * the old and new state and consumer to every subscription, then notifies the pending
 * AuthCallBacks and clears them. authInProgress decides whether expireSession runs its doOnExpire
 * action.
 */
package com.evdedex.infra.managers

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.evdedex.infra.ForegroundService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.infra.utils.EncryptionVersion
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages the consumer and its authentication state, and notifies subscriptions and callbacks of changes.
 */
class ConsumerManager internal constructor(
    appContext: Context,
    private val brandId: String
) {
    private val context: Context
    private val authCallbacks: MutableSet<AuthCallBack>
    private val subscriptions: MutableSet<AuthStateSubscription>
    internal val authPreferences: AuthPreferences
    private var authRequest: AuthRequest? = null
    /**
     * Kept apart from consumer. isAuthenticated checks only consumer, so a 401 failure that keeps
     * the old consumer leaves authState AUTH_FAILED while isAuthenticated is true.
     */
    internal var authState = AuthState.NOT_AUTHENTICATED
    private var consumer: Consumer? = null
    /**
     * Set to true only by expireSession, and back to false when LoginCallback gets any result.
     * doOnExpire therefore runs once until a login result arrives.
     */
    private val authInProgress = AtomicBoolean(false)

    init {
        context = appContext
        authPreferences = AuthPreferences.getInstance(context)
        // The sets are backed by ConcurrentHashMap, so a listener can add or remove entries during
        // a notification loop without a ConcurrentModificationException.
        authCallbacks = Collections.newSetFromMap(ConcurrentHashMap<AuthCallBack, Boolean>())
        subscriptions = Collections.newSetFromMap(ConcurrentHashMap<AuthStateSubscription, Boolean>())

        // Restores the consumer saved in the auth preferences for this brand
        if (brandId.isNotEmpty()) {
            var savedConsumer: Consumer? = null
            if (!brandId.isBlank()) {
                val preferences: SharedPreferences? = authPreferences.sharedPreferences
                val params: LPAuthenticationParams?
                if (preferences != null && preferences.contains(AuthPreferences.createKey("auth_type", brandId))) {
                    val authTypeValue = preferences.getInt(
                        AuthPreferences.createKey("auth_type", brandId),
                        LPAuthenticationType.SIGN_UP.storageVal
                    )
                    // The auth type comes from the stored int. A non-empty host JWT or redirect
                    // URI below overrides it with AUTH.
                    val savedParams = LPAuthenticationParams(LPAuthenticationType.storageValMap[authTypeValue])
                    savedParams.authKey = DBEncryptionHelper.decrypt(
                        EncryptionVersion.VERSION_1,
                        preferences.getString(AuthPreferences.createKey("auth_key", brandId), "")
                    )
                    savedParams.hostAppJwt = DBEncryptionHelper.decrypt(
                        EncryptionVersion.VERSION_1,
                        preferences.getString(AuthPreferences.createKey("host_app_jwt", brandId), "")
                    )
                    if (!TextUtils.isEmpty(savedParams.hostAppJwt)) {
                        savedParams.authType = LPAuthenticationType.AUTH
                    }
                    savedParams.hostAppRedirectUri = DBEncryptionHelper.decrypt(
                        EncryptionVersion.VERSION_1,
                        preferences.getString(AuthPreferences.createKey("host_app_redirect_uri", brandId), "")
                    )
                    if (!TextUtils.isEmpty(savedParams.hostAppRedirectUri)) {
                        savedParams.authType = LPAuthenticationType.AUTH
                    }
                    val pinningKeys = preferences.getStringSet(
                        AuthPreferences.createKey("pinning_keys", brandId),
                        emptySet()
                    ) ?: emptySet()
                    for (encryptedKey in pinningKeys) {
                        // An entry that fails to decrypt is skipped; the restore continues.
                        val pinningKey = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedKey) ?: continue
                        // Each entry must split on ";" into exactly two parts. For example,
                        // "a;XYZ" is kept as "a;sha256/XYZ", "a;sha256/XYZ" is kept unchanged, and
                        // "a;b;c" or an entry with no separator is dropped.
                        val parts = pinningKey.split(";").takeIf { it.size == 2 } ?: continue
                        val domain = parts.first()
                        var certificateKey = parts.last()
                        if (TextUtils.isEmpty(domain)) {
                            LPLog.error("LPAuthenticationParams", ErrorCode.ERR_0000003D, "Domain is empty")
                            continue
                        }
                        if (TextUtils.isEmpty(certificateKey)) {
                            LPLog.error(
                                "LPAuthenticationParams",
                                ErrorCode.ERR_0000003D,
                                "Certificate key can't be an empty string"
                            )
                            continue
                        }
                        if (!certificateKey.startsWith("sha256/")) {
                            certificateKey = "sha256/$certificateKey"
                        }
                        savedParams.certificatePinningKeys.add("$domain;$certificateKey")
                    }
                    params = savedParams
                } else {
                    params = null
                }

                // These reads run even when no auth type was saved, which gives a Consumer with
                // null params. A null decrypt result becomes an empty string.
                val consumerId = DBEncryptionHelper.decrypt(
                    EncryptionVersion.VERSION_1,
                    preferences?.getString(AuthPreferences.createKey("consumer_id", brandId), "")
                ) ?: ""
                val originalConsumerId = DBEncryptionHelper.decrypt(
                    EncryptionVersion.VERSION_1,
                    preferences?.getString(AuthPreferences.createKey("original_consumer_id", brandId), "")
                ) ?: ""
                val lpToken = DBEncryptionHelper.decrypt(
                    EncryptionVersion.VERSION_1,
                    preferences?.getString(AuthPreferences.createKey("lp_token", brandId), "")
                ) ?: ""

                // A consumer is restored only when both its ID and token are present. Otherwise
                // authPreferences.clear() runs and consumer stays null.
                if (consumerId.isNotEmpty() && lpToken.isNotEmpty()) {
                    savedConsumer = Consumer(params, brandId, consumerId, originalConsumerId, lpToken)
                } else {
                    authPreferences.clear()
                }
            }
            consumer = savedConsumer
        }
    }

    @get:Synchronized
    val isAuthenticated: Boolean
        get() {
            // Depends only on consumer, not on authState.
            return consumer != null
        }

    @Synchronized
    fun removeSubscription(subscription: AuthStateSubscription) {
        subscriptions.remove(subscription)
    }

    /**
     * Called when an active session expires.
     * Runs [doOnExpire] unless an authentication is already in progress,
     * then notifies subscriptions and callbacks of the expiration.
     */
    fun expireSession(exception: Exception, doOnExpire: () -> Unit) {
        // doOnExpire runs outside the lock, and only for the caller that flips authInProgress from
        // false to true. Later expirations before a login result skip it but still notify.
        if (authInProgress.compareAndSet(false, true)) {
            doOnExpire.invoke()
        }
        synchronized(this) {
            val previousState = authState
            val previousConsumer = consumer

            // Subscriptions are told EXPIRED, and pending callbacks get a TOKEN_EXPIRED error with
            // status 401. The authState and consumer fields are left unchanged here.
            for (subscription in subscriptions) {
                subscription.onAuthStateChanged(previousState, AuthState.EXPIRED, previousConsumer, null)
            }
            for (callback in authCallbacks) {
                callback.onAuthError(AuthError(AuthFailureReason.TOKEN_EXPIRED, exception, 401))
            }
            authCallbacks.clear()
        }
    }

    /**
     * Cancels in-progress requests and clears consumer info.
     */

    @Synchronized
    fun reset() {
        // Flags the running request as canceled and drops the reference.
        if (authRequest != null) {
            authRequest!!.canceled = true
            authRequest = null
        }

        val previousState = authState
        val previousConsumer = consumer

        authState = AuthState.NOT_AUTHENTICATED
        consumer = null

        // Subscriptions hear the move to NOT_AUTHENTICATED before both sets are emptied. Pending
        // callbacks are dropped without being called.
        for (subscription in subscriptions) {
            subscription.onAuthStateChanged(previousState, authState, previousConsumer, null)
        }
        authCallbacks.clear()
        subscriptions.clear()
    }

    class LoginCallback(
        private val manager: ConsumerManager,
        private val params: LPAuthenticationParams?
    ) : AuthCallBack {
        override fun onAuthSuccess(oldConsumer: Consumer, newConsumer: Consumer) {
        }

        override fun onConsumerReady(consumer: Consumer) {
            synchronized(manager) {
                val currentConsumer = manager.consumer
                // A swap needs a stored consumer with a non-empty id that is not equal to the
                // incoming one; otherwise this is a plain login. The monitor is reentrant, so the
                // helpers can lock manager again, and the null check here keeps previousConsumer
                // non-null inside onConsumerSwap.
                if (currentConsumer != null && !TextUtils.isEmpty(currentConsumer.id) && currentConsumer != consumer) {
                    onConsumerSwap(manager, consumer)
                } else {
                    onLoginSuccess(manager, consumer)
                }
            }
        }

        override fun onAuthError(error: AuthError) {
            LPLog.warn(TAG, "Auth failed. Reason: $error")
            // Released before locking, so a later expireSession can run its doOnExpire again.
            manager.authInProgress.set(false)

            /**
             * We only want to hang on to old consumer info for a specific case:
             * 1. The current authentication mechanism is AUTH
             * 2. The auth key is a non-empty string
             * 3. We received a 401 response
             */
            synchronized(manager) {
                val previousState = manager.authState
                val previousConsumer = manager.consumer

                val expectedAuthType = params?.authType == LPAuthenticationType.AUTH
                val authKeyExists = !params?.authKey.isNullOrBlank()
                val isUnauthenticated = error.statusCode == HTTP_UNAUTHORIZED
                // For example, authType AUTH, authKey "k" and status 401 keep the old consumer.
                // The same failure with status 500, a blank key or any other auth type sets
                // consumer to null.
                val previousTokenIsValid = expectedAuthType && authKeyExists && isUnauthenticated

                manager.authState = AuthState.AUTH_FAILED
                manager.consumer = if (previousTokenIsValid) previousConsumer else null
                // The saved consumer is cleared in preferences in every case, even when the
                // in-memory one is kept.
                manager.authPreferences.saveConsumer(manager.brandId, null)

                for (subscription in manager.subscriptions) {
                    subscription.onAuthStateChanged(previousState, manager.authState, previousConsumer, null)
                }
                for (callback in manager.authCallbacks) {
                    callback.onAuthError(error)
                }
                manager.authCallbacks.clear()
            }
        }
    }

    @Synchronized
    fun getConsumer(): Consumer? {
        return consumer
    }

    enum class AuthState {
        NOT_AUTHENTICATED, AUTH_IN_PROGRESS, AUTHENTICATED, AUTH_FAILED, EXPIRED
    }

    companion object {
        private const val TAG = "ConsumerManager"
        private const val HTTP_UNAUTHORIZED = 401

        private fun onLoginSuccess(manager: ConsumerManager, consumer: Consumer) {
            LPLog.info(TAG, "Successfully logged in ${LPLog.mask(consumer)}")
            // Released before taking the lock, as in the failure path.
            manager.authInProgress.set(false)
            synchronized(manager) {
                val previousState = manager.authState
                val previousConsumer = manager.consumer

                manager.authState = AuthState.AUTHENTICATED
                manager.consumer = consumer

                // The consumer is saved to preferences only while ForegroundService reports this
                // brand as running. Otherwise it is held in memory only.
                if (ForegroundService.getInstance().isRunning(manager.brandId)) {
                    manager.authPreferences.saveConsumer(manager.brandId, consumer)
                }

                for (subscription in manager.subscriptions) {
                    subscription.onAuthStateChanged(previousState, manager.authState, previousConsumer, consumer)
                }

                for (callback in manager.authCallbacks) {
                    callback.onConsumerReady(consumer)
                }
                manager.authCallbacks.clear()
            }
        }

        private fun onConsumerSwap(manager: ConsumerManager, newConsumer: Consumer) {
            LPLog.info(
                TAG,
                "Encountered unexpected consumerId; performing consumer swap from ${LPLog.mask(
                    manager.consumer
                )} to ${LPLog.mask(newConsumer)}."
            )
            manager.authInProgress.set(false)

            synchronized(manager) {
                val previousConsumer = manager.consumer

                manager.authState = AuthState.AUTHENTICATED
                manager.consumer = newConsumer

                if (ForegroundService.getInstance().isRunning(manager.brandId)) {
                    manager.authPreferences.saveConsumer(manager.brandId, newConsumer)
                }

                // Old and new state are both AUTHENTICATED, so subscribers see only the consumer
                // change. Callbacks get onAuthSuccess with both consumers instead of
                // onConsumerReady.
                for (subscription in manager.subscriptions) {
                    subscription.onAuthStateChanged(
                        AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, previousConsumer, newConsumer)
                }

                for (callback in manager.authCallbacks) {
                    callback.onAuthSuccess(previousConsumer!!, newConsumer)
                }
                manager.authCallbacks.clear()
            }
        }

        @JvmStatic
        fun getHostAppJwt(consumer: Consumer?): String? {
            // Returns the host JWT only when the consumer's params have type AUTH. A null
            // consumer, null params or any other type gives null.
            return consumer?.lpAuthenticationParams?.takeIf { it.authType == LPAuthenticationType.AUTH }?.hostAppJwt
        }
    }
}
