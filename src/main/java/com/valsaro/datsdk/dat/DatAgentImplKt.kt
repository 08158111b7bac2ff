/*
 * Factory functions hand out one shared DatAgentImpl, typed as either the public DatAgent or the
 * restricted DatAgentInternal. Both delegate to getOrCreateAgentImpl, which rejects a blank client
 * id and then reuses or replaces the cached instance under a class lock.
 */
@file:JvmName("DatAgentImplKt")

package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment

import java.util.UUID

@Keep
@JvmOverloads
fun DatAgent(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString(),
): DatAgent = getOrCreateAgentImpl(clientId, environment, transId)

/**
 * DAT agent used internally.
 * The [DatAgentInternal.getDatWithPriorityFlags] helps to extend support for priority type DATs
 */
@Keep
@RestrictTo
@JvmOverloads
fun DatAgentInternal(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString(),
): DatAgentInternal = getOrCreateAgentImpl(clientId, environment, transId)

internal fun getOrCreateAgentImpl(
    clientId: String,
    environment: Environment,
    transId: String,
): DatAgentImpl {
    if (clientId.isBlank()) {
        throw Exception("clientId should never be empty!!!")
    }
    synchronized(DatAgentImpl::class.java) {
        val instance = DatAgentImpl.instance
        // Only a change of environment replaces the instance; a new clientId or transId with the
        // same environment returns the existing one unchanged.
        return if (instance == null || instance.environment != environment) {
            val newInstance = DatAgentImpl(clientId, environment, transId)
            // The run-time variables are updated only when a new instance is built.
            RunTimeVariables.getInstance().environment = environment.name
            RunTimeVariables.getInstance().transId = transId
            DatAgentImpl.instance = newInstance
            newInstance
        } else {
            instance
        }
    }
}
