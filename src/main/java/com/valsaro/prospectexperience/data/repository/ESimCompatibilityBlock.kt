/*
 * Invoking it asks GiffenSDK to check device compatibility with the repository's context and emits
 * that single Response into the given collector, suspending until downstream accepts it.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import kotlinx.coroutines.flow.FlowCollector

class ESimCompatibilityBlock(private val repository: ESimRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Response<Boolean>>) {
        collector.emit(GiffenSDK.checkDeviceCompatibility(repository.context))
    }
}
