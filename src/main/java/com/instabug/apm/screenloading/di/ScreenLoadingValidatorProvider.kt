/*
 * Builds a new ScreenLoadingFeatureValidator on each call, using the configuration provider and
 * logger from ApmServiceLocator.
 */
package com.instabug.apm.screenloading.di

import com.instabug.apm.di.ApmProvider
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.screenloading.validator.ScreenLoadingFeatureValidator

internal class ScreenLoadingValidatorProvider: ApmProvider {
    override fun invoke(): Any {
        return ScreenLoadingFeatureValidator(
            configProvider = ApmServiceLocator.getApmConfigurationProvider(),
            logger = ApmServiceLocator.getApmLogger(),
        )
    }
}
