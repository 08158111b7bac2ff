/*
 * Returns the locally stored app config from the view model's preferences, or null.
 */
package com.valsaro.core.ui.common

import com.valsaro.core.model.models.appconfig.AppConfig

internal class AppConfigLoader(private val viewModel: BaseViewModel) {

    suspend fun load(): AppConfig? = viewModel.appConfigPreferences.getLocalAppConfig()
}
