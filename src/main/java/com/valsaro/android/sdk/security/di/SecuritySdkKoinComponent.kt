/*
 * Koin component type for SDK classes; Security overrides getKoin to use the SDK's own
 * application.
 */
package com.valsaro.android.sdk.security.di

import org.koin.core.component.KoinComponent

interface SecuritySdkKoinComponent : KoinComponent
