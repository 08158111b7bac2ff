/*
 * Subclasses resolve dependencies through LibraryContext's Koin application, which must be
 * assigned before any lookup.
 */
package com.valsaro.fusionadobeprovider.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class LibraryComponent : KoinComponent {
    final override fun getKoin(): Koin {
        return LibraryContext.koinApplication.koin
    }
}
