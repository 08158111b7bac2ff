/*
 * Decides whether screen loading may run by checking six configuration flags in a fixed order and
 * stopping at the first one that is off. For that flag it logs a warning through the internal
 * logger and returns false. Only when every flag is on does it return true, and then it logs
 * nothing. The input is Unit, so the result depends only on the configuration state at call time.
 */
package com.instabug.apm.screenloading.validator

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.ValueValidator

internal class ScreenLoadingFeatureValidator(
    configuration: ApmConfigurationProvider,
    private val logger: InternalLogger
) : ValueValidator<Unit> {

    /**
     * The constructor takes ApmConfigurationProvider, but the value is held as
     * ConfigurationProvider, and every flag below is read through that type.
     */
    private val configuration: ConfigurationProvider = configuration

    override fun validate(item: Unit): Boolean {
        // The when yields the message for the first failing check. The else branch returns from
        // validate directly, so the warning below is logged only on failure.
        val reason = when {

            // Order matters when several flags are off: only the earliest one's message is logged.
            // For example, with APM not enabled and Screen Loading disabled, only the enable-APM
            // message appears.
            !configuration.isApmAllowed -> {
                "endScreenLoading wasn\u2019t called as the feature seems to be disabled for your Acme company account. Please contact support for more information."
            }

            !configuration.isApmEnabled -> {
                "endScreenLoading wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.acme.example/reference#enable-or-disable-apm"
            }

            !configuration.isFeatureAllowed -> {
                "endScreenLoading wasn\u2019t called as the feature seems to be disabled for your Acme company account. Please contact support for more information."
            }

            !configuration.isScreenLoadingEnabled -> {
                "endScreenLoading wasn't called as Screen Loading seems to be disabled. Please make sure to enable Screen Loading first by following the instructions at this link: https://docs.acme.example/reference/enable-or-disable-screen-loading"
            }

            !configuration.isAutoUiTracesEnabled -> {
                "endScreenLoading wasn't called as Auto UI Traces seems to be disabled. Please make sure to enable Auto UI Traces first by following the instructions at this link: https://docs.acme.example/reference#enable-or-disable-auto-ui-traces"
            }

            !configuration.isFeatureEnabled -> {
                "endScreenLoading wasn\u2019t called as the feature seems to be disabled for your Acme company account. Please contact support for more information."
            }

            else -> {
                return true
            }
        }
        logger.warn(reason)
        return false
    }
}
