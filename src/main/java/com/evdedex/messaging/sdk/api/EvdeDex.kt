/*
 * Exposes the SDK's static entry points for starting up, checking readiness and logging out, all
 * held on one shared object. initialize builds the telemetry resource, installs an uncaught
 * exception handler, wraps the caller's init callback, validates the account and app ids, and then
 * either passes the properties, now holding the wrapper, to the messaging UI or reports success at
 * once when already ready. The wrapper sets up the monitoring module only after messaging reports
 * success, so monitoring state depends on a prior messaging init. logout resets monitoring
 * preferences and cache fields inside its success callback, flushes telemetry when a stored domain
 * exists, and posts the caller's callback through a handler. accountId is the shared state that
 * sendSdkVersion, isInitialized, logout and the monitoring setup read or write.
 */
package com.evdedex.messaging.sdk.api

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evdedex.infra.Infra
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.LPAnalytics
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.messaging_ui.MessagingUIFactory
import com.evdedex.infra.messaging_ui.MessagingUi
import com.evdedex.infra.messaging_ui.MessagingUiInitData
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceSpanCollector
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpValueData
import com.evdedex.infra.utils.SDKUncaughtExceptionHandler
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.controller.ClientProperties
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTasksExecutor
import com.evdedex.monitoring.sdk.MonitoringInternalInitParams
import java.util.LinkedHashMap

object EvdeDex {
    class Logging {
    }

    /**
     * Set by initialize only after validation passes and by logout before it runs; isInitialized
     * fills it from the messaging UI when it is still empty, and the monitoring setup reads it as
     * its brand id.
     */
    @JvmField
    var accountId: String? = null

    @JvmField
    val analyticsWrapper: LPAnalyticsFacadeWrapper = LPAnalyticsFacadeWrapper.a.value

    private const val TAG = "EvdeDex"

    /**
     * Logs the SDK version as an analytics event.
     */
    @JvmStatic
    fun sendSdkVersion() {
        LPLog.j("EvdeDex", "Getting SDK Version Name")
        // Read once into a local, so setBrandId gets the id as it was at this point; when no
        // initialize or logout has set it yet, null is passed.
        val accountId: String? = this.accountId

        val analyticsEvent = AnalyticsEvent(
            EventName.EvdeDex.GET_SDK_VERSION,
            EventProperty(
                "lp_sdk_version",
                "5.22.0"
            )
        )

        // The brand id is set before the event is logged, so the event goes out under the account
        // current at call time.
        with(LPAnalytics.EvdeDex.analyticsService) {
            setBrandId(accountId)
            logUserEvent(analyticsEvent)
        }
    }

    /**
     * Connect to EvdeDex backend and initialize the SDK.
     *
     * @param context application context or activity that is calling this
     * @param initEvdeDexProperties All relevant SDK initialization parameters.
     * See [InitEvdeDexProperties].
     */
    @JvmStatic
    fun initialize(context: Context, initEvdeDexProperties: InitEvdeDexProperties) {
        val apiVersion = LPAPIVersion.VERSION_2
        // Every later use in this method takes the application context rather than the caller's
        // context.
        val applicationContext = context.applicationContext
        val messagingFactory = MessagingFactory.getInstance()
        // The Messaging instance is created only once; a repeat initialize keeps the existing one.
        if (messagingFactory.messaging == null) {
            messagingFactory.messaging = Messaging()
        }
        // Runs before validation, so it happens even when the account or app id is empty and the
        // method returns early.
        Infra.instance.initAnalyticsService(applicationContext,
            initEvdeDexProperties.accountId,
            initEvdeDexProperties.appId)

        // Built before validation, so the account attribute can hold an empty value when
        // the account id is empty.
        LPTelemetryManager.resource = OtlpResource(
            listOf(
                OtlpAttribute(LPTelemetryAttributeKey.SERVICE_NAME.value, OtlpValueData.StringValue("android.com.evdedex.lpmessagingsdk")),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_LANGUAGE.value, OtlpValueData.StringValue("Kotlin")),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_NAME.value, OtlpValueData.StringValue("android.mobile.traces")),
                OtlpAttribute(LPTelemetryAttributeKey.OS_TYPE.value, OtlpValueData.StringValue("Android")),
                OtlpAttribute(LPTelemetryAttributeKey.OS_VERSION.value, OtlpValueData.StringValue(Build.VERSION.RELEASE)),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_VERSION.value, OtlpValueData.StringValue("5.22.0")),
                OtlpAttribute(LPTelemetryAttributeKey.DEVICE_MODEL_IDENTIFIER.value, OtlpValueData.StringValue("${Build.MANUFACTURER},${Build.MODEL}")),
                OtlpAttribute(LPTelemetryAttributeKey.LP_ACCOUNT_ID.value, OtlpValueData.StringValue(initEvdeDexProperties.accountId.orEmpty()))
            )
        )
        // Replaced on every initialize call, so a new default collector is installed each time.
        LPTelemetryManager.defaultCollector = LPTraceSpanCollector(maxSpans = 5)

        // This start time is passed to each LPAnalyticsFacadeWrapper call on every completion
        // path, including those reached later from the wrapper callback.
        val lpInitSdkStartTime = System.currentTimeMillis()
        LPLog.j(TAG, "=== Initializing EvdeDex SDK ===")
        LPLog.j(TAG,
            ClientProperties.buildDeviceInfo(applicationContext,
                "EvdeDex Environment Details",
                initEvdeDexProperties.appId))

        // Install the SDK's uncaught exception handler on the current thread
        val currentThread = Thread.currentThread()
        // Captured before the shared handler is installed so the new handler can wrap it; on a
        // repeat initialize the shared handler already exists and this value goes unused.
        val previousHandler = Thread.currentThread().uncaughtExceptionHandler
        // The null check and the creation run under one lock, so two threads initializing at once
        // end up with one shared handler.
        synchronized("SDKUncaughtExceptionHandler") {
            if (SDKUncaughtExceptionHandler.b == null) {
                SDKUncaughtExceptionHandler.b = SDKUncaughtExceptionHandler(previousHandler)
            }
        }
        // Installed on the calling thread only, on every call; other threads keep their own
        // handlers.
        currentThread.uncaughtExceptionHandler = SDKUncaughtExceptionHandler.b

        // Start a trace span
        val originalInitCallback = initEvdeDexProperties.initCallBack
        val traceSpan = LPTelemetryManager.startSpan(LPTraceType.INIT_SDK)
        // May be null, as every use goes through ?., in which case ending or cancelling is
        // skipped.
        val activeSpan = traceSpan
        // The wrapper replaces properties.initCallBack and forwards to the original callback; on each path in
        // it, only one of onInitSucceed() or onInitFailed() reaches the original.
        initEvdeDexProperties.initCallBack =
            object : InitEvdeDexCallBack {
                override fun onInitSucceed() {
                    LPLog.b(
                        TAG,
                        "onInitSucceed: lp_messaging_sdk module version = 5.22.0"
                    )
                    // The span ends as soon as messaging reports success, before any monitoring
                    // setup, so its duration excludes monitoring.
                    activeSpan?.end()

                    val appInstallId = initEvdeDexProperties.appInstallId
                    // Monitoring is set up only when an app install id is given; otherwise success
                    // is reported at once.
                    if (!TextUtils.isEmpty(appInstallId)) {
                        val monitoring = MonitoringFactory
                        // monitoring.isInitialized becomes true only at the end of a full setup and is reset
                        // by logout, so a repeat initialize skips setup.
                        if (monitoring.isInitialized) {
                            LPLog.b(
                                TAG,
                                "initialize: Monitoring already initialized. Return success"
                            )
                            LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                            originalInitCallback?.onInitSucceed()
                        } else {
                            LPLog.b(TAG, "initialize: initializing monitoring")
                            // The brand id is taken from the EvdeDex.accountId field, not from
                            // initEvdeDexProperties, so it is whatever that field holds when
                            // messaging reports success.
                            val monitoringParams = MonitoringInternalInitParams(
                                applicationContext,
                                accountId,
                                appInstallId
                            )
                            LPLog.b("Monitoring", "init: Monitoring module version = 5.22.0")
                            LPLog.b("Monitoring", "Initializing Monitoring SDK. MonitoringInternalInitParams: $monitoringParams")
                            // A main-looper handler, so work posted through it runs on the main
                            // thread whichever thread calls onInitSucceed.
                            monitoring.handler = Handler(Looper.getMainLooper())
                            monitoring.context = monitoringParams.context
                            monitoring.brandId = monitoringParams.brandId
                            // Starts true and is cleared by either failure branch: an empty brand
                            // id, or a missing params cache.
                            var isMonitoringInitSuccess = true
                            // An empty brandId aborts setup and the init reports failure, even though
                            // messaging itself succeeded.
                            if (TextUtils.isEmpty(monitoring.brandId)) {
                                LPLog.o("Monitoring", "BrandId is empty. Aborting")
                                isMonitoringInitSuccess = false
                            } else {
                                monitoring.brandId?.let { brandId ->
                                    monitoring.paramsCache = MonitoringParamsCache(brandId)
                                }
                                // A fresh map on each setup, so engagements from any earlier setup
                                // are dropped.
                                monitoring.engagements = LinkedHashMap()
                                val paramsCache = monitoring.paramsCache
                                if (paramsCache != null) {
                                    paramsCache.appInstallId = monitoringParams.appInstallId
                                    PreferenceManager.getInstance()
                                    // Stored under paramsCache.brandId; logout removes and nulls the
                                    // same key.
                                    PreferenceManager.putString("appInstallIdKey", paramsCache.brandId, monitoringParams.appInstallId)
                                    // brandId was checked non-empty just above.
                                    monitoring.tasksExecutor = MonitoringTasksExecutor(monitoring.brandId!!, monitoring.context!!, monitoring.paramsCache!!)
                                    monitoring.isInitialized = true
                                } else {
                                    isMonitoringInitSuccess = false
                                }
                            }
                            if (isMonitoringInitSuccess) {
                                LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                                originalInitCallback?.onInitSucceed()
                            } else {
                                LPAnalyticsFacadeWrapper.e(apiVersion,
                                    lpInitSdkStartTime,
                                    "Monitoring initialization failed")
                                originalInitCallback?.onInitFailed(Exception("Monitoring initialization failed"))
                            }
                        }
                    } else {
                        LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                        originalInitCallback?.onInitSucceed()
                    }
                }

                // Failures reported by messaging end the span, while the validation failure below
                // cancels it.
                override fun onInitFailed(e: Exception) {
                    activeSpan?.end()
                    LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, e.toString())
                    originalInitCallback?.onInitFailed(e)
                }
            }

        // Verify all required SDK properties are valid.
        // This checks that the account and app ID are filled in.
        if (TextUtils.isEmpty(initEvdeDexProperties.accountId) || TextUtils.isEmpty(
                initEvdeDexProperties.appId)
        ) {
            // The saved original callback is called directly, not the wrapper, so invalid input
            // never reaches monitoring setup; the caller hears of the failure before the span is
            // cancelled.
            originalInitCallback?.onInitFailed(Exception(
                "InitEvdeDexProperties not valid or missing parameters."))
            LPLog.o(TAG, "Invalid InitEvdeDexProperties!")
            LPAnalyticsFacadeWrapper.e(apiVersion,
                lpInitSdkStartTime,
                "InitEvdeDexProperties not valid or missing parameters.")
            // Cancelled here, while the success and messaging-failure paths call end().
            activeSpan?.cancel()
            return
        }

        // Verify that SDK is not already initialized and ready to use.
        if (!isInitialized()) {
            // Set only after validation, so a failed initialize leaves the previous account id in
            // place.
            this.accountId = initEvdeDexProperties.accountId
            val messagingUIFactory: MessagingUIFactory = MessagingUIFactory.getInstance()
            sendSdkVersion()
            // Built from the properties after initCallBack was replaced, so the wrapper is the
            // callback it is built with.
            val messagingUiInitData = MessagingUiInitData(initEvdeDexProperties)
            // Locking on the factory means concurrent initialize calls create a single MessagingUi
            // and do not run its init at the same time.
            synchronized(messagingUIFactory) {
                if (messagingUIFactory.messagingUi == null) messagingUIFactory.messagingUi = MessagingUi()
                messagingUIFactory.messagingUi.init(applicationContext, messagingUiInitData)
            }
        } else {
            LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
            activeSpan?.end()
            originalInitCallback?.onInitSucceed()
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        val isReady = MessagingUIFactory.getInstance().isMessagingReady()
        if (isReady && TextUtils.isEmpty(accountId))
            accountId = MessagingUIFactory.getInstance().messagingUi.accountId
        LPLog.b(TAG, "isInitialized = $isReady")
        return isReady && !TextUtils.isEmpty(accountId)
    }

    /**
     * Logs out of EvdeDex Android SDK, this clears all cached content on the device.
     * The callback is posted to a handler of the calling thread on success/failure of the logout.
     *
     * @param context Context that is calling us
     * @param accountId Account ID
     * @param sdkKey The new SDK Key
     * @param logoutEvdeDexCallback callback interface that will be called on success/failure of the logout.
     */
    @JvmStatic
    fun logout(
        context: Context,
        accountId: String,
        sdkKey: String,
        logoutEvdeDexCallback: LogoutEvdeDexCallBack,
    ) {
        val apiVersion = LPAPIVersion.VERSION_1
        val lpLogoutStartTime = System.currentTimeMillis()
        LPLog.j(TAG, "Logging out EvdeDex SDK and clearing all stored data")
        // Overwritten at the start, so the new id stays in the field whether the logout succeeds
        // or fails.
        this.accountId = accountId
        // Handler() binds to the calling thread's Looper, so both outcomes reach the caller on the
        // thread that called logout; that thread must have a Looper.
        val mainHandler = Handler()
        val properties = InitEvdeDexProperties(accountId, sdkKey, null)
        sendSdkVersion()
        val prop = MessagingUiInitData(properties)
        val traceSpan = LPTelemetryManager.startSpan(LPTraceType.LOGOUT)
        val activeSpan = traceSpan
        // the preferences need the SDK's context, which a logout before any chat has not set yet
        Infra.instance.init(context)
        PreferenceManager.getInstance()
        // Read before the logout starts; a null value skips all telemetry configuration and
        // flushing in the success callback.
        val domain = PreferenceManager.getString("otelDomainConsumerSdk", accountId, null)
        MessagingUIFactory.getInstance().init(
            context,
            prop, object : LogoutEvdeDexCallBack {
                // Fixed for this logout: the same false and null go into the analytics reports on
                // both the success and failure paths.
                val clearPushData: Boolean = false
                val pushUnregisterType: PushUnregisterType? = null
                override fun onLogoutSucceed() {
                    // Log out of the monitoring module and clear its stored data
                    val monitoring = MonitoringFactory
                    LPLog.b("Monitoring", "Logging out...")
                    // Cleanup runs only when an earlier initialize finished monitoring setup;
                    // otherwise only the log line is written and the logout still counts as
                    // successful.
                    if (!monitoring.isInitialized) {
                        LPLog.o("Monitoring", "Not initialized")
                    } else {
                        val paramsCache = monitoring.paramsCache
                        if (paramsCache != null) {
                            val brandId = paramsCache.brandId
                            PreferenceManager.getInstance()
                            // Every monitoring key stored under this brand id is removed first;
                            // the cache fields and a few keys are then reset below.
                            PreferenceManager.remove("smt", brandId)
                            PreferenceManager.remove("loggos", brandId)
                            PreferenceManager.remove("idp", brandId)
                            PreferenceManager.remove("acCdnDomain", brandId)
                            PreferenceManager.remove("lastCsdsUpdateTimestampKey", brandId)
                            PreferenceManager.remove("sessionIdKey", brandId)
                            PreferenceManager.remove("visitorIdKey", brandId)
                            PreferenceManager.remove("appInstallIdKey", brandId)
                            PreferenceManager.remove("sdkInfoSendKey", brandId)
                            PreferenceManager.remove("monitoringIdentitiesKey", brandId)
                            PreferenceManager.remove("MONITORING_ENTRY_POINTS", brandId)
                            paramsCache.smtDomain = null
                            paramsCache.loggosDomain = null
                            paramsCache.idpDomain = null
                            // Some keys removed above are written again with default values: this
                            // timestamp as 0, connectorIdKey and appInstallIdKey as null, and
                            // sdkInfoSendKey as false.
                            PreferenceManager.putLong(0L, "lastCsdsUpdateTimestampKey", brandId)
                            paramsCache.sessionId = null
                            paramsCache.visitorId = null
                            paramsCache.connectorId = null
                            PreferenceManager.putString("connectorIdKey", brandId, null)
                            paramsCache.appInstallId = null
                            PreferenceManager.putString("appInstallIdKey", brandId, null)
                            PreferenceManager.putBoolean("sdkInfoSendKey", brandId, false)
                            paramsCache.identities.clear()
                            paramsCache.entryPoints = null
                        }
                        // Cleared even when paramsCache was null, with isInitialized set to false
                        // last, so a later initialize with an app install id runs a full
                        // monitoring setup again.
                        monitoring.paramsCache = null
                        monitoring.brandId = null
                        monitoring.context = null
                        monitoring.isInitialized = false
                    }
                    // Only the post is queued here; the telemetry flushing and analytics report
                    // below may run before the caller's callback does.
                    mainHandler.post { logoutEvdeDexCallback.onLogoutSucceed() }
                    activeSpan?.let { span ->
                        span.end()
                        domain?.let {
                            // Telemetry is configured from the stored domain first, and the
                            // flushing below runs only if that leaves it enabled.
                            LPTelemetryManager.configureFromUrl(it)
                            if (LPTelemetryManager.enabled) {
                                // Order: default collector flushed, the other collector's active
                                // span ended and dropped, that collector flushed, then endedSpans
                                // and spansById cleared on both, so nothing is cleared before its
                                // flush call.
                                LPTelemetryManager.defaultCollector?.flush()
                                LPTelemetryManager.collector?.let {
                                    it.activeSpan?.end()
                                    it.activeSpan = null
                                }
                                LPTelemetryManager.collector?.flush()
                                LPTelemetryManager.defaultCollector?.let {
                                    it.endedSpans.clear()
                                    it.spansById.clear()
                                }
                                LPTelemetryManager.collector?.let {
                                    it.endedSpans.clear()
                                    it.spansById.clear()
                                }
                            }
                        }
                    }
                    LPAnalyticsFacadeWrapper.g(apiVersion,
                        accountId,
                        lpLogoutStartTime,
                        !TextUtils.isEmpty(sdkKey),
                        clearPushData,
                        pushUnregisterType,
                        null)
                }

                // On failure the monitoring data is left as it was and the span is cancelled;
                // e.message goes in the last argument where the success path passes null.
                override fun onLogoutFailed(e: java.lang.Exception) {
                    mainHandler.post { logoutEvdeDexCallback.onLogoutFailed(e) }
                    activeSpan?.cancel()
                    LPAnalyticsFacadeWrapper.g(apiVersion,
                        accountId,
                        lpLogoutStartTime,
                        !TextUtils.isEmpty(sdkKey),
                        clearPushData,
                        pushUnregisterType,
                        e.message)
                }
            })
    }
}
