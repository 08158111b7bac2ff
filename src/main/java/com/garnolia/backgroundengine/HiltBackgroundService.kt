package com.garnolia.backgroundengine

import android.app.Service

/**
 * Base of the engine's Hilt services: the generated Hilt_ class injects in onCreate before calling
 * up to Service.
 */
abstract class HiltBackgroundService : Service()
