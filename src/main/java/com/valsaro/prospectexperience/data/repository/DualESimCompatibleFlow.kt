/*
 * Adapts any upstream flow into a Boolean flow: each collection subscribes upstream anew through a
 * DualESimCompatibleCollector given the downstream collector and repository.
 */
package com.valsaro.prospectexperience.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DualESimCompatibleFlow(private val upstream:Flow<Any>, val repository:ESimRepositoryImpl) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DualESimCompatibleCollector(collector,repository))
    }
}
