/*
 * Supplies the sanitizer for network logs. In this code both entry points return null, so callers
 * get no sanitizer and must handle null. The only side effect is that the network repository is
 * cleared on every call.
 */
package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.networkinterception.map.APMNetworkLogSnapshotMapper
import com.instabug.apm.networkinterception.repository.NetworkRepository
import com.instabug.apm.networkinterception.repository.NoOpNetworkRepository
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.factory.Factory
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.map.Mapper

internal class NetworkLogSanitizerFactory(
    mapper: APMNetworkLogSnapshotMapper,
    apmConfigurationProvider: ApmConfigurationProvider,
    networkInterceptionRepo: NoOpNetworkRepository,
    logger: InternalLogger
) : Factory<Sanitizer<APMNetworkLog>?> {
    private val mapper: Mapper<APMNetworkLog, NetworkLogSnapshot> = mapper
    private val configuration: ConfigurationProvider = apmConfigurationProvider
    /**
     * The field is typed as the NetworkRepository interface, but the constructor accepts only the
     * NoOpNetworkRepository implementation.
     */
    private val networkInterceptionRepo: NetworkRepository = networkInterceptionRepo

    fun createSanitizer(): Sanitizer<APMNetworkLog>? {
        networkInterceptionRepo.clear()
        return null
    }

    /**
     * Delegates to createSanitizer for the repository clear and discards its result. Repeated
     * calls clear the repository again each time.
     */
    override fun create(): Sanitizer<APMNetworkLog>? {
        createSanitizer()
        return null
    }
}
