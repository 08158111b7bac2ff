package com.garnolia.backgroundengine

import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider

/**
 * Reading the property before it is assigned throws UninitializedPropertyAccessException.
 */
class BackgroundServiceDataProvider : BackgroundServiceProvider {

    override lateinit var backgroundAppEngineProvider: BackgroundAppEngineProvider
}
