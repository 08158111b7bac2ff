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
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTasksExecutor
import com.evdedex.monitoring.sdk.MonitoringInternalInitParams
import java.util.LinkedHashMap

/**
 * Singleton; accountId here is shared by initialize, logout, isInitialized and sendSdkVersion, so
 * each call can overwrite what the others read.
 */
object EvdeDex {
    class Logging {
    }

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
        // Read once so both calls below use the same value even if accountId is reassigned
        // meanwhile.
        val accountId: String? = this.accountId

        val analyticsEvent = AnalyticsEvent(
            EventName.EvdeDex.GET_SDK_VERSION,
            EventProperty(
                "lp_sdk_version",
                "5.22.0"
            )
        )

        with(LPAnalytics.EvdeDex.b.a) {
            d(accountId)
            b(analyticsEvent)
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
        val applicationContext = context.applicationContext
        val messagingFactory = MessagingFactory.a()
        // Messaging is created only on the first call; later calls reuse it.
        if (messagingFactory.a == null) {
            messagingFactory.a = Messaging()
        }
        // Runs before the properties are validated, so it happens even when the checks below
        // reject them.
        Infra.instance.initAnalyticsService(applicationContext,
            initEvdeDexProperties.a,
            initEvdeDexProperties.c)

        // Built before validation, so the account attribute can hold an empty value when
        // properties.a is empty.
        LPTelemetryManager.f = OtlpResource(
            listOf(
                OtlpAttribute(LPTelemetryAttributeKey.SERVICE_NAME.value, OtlpValueData.StringValue("android.com.evdedex.lpmessagingsdk")),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_LANGUAGE.value, OtlpValueData.StringValue("Kotlin")),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_NAME.value, OtlpValueData.StringValue("android.mobile.traces")),
                OtlpAttribute(LPTelemetryAttributeKey.OS_TYPE.value, OtlpValueData.StringValue("Android")),
                OtlpAttribute(LPTelemetryAttributeKey.OS_VERSION.value, OtlpValueData.StringValue(Build.VERSION.RELEASE)),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_VERSION.value, OtlpValueData.StringValue("5.22.0")),
                OtlpAttribute(LPTelemetryAttributeKey.DEVICE_MODEL_IDENTIFIER.value, OtlpValueData.StringValue("${Build.MANUFACTURER},${Build.MODEL}")),
                OtlpAttribute(LPTelemetryAttributeKey.LP_ACCOUNT_ID.value, OtlpValueData.StringValue(initEvdeDexProperties.a))
            )
        )
        LPTelemetryManager.b = LPTraceSpanCollector(5, null, 1)

        // Every completion path below passes this same start time to LPAnalyticsFacadeWrapper.e.
        val lpInitSdkStartTime = System.currentTimeMillis()
        LPLog.j(TAG, "=== Initializing EvdeDex SDK ===")
        LPLog.j(TAG,
            ClientProperties.a(applicationContext,
                "EvdeDex Environment Details",
                initEvdeDexProperties.c))

        // Install the SDK's uncaught exception handler on the current thread
        val currentThread = Thread.currentThread()
        // Captured before replacement so the SDK handler can be built around it. The handler is
        // created only once per process, so later calls from other threads reuse the one wrapping
        // the first thread's previous handler.
        val previousHandler = Thread.currentThread().uncaughtExceptionHandler
        // The lock is an interned string literal, so any code synchronizing on the same literal
        // shares it.
        synchronized("SDKUncaughtExceptionHandler") {
            if (SDKUncaughtExceptionHandler.b == null) {
                SDKUncaughtExceptionHandler.b = SDKUncaughtExceptionHandler(previousHandler)
            }
        }
        // Runs on every call, installing the shared handler on whichever thread calls initialize.
        currentThread.uncaughtExceptionHandler = SDKUncaughtExceptionHandler.b

        // Start a trace span
        val originalInitCallback = initEvdeDexProperties.b
        val traceSpan = LPTelemetryManager.a(LPTraceType.INIT_SDK)
        val activeSpan = traceSpan
        // The wrapper replaces properties.b and forwards to the original callback; on each path in
        // it, only one of a() or b() reaches the original.
        initEvdeDexProperties.b =
            object : InitEvdeDexCallBack {
                override fun a() {
                    LPLog.b(
                        TAG,
                        "onInitSucceed: lp_messaging_sdk module version = 5.22.0"
                    )
                    activeSpan?.d()

                    val monitoringInitParams = initEvdeDexProperties.d
                    // Monitoring is set up only when its params exist with a non-empty a;
                    // otherwise success is reported at once.
                    if (monitoringInitParams != null && !TextUtils.isEmpty(monitoringInitParams.a)) {
                        val monitoring = MonitoringFactory.b
                        // monitoring.b becomes true only at the end of a full setup and is reset
                        // by logout, so a repeat initialize skips setup.
                        if (monitoring.b) {
                            LPLog.b(
                                TAG,
                                "initialize: Monitoring already initialized. Return success"
                            )
                            LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                            originalInitCallback!!.a()
                        } else {
                            LPLog.b(TAG, "initialize: initializing monitoring")
                            val monitoringParams = MonitoringInternalInitParams(
                                applicationContext,
                                accountId,
                                monitoringInitParams.a
                            )
                            LPLog.b("Monitoring", "init: Monitoring module version = 5.22.0")
                            LPLog.b("Monitoring", "Initializing Monitoring SDK. MonitoringInternalInitParams: $monitoringParams")
                            monitoring.a = Handler(Looper.getMainLooper())
                            monitoring.e = monitoringParams.a
                            monitoring.d = monitoringParams.b
                            var isMonitoringInitSuccess = true
                            // An empty d aborts setup and the init reports failure, even though
                            // messaging itself succeeded.
                            if (TextUtils.isEmpty(monitoring.d)) {
                                LPLog.o("Monitoring", "BrandId is empty. Aborting")
                                isMonitoringInitSuccess = false
                            } else {
                                monitoring.d?.let { brandId ->
                                    monitoring.c = MonitoringParamsCache(brandId)
                                }
                                // Each setup starts with a fresh map.
                                monitoring.g = LinkedHashMap()
                                val paramsCache = monitoring.c
                                if (paramsCache != null) {
                                    paramsCache.i = monitoringParams.c
                                    PreferenceManager.c()
                                    // Stored under paramsCache.a; logout removes and nulls the
                                    // same key.
                                    PreferenceManager.k("appInstallIdKey", paramsCache.a, monitoringParams.c)
                                    // d was checked non-empty just above.
                                    monitoring.f = MonitoringTasksExecutor(monitoring.d!!, monitoring.e!!, monitoring.c!!)
                                    // Set last, so any earlier exit leaves it false and the next
                                    // initialize retries setup.
                                    monitoring.b = true
                                } else {
                                    isMonitoringInitSuccess = false
                                }
                            }
                            if (isMonitoringInitSuccess) {
                                LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                                originalInitCallback!!.a()
                            } else {
                                LPAnalyticsFacadeWrapper.e(apiVersion,
                                    lpInitSdkStartTime,
                                    "Monitoring initialization failed")
                                originalInitCallback!!.b(Exception("Monitoring initialization failed"))
                            }
                        }
                    } else {
                        LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
                        originalInitCallback!!.a()
                    }
                }

                override fun b(e: Exception) {
                    activeSpan?.d()
                    LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, e.toString())
                    originalInitCallback!!.b(e)
                }
            }

        // Verify all required SDK properties are valid.
        // This checks that the account and app ID are filled in.
        if (TextUtils.isEmpty(initEvdeDexProperties.a) || TextUtils.isEmpty(
                initEvdeDexProperties.c)
        ) {
            originalInitCallback?.b(Exception(
                "InitEvdeDexProperties not valid or missing parameters."))
            LPLog.o(TAG, "Invalid InitEvdeDexProperties!")
            LPAnalyticsFacadeWrapper.e(apiVersion,
                lpInitSdkStartTime,
                "InitEvdeDexProperties not valid or missing parameters.")
            activeSpan?.c()
            return
        }

        // Verify that SDK is not already initialized and ready to use.
        if (!isInitialized()) {
            this.accountId = initEvdeDexProperties.a
            val messagingUIFactory: MessagingUIFactory = MessagingUIFactory.a()
            sendSdkVersion()
            val messagingUiInitData = MessagingUiInitData(initEvdeDexProperties)
            // Synchronized so concurrent initialize calls create only one MessagingUi.
            synchronized(messagingUIFactory) {
                if (messagingUIFactory.b == null) messagingUIFactory.b = MessagingUi()
                messagingUIFactory.b.a(applicationContext, messagingUiInitData)
            }
        } else {
            // Already initialized: success is reported immediately and the wrapper's monitoring
            // setup is skipped.
            LPAnalyticsFacadeWrapper.e(apiVersion, lpInitSdkStartTime, null)
            activeSpan?.d()
            originalInitCallback!!.a()
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // Side effect: when ready but accountId is empty, it is filled from the messaging UI.
        // Returns false if it stays empty.
        val isReady = MessagingUIFactory.a().b()
        if (isReady && TextUtils.isEmpty(accountId))
            accountId = MessagingUIFactory.a().b.b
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
        logoutEvdeDexCallback: LogoutEvdeDexCallback,
    ) {
        val apiVersion = LPAPIVersion.VERSION_1
        val lpLogoutStartTime = System.currentTimeMillis()
        LPLog.j(TAG, "Logging out EvdeDex SDK and clearing all stored data")
        // Overwritten before sendSdkVersion so the event carries the account being logged out.
        this.accountId = accountId
        // Handler() binds to the calling thread's Looper and throws on a thread without one; both
        // callbacks are posted here.
        val mainHandler = Handler()
        val properties = InitEvdeDexProperties(accountId, sdkKey, null)
        sendSdkVersion()
        val prop = MessagingUiInitData(properties)
        val traceSpan = LPTelemetryManager.a(LPTraceType.LOGOUT)
        val activeSpan = traceSpan
        PreferenceManager.c()
        // Read before the logout call; used only after a successful logout.
        val domain = PreferenceManager.f("otelDomainConsumerSdk", accountId, null)
        MessagingUIFactory.a().c(
            context,
            prop, object : LogoutEvdeDexCallBack {
                // Fixed values, so the logout analytics always report no push clearing.
                val clearPushData: Boolean = false
                val pushUnregisterType: PushUnregisterType? = null
                override fun a() {
                    // Log out of the monitoring module and clear its stored data
                    val monitoring = MonitoringFactory.b
                    LPLog.b("Monitoring", "Logging out...")
                    // When monitoring was never set up, this only logs and logout still reports
                    // success.
                    if (!monitoring.b) {
                        LPLog.o("Monitoring", "Not initialized")
                    } else {
                        val paramsCache = monitoring.c
                        if (paramsCache != null) {
                            // Every stored monitoring value is scoped by this brand id.
                            val brandId = paramsCache.a
                            PreferenceManager.c()
                            PreferenceManager.g("smt", brandId)
                            PreferenceManager.g("loggos", brandId)
                            PreferenceManager.g("idp", brandId)
                            PreferenceManager.g("acCdnDomain", brandId)
                            PreferenceManager.g("lastCsdsUpdateTimestampKey", brandId)
                            PreferenceManager.g("sessionIdKey", brandId)
                            PreferenceManager.g("visitorIdKey", brandId)
                            PreferenceManager.g("appInstallIdKey", brandId)
                            PreferenceManager.g("sdkInfoSendKey", brandId)
                            PreferenceManager.g("monitoringIdentitiesKey", brandId)
                            PreferenceManager.g("MONITORING_ENTRY_POINTS", brandId)
                            paramsCache.b = null
                            paramsCache.c = null
                            paramsCache.e = null
                            PreferenceManager.j(0L, "lastCsdsUpdateTimestampKey", brandId)
                            paramsCache.c(null)
                            paramsCache.d(null)
                            paramsCache.h = null
                            PreferenceManager.k("connectorIdKey", brandId, null)
                            paramsCache.i = null
                            PreferenceManager.k("appInstallIdKey", brandId, null)
                            PreferenceManager.h("sdkInfoSendKey", brandId, false)
                            paramsCache.j.clear()
                            paramsCache.a(null)
                        }
                        monitoring.c = null
                        monitoring.d = null
                        monitoring.e = null
                        // Cleared so a later initialize sets monitoring up again.
                        monitoring.b = false
                    }
                    // Posted before the telemetry work below, so the app callback can run while
                    // that work is still in progress.
                    mainHandler.post { logoutEvdeDexCallback.a() }
                    activeSpan?.let { span ->
                        span.d()
                        // Telemetry is touched only when a span exists and a domain was stored for
                        // this account.
                        domain?.let {
                            LPTelemetryManager.d(it)
                            if (LPTelemetryManager.g) {
                                LPTelemetryManager.b?.d()
                                LPTelemetryManager.c?.let {
                                    it.e?.d()
                                    it.e = null
                                }
                                LPTelemetryManager.c?.d()
                                LPTelemetryManager.b?.let {
                                    it.d.clear()
                                    it.c.clear()
                                }
                                LPTelemetryManager.c?.let {
                                    it.d.clear()
                                    it.c.clear()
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

                override fun b(e: java.lang.Exception) {
                    // Failure leaves monitoring state and stored data untouched.
                    mainHandler.post { logoutEvdeDexCallback.b() }
                    activeSpan?.c()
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
