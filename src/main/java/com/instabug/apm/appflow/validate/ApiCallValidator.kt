/*
 * Gates a public API call on configuration, and logs each refusal with the API name put into the
 * message. The call passes only when APM is on and both the app flows flag and the feature's own
 * flag are on.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.ValueValidator

internal open class ApiCallValidator(
    val apiName: String,
    configProvider: ApmConfigurationProvider,
    val featureConfig: AppFlowConfiguration,
    val logger: InternalLogger
) : ValueValidator<Unit> {

    val configProvider: ConfigurationProvider = configProvider
    
    /**
     * Delegates to validateApiCall so that subclasses can add checks by overriding that method.
     * The Unit value carries nothing.
     */
    override fun validate(value: Unit): Boolean {
        return validateApiCall(value)
    }

    internal open fun validateApiCall(value: Unit): Boolean = when {
        !configProvider.isApmEnabled() -> false.also {
            logger.log("%R wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.instabug.com/reference#enable-or-disable-apm".replace("%R", apiName))
        }
        // Reached only once APM is enabled. A false from either flag falls through to the
        // disabled-feature log below.
        configProvider.isAppFlowsEnabled() && featureConfig.isFeatureEnabled() -> true
        else -> false.also {
            logger.log("%R wasn't called as the feature seems to be disabled for your Instabug company account. Please contact support for more information.".replace("%R", apiName))
        }
    }
}
