/*
 * Holds the SDK's private Koin application, written by SecuritySdkModule.initialize; reading it
 * before that call throws because the property is lateinit.
 */
package com.valsaro.android.sdk.security.di

import org.koin.core.KoinApplication

internal object SecuritySdkKoinContext {

    lateinit var securitySdkKoinApp: KoinApplication
}
