package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.library.core.eventbus.AppStateEvent

/**
 * When App Flow is enabled and the app comes to the foreground after a background event,
 * updates the active flows unless the handler reports a cold launch,
 * then refreshes the handler.
 */
internal class AppStateTransitionAction(
    private val handler: AppFlowHandler,
    private val config: AppFlowConfiguration,
) : UseCaseAction<Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>, Unit> {

    override fun invoke(param: Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>) {
        param.takeIf { config.isAppFlowEnabled }?.run {
            // The cold-launch check runs only when a background event is present. A true or null
            // result from isAppColdLaunch skips updateActiveFlows.
            second?.let { first to it }?.let { (foregroundEvent, backgroundEvent) ->
                handler
                    .isAppColdLaunch(backgroundEvent.eventTime, foregroundEvent.eventTime)
                    ?.takeUnless { it }
                    ?.let { handler.updateActiveFlows(0, null) }
            }
            // Refresh runs on every foreground event while the feature is enabled, even with no
            // background event or on a cold launch.
            handler.refresh()
        }
    }

}
