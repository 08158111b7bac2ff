package com.meldalio.tworld.rewards.offer

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig

/**
 * Class representing a lambda function that retrieves the app configuration.
 *
 * @property viewModel The [RedemptionViewModel] instance used for accessing app configuration.
 */
internal class AppConfigLambda(private val viewModel: RedemptionViewModel) {
    /**
     * Reads only the locally stored config through the view model's preferences; the result may be
     * null.
     */
    suspend operator fun invoke(): AppConfig? {
        return viewModel.appConfigPreferences.getLocalAppConfig()
    }
}
