/*
 * Sets the GiffenSDK environment, then emits an empty string to the flow's collector once
 * setEnvironment has returned.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.giffensdk.utils.Environment

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.setEnvironmentAndEmit(environment: Environment) {
    GiffenSDK.setEnvironment(environment)
    emit("")
}
