/*
 * Lets consumers such as PhoneLocationService reach the engine provider without depending on the
 * concrete class.
 */
package com.garnolia.backgroundengine

import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider

import javax.inject.Singleton

@Singleton
interface BackgroundServiceProvider {
    val backgroundAppEngineProvider: BackgroundAppEngineProvider
}
