/*
 * Stores SDK configuration values and creates the SDK's own Koin application, separate from any
 * global Koin instance. Each initialize call overwrites every configuration field, builds the Koin
 * application only on the first call, publishes it to SecuritySdkKoinContext and then sets
 * isInitialized. Security resolves its agent through that context, so initialize must run before
 * the agent is first resolved.
 */
package com.valsaro.android.sdk.security.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

internal object SecuritySdkModule {

    /**
     * Null until the first initialize; once built, this code never replaces it.
     */
    var koinApplication: KoinApplication? = null
    var isInitialized = false
    var apiKey: String? = null
    var userAgent: String? = null
    var serviceUrl: String? = null
    var environmentName: String? = null
    var deviceId: String? = null
    var appVersion: String? = null
    var appName: String? = null
    var sdkVersion: String? = null
    var isLoggingEnabled = false
    var locale: String? = null

    @Suppress("LongParameterList")
    fun initialize(
        context: Context,
        apiKey: String?,
        serviceUrl: String?,
        userAgent: String?,
        environmentName: String?,
        deviceId: String?,
        appVersion: String?,
        appName: String?,
        sdkVersion: String?,
        isLoggingEnabled: Boolean,
        locale: String?
    ) {
        // Cleared first so the flag reads false while fields are being replaced, and it stays
        // false if Koin creation throws.
        isInitialized = false
        this.apiKey = apiKey
        this.serviceUrl = serviceUrl
        this.userAgent = userAgent
        this.environmentName = environmentName
        this.deviceId = deviceId
        this.appVersion = appVersion
        this.appName = appName
        this.sdkVersion = sdkVersion
        this.isLoggingEnabled = isLoggingEnabled
        this.locale = locale
        // Reusing an existing application means a later call with a different context keeps the
        // first context and module graph.
        if (koinApplication == null) {
            koinApplication = koinApplication {
                androidContext(context)
                modules(securitySdkModule)
            }
        }
        // Assigned on every call, so the lateinit context property is set even when the
        // application already existed.
        koinApplication?.let {
            SecuritySdkKoinContext.securitySdkKoinApp = it
        }
        isInitialized = true
    }
}
