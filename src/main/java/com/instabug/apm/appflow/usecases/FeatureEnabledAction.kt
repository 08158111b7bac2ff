package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Updates the handler's active flows when App Flow is enabled.
 */
internal class FeatureEnabledAction(
    private val handler: AppFlowHandler,
    private val config: AppFlowConfiguration,
) : UseCaseAction<Unit, Unit> {

    override fun invoke(param: Unit) {
        // Does nothing while App Flow is disabled; otherwise passes 1 and true to
        // updateActiveFlows.
        handler.takeIf { config.isAppFlowEnabled }?.updateActiveFlows(1, true)
    }

}
