/*
 * Builds a separate Koin application tied to the given Android context, not the global Koin
 * instance. It loads libraryModule plus an inline module that exposes the supplied settings and
 * one extended-settings object as singletons.
 */
package com.valsaro.fusionadobeprovider.koin

import android.content.Context
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

internal class LibraryApplication(context: Context, tmoAdobeSettings: TmoAdobeSettings) {
    val koinApplication: KoinApplication =
        koinApplication {
            androidContext(context)
            modules(
                listOf(
                    libraryModule,
                    module {
                        // Returns the caller's instance instead of constructing a new one.
                        single<TmoAdobeSettings> { tmoAdobeSettings }
                        single<TmoAdobeSettingsExtended> { TmoAdobeSettingsExtended() }
                    }
                )
            )
        }
}
