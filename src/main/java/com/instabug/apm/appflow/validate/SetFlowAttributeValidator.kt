/*
 * Validates calls to the setFlowAttribute API. It adds a check on the attribute feature flag on
 * top of the shared API-call checks.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger

internal class SetFlowAttributeValidator(
    configProvider: ApmConfigurationProvider,
    featureConfig: AppFlowConfiguration,
    logger: InternalLogger
) : ApiCallValidator("setFlowAttribute", configProvider, featureConfig, logger) {

    /**
     * The && short-circuits, so the attribute flag is read, and a refusal logged, only after the
     * base checks pass. This keeps a single log per failed call.
     */
    override fun validateApiCall(value: Unit): Boolean = super.validateApiCall(value) && featureConfig.isAttributeFeatureEnabled().also {
        if (!it) {
            logger.log("%R wasn't called as the feature seems to be disabled for your Instabug company account. Please contact support for more information.".replace("%R", apiName))
        }
    }
}
