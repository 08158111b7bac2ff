/*
 * Holds the engine provider, which Hilt fills in by field injection after the empty constructor
 * runs.
 */
package com.garnolia.backgroundengine

import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider
import javax.inject.Inject

class BackgroundServiceDataProvider @Inject constructor() : BackgroundServiceProvider {

    @Inject
    override lateinit var backgroundAppEngineProvider: BackgroundAppEngineProvider
}
