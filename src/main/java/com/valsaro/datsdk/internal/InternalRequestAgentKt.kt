/*
 * Kotlin factory for InternalRequestAgent. @JvmOverloads gives Java callers an overload that
 * defaults the environment to PROD.
 */
@file:JvmName("InternalRequestAgentKt")

package com.valsaro.datsdk.internal

import androidx.annotation.Keep

import com.valsaro.environmentsdk.Environment

import kotlin.jvm.JvmOverloads

@JvmOverloads
@Keep
fun InternalRequestAgent(
    clientId: String,
    environment: Environment = Environment.PROD,
): InternalRequestAgent {
    return InternalRequestAgentImpl(clientId, environment)
}
